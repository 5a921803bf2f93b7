/*
 * Binds the LiveData fields of an OrderDetailsViewModel to the views of a payment status layout,
 * which wraps an included error-state layout. There are 25 observed sources: 24 LiveData values
 * plus the included binding. Each source owns one bit of mDirtyFlags and sets it from its onChange
 * handler. setViewModel sets bit 0x2000000, and invalidateAll sets 0x4000000. A requested rebind
 * runs executeBindings, which snapshots and clears the flags, re-reads and re-registers only the
 * sources whose mask matches, then writes the values into views under the same masks. The included
 * binding shares the lifecycle owner, invalidation and pending state with this binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.BindingAdaptersKt;
import app.orderdetails.OrderDetailsViewModel;
import app.state.LayoutState;
import app.state.ViewStateBindingsKt;

/**
 * Adds two views the base class does not expose, the root FrameLayout in slot 0 and a TextView in
 * slot 9. It also keeps the dirty-flag bookkeeping that decides which views each pass touches.
 */
public class PaymentStatusBindingImpl extends PaymentDetailsBindingBase {

    /**
     * Describes the one included layout. Its size of 37 matches the slot count passed to
     * mapBindings, so the include's slot index fits in the table.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        // The include sits under the root (slot 0) and its binding lands in slot 28, which the
        // constructor casts to ContainerBaseBinding.
        sIncludes.setIncludes(0, 
            new String[] {"error_state_view"},
            new int[] {28},
            new int[] {br.com.saudeservice.R.layout.error_state_view});
        // Maps each view found by id to its slot in the bindings array, slots 29 through 36. These
        // views take no value from the model, so the constructor passes them on without clearing a
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.saudeservice.R.id.empty_layout, 29);
        sViewsWithIds.put(br.com.saudeservice.R.id.content_layout, 30);
        sViewsWithIds.put(br.com.saudeservice.R.id.chip_status_color, 31);
        sViewsWithIds.put(br.com.saudeservice.R.id.divider2, 32);
        sViewsWithIds.put(br.com.saudeservice.R.id.last_payment_status_chip_color, 33);
        sViewsWithIds.put(br.com.saudeservice.R.id.last_payment_status, 34);
        sViewsWithIds.put(br.com.saudeservice.R.id.divider_last_payment, 35);
        sViewsWithIds.put(br.com.saudeservice.R.id.btn_payment_attempts_history_link, 36);
    }
    /**
     * Root view in slot 0. executeBindings hands it the priceInfo LayoutState through
     * setViewState.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    /**
     * TextView in slot 9 that shows the link text value.
     */
    @NonNull
    public final android.widget.TextView mboundView9;

    /**
     * Scans root once with mapBindings, which fills a 37-slot array from the view tags, the
     * include table and the id table. It then passes the array to the other constructor.
     */
    public PaymentStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the view type the base constructor expects and passes 25, the number of
     * local field ids that onFieldChange dispatches (0 to 24). The order of this argument list
     * must match the base constructor's parameter order. A slot cast to the wrong view type throws
     * ClassCastException when the layout is bound.
     */
    public PaymentStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 25
            , (android.widget.TextView) bindings[27]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[36]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (com.google.android.material.chip.Chip) bindings[25]
            , (com.google.android.material.chip.Chip) bindings[3]
            , (com.google.android.material.chip.Chip) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ScrollView) bindings[30]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[29]
            , (ContainerBaseBinding) bindings[28]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[34]
            , (com.google.android.material.chip.Chip) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag each view carried so mapBindings could find it. Views listed in
        // sViewsWithIds are not cleared here.
        this.descriptionText.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fifthButton.setTag(null);
        this.sixthButton.setTag(null);
        this.seventhButton.setTag(null);
        this.labelText.setTag(null);
        this.firstChip.setTag(null);
        this.secondChip.setTag(null);
        this.contentLayout.setTag(null);
        this.firstFrame.setTag(null);
        this.secondFrame.setTag(null);
        // Links the included binding to this one as its container, so a rebind the include
        // requests goes through this binding.
        setContainedBinding(this.toolbarInclude);
        this.headerText.setTag(null);
        this.iconImage.setTag(null);
        this.valueText.setTag(null);
        // Slots 0 and 9 are read here rather than by the base constructor, and their tags are then
        // cleared like the rest.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.footerLayout.setTag(null);
        this.footerText.setTag(null);
        this.detailTextA.setTag(null);
        this.detailTextB.setTag(null);
        this.detailTextC.setTag(null);
        this.detailTextD.setTag(null);
        this.detailTextE.setTag(null);
        this.detailTextF.setTag(null);
        this.detailTextG.setTag(null);
        this.detailTextH.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Comes last: it replaces the all-ones starting value of mDirtyFlags with the
        // full-invalidate bit and schedules the first executeBindings once every field is
        // assigned.
        invalidateAll();
    }

    /**
     * Marks everything stale by assigning bit 0x4000000 rather than OR-ing it. Every value mask in
     * executeBindings contains that bit (each 0x6xxxxxx mask and 0x7000000 includes 0x4000000), so
     * single-source bits already set add nothing and can be dropped. The included binding is
     * invalidated too, so its own values are redone in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000000L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding's flags or the included binding still need a
     * pass. The flag read happens under the same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's lock is released. The included binding guards its own
        // state.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 9 is the only one this binding accepts. Any other id returns false so the caller
     * can tell the variable does not belong here. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setViewModel((app.orderdetails.OrderDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2000000, which is in every value mask. The next pass therefore re-reads every
     * LiveData from the new model and re-registers each observer, replacing those on the old
     * model's LiveData. A null model unregisters every source and leaves every value at null or
     * false.
     */
    @Override
    public void setViewModel(@Nullable app.orderdetails.OrderDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        // The field is already assigned when property 9 is announced, so anything reacting to it
        // sees the new model.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Passes the owner down to the included binding as well, so LiveData observed inside the
     * include is tied to the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed source changes. localFieldId is the id under which the source was
     * registered: updateLiveDataRegistration for LiveData, or id 5 for the included binding. Id n
     * leads to a handler that sets bit 1 << n; for example, id 13 sets 0x2000 and id 24 sets
     * 0x1000000. A true result means a bit was set and a rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTitleText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStatusCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeAmountText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeDateText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeErrorStateBinding((ContainerBaseBinding) object, fieldId);
            case 6 :
                return onChangeNoteText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeRetryEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeContentHidden((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeFooterText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeDetailText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeChipVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeEmptyVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeChipText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeLabelText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeTimeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangePriceInfo((androidx.lifecycle.LiveData<app.state.LayoutState>) object, fieldId);
            case 17 :
                return onChangeSummaryText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeIsPaid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangePending((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeHelperText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeLinkText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeFootnoteText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 23 :
                return onChangeStatusText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 24 :
                return onChangeBadgeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 24 are not observed by this binding, so no change is reported.
        return false;
    }
    /**
     * Each handler follows one pattern: only fieldId 0 sets the source's bit under the lock and
     * returns true, and any other fieldId returns false and marks nothing. The handlers are not in
     * id order, so match by bit value rather than position when editing them.
     */
    public final boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeChipText(androidx.lifecycle.LiveData<java.lang.String> LiveDataChipText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStatusCount(androidx.lifecycle.LiveData<java.lang.Integer> LiveDataStatusCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAmountText(androidx.lifecycle.LiveData<java.lang.String> LiveDataAmountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleText(androidx.lifecycle.LiveData<java.lang.String> LiveDataTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDateText(androidx.lifecycle.LiveData<java.lang.String> LiveDataDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFooterText(androidx.lifecycle.LiveData<java.lang.String> LiveDataFooterText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNoteText(androidx.lifecycle.LiveData<java.lang.String> LiveDataNoteText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContentHidden(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataContentHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRetryEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataRetryEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDetailText(androidx.lifecycle.LiveData<java.lang.String> LiveDataDetailText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEmptyVisible(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataEmptyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeChipVisible(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataChipVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTimeText(androidx.lifecycle.LiveData<java.lang.String> LiveDataTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLabelText(androidx.lifecycle.LiveData<java.lang.String> LiveDataLabelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePriceInfo(androidx.lifecycle.LiveData<app.state.LayoutState> LiveDataPriceInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSummaryText(androidx.lifecycle.LiveData<java.lang.String> LiveDataSummaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsPaid(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataIsPaid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePending(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataPending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHelperText(androidx.lifecycle.LiveData<java.lang.String> LiveDataHelperText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLinkText(androidx.lifecycle.LiveData<java.lang.String> LiveDataLinkText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFootnoteText(androidx.lifecycle.LiveData<java.lang.String> LiveDataFootnoteText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStatusText(androidx.lifecycle.LiveData<java.lang.String> LiveDataStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBadgeText(androidx.lifecycle.LiveData<java.lang.String> LiveDataBadgeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeErrorStateBinding(ContainerBaseBinding ContainerBaseBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. It first copies and clears mDirtyFlags under the lock, so a change that
     * arrives mid-pass sets fresh bits and triggers another pass instead of being lost. Then, for
     * each source whose mask matches the snapshot, it fetches the LiveData from the view model,
     * re-registers it under its id and reads its value. Each value is then written into its views
     * under the same mask. Example: if only isPaid changed, the snapshot is 0x40000, so only the
     * 0x6040000 blocks run.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so both phases use the same model even if setViewModel runs
        // during the pass.
        OrderDetailsViewModel viewModel = this.mViewModel;
        boolean loadingValue;
        String amountTextValue;
        boolean retryEnabledValue;
        boolean notPaidValue;
        String badgeTextValue;
        String detailTextValue;
        Integer statusCountValue;
        String titleTextValue;
        String dateTextValue;
        String noteTextValue;
        boolean pendingValue;
        boolean chipVisibleValue;
        String chipTextValue;
        String labelTextValue;
        String timeTextValue;
        LayoutState priceInfoValue;
        String summaryTextValue;
        boolean isPaidValue;
        String footerTextValue;
        String helperTextValue;
        String linkTextValue;
        String footnoteTextValue;
        String statusTextValue;
        boolean emptyVisibleValue;
        boolean hasNoteText;
        boolean contentShownValue;

        // the error state binding flag (0x20) is not part of this mask
        if ((dirtyFlags & 0x7ffffdfL) != 0) {
            // Each mask is the source's own bit plus 0x2000000 and 0x4000000, so a source is
            // re-read when it changed, when the model was replaced, or on full invalidation.
            // Example: 0x6000001 is 0x4000000 | 0x2000000 | 0x1 for loading.
            if ((dirtyFlags & 0x6000001L) != 0) {
                LiveData<Boolean> loading = viewModel != null ? viewModel.getLoading() : null;
                // Moves the observer at id 0 onto this LiveData, or removes it when the LiveData
                // is null, so the registration follows the current model.
                updateLiveDataRegistration(0, loading);
                // safeUnbox turns a null Boolean into false, so a missing model, a missing
                // LiveData and a LiveData with no value all give false.
                loadingValue = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
            } else {
                loadingValue = false;
            }
            if ((dirtyFlags & 0x6000002L) != 0) {
                LiveData<String> titleText = viewModel != null ? viewModel.getTitleText() : null;
                updateLiveDataRegistration(1, titleText);
                titleTextValue = titleText != null ? titleText.getValue() : null;
            } else {
                titleTextValue = null;
            }
            if ((dirtyFlags & 0x6000004L) != 0) {
                LiveData<Integer> statusCount = viewModel != null ? viewModel.getStatusCount() : null;
                updateLiveDataRegistration(2, statusCount);
                statusCountValue = statusCount != null ? statusCount.getValue() : null;
            } else {
                statusCountValue = null;
            }
            if ((dirtyFlags & 0x6000008L) != 0) {
                LiveData<String> amountText = viewModel != null ? viewModel.getAmountText() : null;
                updateLiveDataRegistration(3, amountText);
                amountTextValue = amountText != null ? amountText.getValue() : null;
            } else {
                amountTextValue = null;
            }
            if ((dirtyFlags & 0x6000010L) != 0) {
                LiveData<String> dateText = viewModel != null ? viewModel.getDateText() : null;
                updateLiveDataRegistration(4, dateText);
                dateTextValue = dateText != null ? dateText.getValue() : null;
            } else {
                dateTextValue = null;
            }
            if ((dirtyFlags & 0x6000040L) != 0) {
                LiveData<String> noteText = viewModel != null ? viewModel.getNoteText() : null;
                updateLiveDataRegistration(6, noteText);
                noteTextValue = noteText != null ? noteText.getValue() : null;
                // Only null counts as absent; an empty string still makes hasNoteText true.
                hasNoteText = noteTextValue != null;
            } else {
                noteTextValue = null;
                hasNoteText = false;
            }
            if ((dirtyFlags & 0x6000080L) != 0) {
                LiveData<Boolean> retryEnabled = viewModel != null ? viewModel.getRetryEnabled() : null;
                updateLiveDataRegistration(7, retryEnabled);
                retryEnabledValue = ViewDataBinding.safeUnbox(retryEnabled != null ? retryEnabled.getValue() : null);
            } else {
                retryEnabledValue = false;
            }
            if ((dirtyFlags & 0x6000100L) != 0) {
                LiveData<Boolean> contentHidden = viewModel != null ? viewModel.getContentHidden() : null;
                updateLiveDataRegistration(8, contentHidden);
                // Negates contentHidden after unboxing, so a null value counts as not hidden and
                // gives contentShownValue true. Example: if contentHidden holds true, then !true
                // is false, and detailTextA, detailTextB and detailTextG receive false.
                contentShownValue = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(contentHidden != null
                        ? contentHidden.getValue() : null)));
            } else {
                contentShownValue = false;
            }
            if ((dirtyFlags & 0x6000200L) != 0) {
                LiveData<String> footerText = viewModel != null ? viewModel.getFooterText() : null;
                updateLiveDataRegistration(9, footerText);
                footerTextValue = footerText != null ? footerText.getValue() : null;
            } else {
                footerTextValue = null;
            }
            if ((dirtyFlags & 0x6000400L) != 0) {
                LiveData<String> detailText = viewModel != null ? viewModel.getDetailText() : null;
                updateLiveDataRegistration(10, detailText);
                detailTextValue = detailText != null ? detailText.getValue() : null;
            } else {
                detailTextValue = null;
            }
            if ((dirtyFlags & 0x6000800L) != 0) {
                LiveData<Boolean> chipVisible = viewModel != null ? viewModel.getChipVisible() : null;
                updateLiveDataRegistration(11, chipVisible);
                chipVisibleValue = ViewDataBinding.safeUnbox(chipVisible != null ? chipVisible.getValue() : null);
            } else {
                chipVisibleValue = false;
            }
            if ((dirtyFlags & 0x6001000L) != 0) {
                LiveData<Boolean> emptyVisible = viewModel != null ? viewModel.getEmptyVisible() : null;
                updateLiveDataRegistration(12, emptyVisible);
                emptyVisibleValue = ViewDataBinding.safeUnbox(emptyVisible != null ? emptyVisible.getValue() : null);
            } else {
                emptyVisibleValue = false;
            }
            if ((dirtyFlags & 0x6002000L) != 0) {
                LiveData<String> chipText = viewModel != null ? viewModel.getChipText() : null;
                updateLiveDataRegistration(13, chipText);
                chipTextValue = chipText != null ? chipText.getValue() : null;
            } else {
                chipTextValue = null;
            }
            if ((dirtyFlags & 0x6004000L) != 0) {
                LiveData<String> labelText = viewModel != null ? viewModel.getLabelText() : null;
                updateLiveDataRegistration(14, labelText);
                labelTextValue = labelText != null ? labelText.getValue() : null;
            } else {
                labelTextValue = null;
            }
            if ((dirtyFlags & 0x6008000L) != 0) {
                LiveData<String> timeText = viewModel != null ? viewModel.getTimeText() : null;
                updateLiveDataRegistration(15, timeText);
                timeTextValue = timeText != null ? timeText.getValue() : null;
            } else {
                timeTextValue = null;
            }
            if ((dirtyFlags & 0x6010000L) != 0) {
                LiveData<LayoutState> priceInfo = viewModel != null ? viewModel.getPriceInfo() : null;
                updateLiveDataRegistration(16, priceInfo);
                priceInfoValue = priceInfo != null ? priceInfo.getValue() : null;
            } else {
                priceInfoValue = null;
            }
            if ((dirtyFlags & 0x6020000L) != 0) {
                LiveData<String> summaryText = viewModel != null ? viewModel.getSummaryText() : null;
                updateLiveDataRegistration(17, summaryText);
                summaryTextValue = summaryText != null ? summaryText.getValue() : null;
            } else {
                summaryTextValue = null;
            }
            if ((dirtyFlags & 0x6040000L) != 0) {
                LiveData<Boolean> isPaid = viewModel != null ? viewModel.getIsPaid() : null;
                updateLiveDataRegistration(18, isPaid);
                isPaidValue = ViewDataBinding.safeUnbox(isPaid != null ? isPaid.getValue() : null);
                // Derived from the unboxed isPaid value, so a null isPaid gives isPaidValue false
                // and notPaidValue true. Within this block the two always come out opposite.
                notPaidValue = ViewDataBinding.safeUnbox(Boolean.valueOf(!isPaidValue));
            } else {
                isPaidValue = false;
                notPaidValue = false;
            }
            if ((dirtyFlags & 0x6080000L) != 0) {
                LiveData<Boolean> pending = viewModel != null ? viewModel.getPending() : null;
                updateLiveDataRegistration(19, pending);
                pendingValue = ViewDataBinding.safeUnbox(pending != null ? pending.getValue() : null);
            } else {
                pendingValue = false;
            }
            if ((dirtyFlags & 0x6100000L) != 0) {
                LiveData<String> helperText = viewModel != null ? viewModel.getHelperText() : null;
                updateLiveDataRegistration(20, helperText);
                helperTextValue = helperText != null ? helperText.getValue() : null;
            } else {
                helperTextValue = null;
            }
            if ((dirtyFlags & 0x6200000L) != 0) {
                LiveData<String> linkText = viewModel != null ? viewModel.getLinkText() : null;
                updateLiveDataRegistration(21, linkText);
                linkTextValue = linkText != null ? linkText.getValue() : null;
            } else {
                linkTextValue = null;
            }
            if ((dirtyFlags & 0x6400000L) != 0) {
                LiveData<String> footnoteText = viewModel != null ? viewModel.getFootnoteText() : null;
                updateLiveDataRegistration(22, footnoteText);
                footnoteTextValue = footnoteText != null ? footnoteText.getValue() : null;
            } else {
                footnoteTextValue = null;
            }
            if ((dirtyFlags & 0x6800000L) != 0) {
                LiveData<String> statusText = viewModel != null ? viewModel.getStatusText() : null;
                updateLiveDataRegistration(23, statusText);
                statusTextValue = statusText != null ? statusText.getValue() : null;
            } else {
                statusTextValue = null;
            }
            // Badge owns bit 0x1000000, so its mask reads 0x7000000 instead of the 0x6xxxxxx form
            // the others use.
            if ((dirtyFlags & 0x7000000L) != 0) {
                LiveData<String> badgeText = viewModel != null ? viewModel.getBadgeText() : null;
                updateLiveDataRegistration(24, badgeText);
                badgeTextValue = badgeText != null ? badgeText.getValue() : null;
            } else {
                badgeTextValue = null;
            }
        } else {
            // Reached when the snapshot is 0 or only 0x20. These defaults never reach a view,
            // because every view mask below is a subset of 0x7ffffdf and none of them can match.
            pendingValue = false;
            emptyVisibleValue = false;
            isPaidValue = false;
            loadingValue = false;
            dateTextValue = null;
            labelTextValue = null;
            amountTextValue = null;
            chipVisibleValue = false;
            helperTextValue = null;
            statusTextValue = null;
            hasNoteText = false;
            retryEnabledValue = false;
            notPaidValue = false;
            contentShownValue = false;
            noteTextValue = null;
            statusCountValue = null;
            footnoteTextValue = null;
            priceInfoValue = null;
            linkTextValue = null;
            titleTextValue = null;
            chipTextValue = null;
            detailTextValue = null;
            timeTextValue = null;
            summaryTextValue = null;
            footerTextValue = null;
            badgeTextValue = null;
        }
        // Second phase: each view write sits under its source's mask, so a view is touched only
        // when that source was re-read above. Views outside any matching mask keep what was last
        // written.
        if ((dirtyFlags & 0x6100000L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, helperTextValue);
        }
        // These four views take their visibility from the same chipVisible read, so they always
        // change together.
        if ((dirtyFlags & 0x6000800L) != 0) {
            BindingAdaptersKt.bindVisible(this.firstButton, chipVisibleValue);
            BindingAdaptersKt.bindVisible(this.seventhButton, chipVisibleValue);
            BindingAdaptersKt.bindVisible(this.firstFrame, chipVisibleValue);
            BindingAdaptersKt.bindVisible(this.secondFrame, chipVisibleValue);
        }
        // seventhButton is driven by three sources under separate masks: visibility from
        // chipVisible, enabled state from retryEnabled and text from labelText. A change to one
        // leaves the other two as last set.
        if ((dirtyFlags & 0x6000080L) != 0) {
            this.secondButton.setEnabled(retryEnabledValue);
            this.fifthButton.setEnabled(retryEnabledValue);
            this.seventhButton.setEnabled(retryEnabledValue);
        }
        if ((dirtyFlags & 0x6000001L) != 0) {
            this.thirdButton.setEnabled(loadingValue);
        }
        // detailTextF takes its visibility from pending here and its text from summaryText further
        // down.
        if ((dirtyFlags & 0x6080000L) != 0) {
            BindingAdaptersKt.bindVisible(this.sixthButton, pendingValue);
            BindingAdaptersKt.bindVisible(this.detailTextF, pendingValue);
        }
        if ((dirtyFlags & 0x6004000L) != 0) {
            TextViewBindingAdapter.setText(this.seventhButton, labelTextValue);
        }
        if ((dirtyFlags & 0x6000008L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, amountTextValue);
        }
        if ((dirtyFlags & 0x6001000L) != 0) {
            BindingAdaptersKt.bindVisible(this.firstChip, emptyVisibleValue);
        }
        // firstChip likewise takes its visibility from emptyVisible and its text from statusText.
        if ((dirtyFlags & 0x6800000L) != 0) {
            TextViewBindingAdapter.setText(this.firstChip, statusTextValue);
        }
        if ((dirtyFlags & 0x6000010L) != 0) {
            TextViewBindingAdapter.setText(this.secondChip, dateTextValue);
        }
        // Both layouts are written from the one isPaid read, so exactly one of them receives true:
        // contentLayout when paid, footerLayout otherwise.
        if ((dirtyFlags & 0x6040000L) != 0) {
            BindingAdaptersKt.bindVisible(this.contentLayout, isPaidValue);
            BindingAdaptersKt.bindVisible(this.footerLayout, notPaidValue);
        }
        // Visibility and text both come from the same noteText read.
        if ((dirtyFlags & 0x6000040L) != 0) {
            BindingAdaptersKt.bindVisible(this.headerText, hasNoteText);
            TextViewBindingAdapter.setText(this.headerText, noteTextValue);
        }
        if ((dirtyFlags & 0x6000004L) != 0) {
            // The Integer is null when there is no model, no LiveData or no value, and it is
            // passed to bindImageFromId as is.
            BindingAdaptersKt.bindImageFromId(this.iconImage, statusCountValue);
        }
        if ((dirtyFlags & 0x6400000L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, footnoteTextValue);
        }
        if ((dirtyFlags & 0x6010000L) != 0) {
            // The root view's state comes from priceInfo. A null LayoutState is passed through
            // unchanged.
            ViewStateBindingsKt.setViewState(this.mboundView0, priceInfoValue);
        }
        if ((dirtyFlags & 0x6200000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, linkTextValue);
        }
        if ((dirtyFlags & 0x6000002L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, titleTextValue);
        }
        // These three use bindInvisible with the negated contentHidden value. detailTextG also
        // receives footerText as its text below.
        if ((dirtyFlags & 0x6000100L) != 0) {
            BindingAdaptersKt.bindInvisible(this.detailTextA, contentShownValue);
            BindingAdaptersKt.bindInvisible(this.detailTextB, contentShownValue);
            BindingAdaptersKt.bindInvisible(this.detailTextG, contentShownValue);
        }
        if ((dirtyFlags & 0x6002000L) != 0) {
            TextViewBindingAdapter.setText(this.detailTextC, chipTextValue);
        }
        if ((dirtyFlags & 0x6000400L) != 0) {
            TextViewBindingAdapter.setText(this.detailTextD, detailTextValue);
        }
        if ((dirtyFlags & 0x6008000L) != 0) {
            TextViewBindingAdapter.setText(this.detailTextE, timeTextValue);
        }
        if ((dirtyFlags & 0x6020000L) != 0) {
            TextViewBindingAdapter.setText(this.detailTextF, summaryTextValue);
        }
        if ((dirtyFlags & 0x6000200L) != 0) {
            TextViewBindingAdapter.setText(this.detailTextG, footerTextValue);
        }
        if ((dirtyFlags & 0x7000000L) != 0) {
            TextViewBindingAdapter.setText(this.detailTextH, badgeTextValue);
        }
        // Lets the included binding apply its own pending changes within this pass, whatever bits
        // were set here.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }
    /**
     * Holds one bit per source: bits 0 to 24 for the local field ids, 0x2000000 for the view model
     * and 0x4000000 for full invalidation. It starts as all ones, but the constructor's
     * invalidateAll replaces that with 0x4000000. The methods in this class read and write it only
     * inside synchronized(this).
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}

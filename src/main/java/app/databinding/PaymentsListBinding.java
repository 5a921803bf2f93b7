/*
 * Binds a SupplierDetailsViewModel to a supplier payments layout that embeds a filter-chip layout
 * through an include, held as includedHeader. The view model's phone, name and document strings
 * fill the first button, title and subtitle. Its state LiveData drives the show-on-content, error
 * and loading adapters for three views, and its total text fills valueText. Its filter-label and
 * UI-state LiveData objects are handed to the included binding. Bits 1, 2, 4, 8 and 0x10 mark the
 * five observed fields, 0x20 a new view model and 0x40 a full invalidate. Invalidation, pending
 * checks, lifecycle owner and execution are all passed on to the include, so both stay in step.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.callback.CallbackListener;
import app.payments.SupplierDetailsViewModel;
import app.state.LayoutState;
import app.state.ViewStateBindingsKt;
import br.com.saudeservice.R;

import com.google.android.material.button.MaterialButton;

public class PaymentsListBinding extends SupplierDetailsHeaderBinding implements CallbackListener.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // There are twelve slots in all. The include sits inside slot 0, uses the
        // single_filter_chip layout and lands in slot 8, which the constructor casts to
        // ChipStatusBinding.
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        includedLayouts.setIncludes(
                0,
                new String[]{"single_filter_chip"
                },
                new int[]{8},
                new int[]{R.layout.single_filter_chip
                }
        );
        // Slots 9 to 11 are found by id; the remaining slots other than the include are the views
        // whose tags the constructor clears.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.btn_new_payment, 9);
        viewIdMap.put(R.id.text_retry, 10);
        viewIdMap.put(R.id.progress_loading, 11);
    }

    @Nullable
    public final View.OnClickListener clickListener;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final ConstraintLayout statusLayout;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ConstraintLayout detailsLayout;
    public long dirtyFlags;

    public PaymentsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap)
        );
    }

    public PaymentsListBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slot 3 is the first button, 9 the new-payment button, 8 the included chip binding, 11
        // the progress bar, 1 and 2 the title and subtitle, and 10 the retry text. The 5 is the
        // number of observable fields, matching onFieldChange's five cases.
        super(
                bindingComponent,
                root,
                5,
                (MaterialButton) bindings[3],
                (MaterialButton) bindings[9],
                (ChipStatusBinding) bindings[8],
                (ProgressBar) bindings[11],
                (TextView) bindings[1],
                (TextView) bindings[10],
                (TextView) bindings[2]

        );

        dirtyFlags = -1L;
        firstButton.setTag(null);
        // Records this binding as the container of the included chip binding.
        setContainedBinding(includedHeader);
        containerLayout = (LinearLayout) bindings[0];
        containerLayout.setTag(null);
        valueText = (TextView) bindings[4];
        valueText.setTag(null);
        statusLayout = (ConstraintLayout) bindings[5];
        statusLayout.setTag(null);
        actionText = (TextView) bindings[6];
        actionText.setTag(null);
        detailsLayout = (ConstraintLayout) bindings[7];
        detailsLayout.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        setRootTag(root);

        // Wraps this binding as a click callback with source id 1. It is attached to actionText,
        // and onClick does not look at the id.
        clickListener = new CallbackListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 alone satisfies every mask in executeBindings. The include is invalidated
            // too because its views are bound by its own bindings.
            dirtyFlags = 64L;
        }
        includedHeader.invalidateAll();

        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the include still has dirty bits, so a
        // caller waiting for bindings also waits for the chip.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;

    }

    /**
     * Slots 0, 1, 3 and 4 are the LiveData objects from getState, getFilterLabel,
     * getUiStateLiveData and getTotalText, matching the updateLiveDataRegistration calls. Slot 2
     * is the included chip binding itself. Each handler sets its bit only for fieldId 0 and
     * returns true to ask for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAmountLiveData((LiveData<LayoutState>) object, fieldId);
            case 1:
                return onChangeTitleLiveData((LiveData<String>) object, fieldId);
            case 2:
                return onChangeFilterChip((ChipStatusBinding) object, fieldId);
            case 3:
                return onChangeDateLiveData((LiveData<LayoutState>) object, fieldId);
            case 4:
                return onChangeDetailsLiveData((LiveData<SpannableStringBuilder>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeAmountLiveData(LiveData<LayoutState> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitleLiveData(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 is outside 0x7b and every later mask, so a chip change updates none of this binding's
     * own views; the pass still ends by running the include's bindings.
     */
    public final boolean onChangeFilterChip(ChipStatusBinding filterChip, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDateLiveData(LiveData<LayoutState> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDetailsLiveData(LiveData<SpannableStringBuilder> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the include as well, so its LiveData observers follow the same
        // lifecycle as this binding's.
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {

        // Variable id 9 is the only one accepted; other ids return false.
        if (9 == variableId) {
            setViewModel((SupplierDetailsViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable SupplierDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so changes arriving mid-pass start a new
        // pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LiveData<LayoutState> amountField = null;
        String viewModelSupplierPhone = null;
        String viewModelSupplierDocument = null;
        String viewModelSupplierName = null;
        LiveData<String> titleField = null;
        String filterChipFilterLabelGetValue = null;
        SpannableStringBuilder detailsFieldGetValue = null;
        LiveData<SpannableStringBuilder> detailsField = null;
        LiveData<LayoutState> dateField = null;
        SupplierDetailsViewModel viewModel = this.mViewModel;
        LayoutState amountFieldValue = null;
        LayoutState dateFieldValue = null;

        // 0x7b is every bit except the chip bit 4. Each mask below joins one source bit with 0x20
        // and 0x40, so a new view model or a full invalidate re-reads every field.
        if ((dirtyFlags & 0x7bL) != 0) {

            // The supplier phone, document and name come from plain getters, not observed
            // LiveData. They refresh only when a view model is set or on a full invalidate (0x60).
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    viewModelSupplierPhone = viewModel.getSupplierPhone();
                    viewModelSupplierDocument = viewModel.getSupplierDocument();
                    viewModelSupplierName = viewModel.getSupplierName();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    amountField = viewModel.getState();
                }
                // Keeps slot 0 observing the current state LiveData; passing null when there is no
                // view model drops the old observer.
                updateLiveDataRegistration(0, amountField);

                if (amountField != null) {
                    amountFieldValue = amountField.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    titleField = viewModel.getFilterLabel();
                }
                updateLiveDataRegistration(1, titleField);

                if (titleField != null) {
                    filterChipFilterLabelGetValue = titleField.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    dateField = viewModel.getUiStateLiveData();
                }
                updateLiveDataRegistration(3, dateField);

                if (dateField != null) {
                    dateFieldValue = dateField.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    detailsField = viewModel.getTotalText();
                }
                updateLiveDataRegistration(4, detailsField);

                if (detailsField != null) {
                    detailsFieldGetValue = detailsField.getValue();
                }
            }
        }
        // Example: setViewModel sets 0x20, which matches 0x60, 0x62, 0x68, 0x61 and 0x70, so every
        // view below is rebound. The click listener needs 0x40 and is not re-attached.
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.firstButton, viewModelSupplierPhone);
            TextViewBindingAdapter.setText(this.titleView, viewModelSupplierName);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelSupplierDocument);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The include receives the LiveData object itself rather than its current value.
            this.includedHeader.setTitle(titleField);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.includedHeader.setStatus(dateField);
        }
        // The same state value goes to all three show-on adapters, so valueText, statusLayout and
        // detailsLayout are always re-evaluated together.
        if ((dirtyFlags & 0x61L) != 0) {
            ViewStateBindingsKt.setShowOnContent(this.valueText, amountFieldValue);
            ViewStateBindingsKt.setShowOnError(this.statusLayout, amountFieldValue);
            ViewStateBindingsKt.setShowOnLoading(this.detailsLayout, amountFieldValue);
        }
        // valueText gets its text from the total-text LiveData under 0x70 and its visibility from
        // the state under 0x61. A total-text change alone (0x10) updates the text without touching
        // visibility.
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, detailsFieldGetValue);
        }
        // The listener never changes, so it is attached only on a full invalidate, which the
        // constructor triggers.
        if ((dirtyFlags & 0x40L) != 0) {
            this.actionText.setOnClickListener(clickListener);
        }
        // Runs the include's pending bindings on every pass, after its title and status inputs
        // were set above.
        ViewDataBinding.executeBindingsOn(includedHeader);
    }

    @Override
    public final void onClick(int sourceId, View callbackArg1) {
        SupplierDetailsViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = viewModel != null;
        // Clicks are ignored while no view model is set; otherwise they call loadPaymentsTotals.
        if (viewModelNotNull) {
            viewModel.loadPaymentsTotals();
        }
    }

}

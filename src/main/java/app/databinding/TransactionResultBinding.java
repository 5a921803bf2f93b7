/*
 * Binds a transaction result screen to a RemoteTransactionSummaryViewModel held in mPlan. Thirteen
 * LiveData values of that model are observed in numbered slots, and their current values are
 * written into text views, visibility, a progress bar and the create-transaction button's enabled
 * state. setPlan, invalidateAll and the onChange handlers only set bits in mDirtyFlags and request
 * a rebind; executeBindings later snapshots and clears the bits and refreshes only the views whose
 * bits are set. A plan change (0x2000) or a full rebind (0x4000) re-reads every slot, while a
 * single LiveData change re-reads only its own slot. A missing plan or missing values fall back to
 * null, false or zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.BindingAdaptersKt;
import app.remotetransaction.RemoteTransactionSummaryViewModel;
import app.state.ScreenStatus;
import app.state.StatusBindingAdaptersKt;

import br.com.saudeservice.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class TransactionResultBinding extends TransactionResultBindingBase {

    /**
     * No layouts are included, so there are no child bindings to forward invalidation, lifecycle
     * or execution to.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view ids to binding slots 16 to 30, the array indexes the constructor reads for those
     * views.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.card_success_title, 16);
        viewsWithIds.put(R.id.card_success_description, 17);
        viewsWithIds.put(R.id.main_layout, 18);
        viewsWithIds.put(R.id.fragment_container, 19);
        viewsWithIds.put(R.id.summary_layout, 20);
        viewsWithIds.put(R.id.card_title, 21);
        viewsWithIds.put(R.id.text_split_summary_header, 22);
        viewsWithIds.put(R.id.text_supplier_currency, 23);
        viewsWithIds.put(R.id.text_remaining_value_currency, 24);
        viewsWithIds.put(R.id.text_label_remaining_value, 25);
        viewsWithIds.put(R.id.button_individual_summary, 26);
        viewsWithIds.put(R.id.button_create_transaction, 27);
        viewsWithIds.put(R.id.card_fail_title, 28);
        viewsWithIds.put(R.id.card_fail_description, 29);
        viewsWithIds.put(R.id.button_try_again, 30);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final TextView titleText;
    // one bit per observed LiveData slot (0-12), the plan variable (13) and a full rebind (14)
    public long mDirtyFlags = -1L;

    /**
     * Builds a 31-entry view array from the root and hands it to the array constructor.
     */
    public TransactionResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, includes, viewsWithIds));
    }

    public TransactionResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 13 observable local slots, matching field ids 0 to 12 in onFieldChange. Each
        // array index must match the slot numbers of the layout and viewsWithIds, or these casts
        // throw ClassCastException.
        super(bindingComponent, root, 13
                , (ConstraintLayout) bindings[11]
                , (MaterialButton) bindings[14]
                , (MaterialButton) bindings[27]
                , (MaterialButton) bindings[26]
                , (MaterialButton) bindings[13]
                , (TextView) bindings[30]
                , (TextView) bindings[29]
                , (TextView) bindings[28]
                , (TextView) bindings[2]
                , (MaterialCardView) bindings[7]
                , (TextView) bindings[17]
                , (TextView) bindings[16]
                , (TextView) bindings[21]
                , (ConstraintLayout) bindings[19]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[6]
                , (ScrollView) bindings[18]
                , (ProgressBar) bindings[10]
                , (CardView) bindings[15]
                , (CardView) bindings[1]
                , (ConstraintLayout) bindings[20]
                , (TextView) bindings[4]
                , (TextView) bindings[25]
                , (TextView) bindings[9]
                , (TextView) bindings[24]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (TextView) bindings[8]
        );
        // Clears the binding tags on the views that carry bound values, once the array is built.
        this.contentLayout.setTag(null);
        this.successLayout.setTag(null);
        this.createTransactionButton.setTag(null);
        this.brandTextView.setTag(null);
        this.anticipatedPaymentView.setTag(null);
        this.installmentTextView.setTag(null);
        this.loadingLayout.setTag(null);
        // This class holds rootLayout, buttonLayout and titleText itself, taken from slots 0, 12
        // and 5.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.buttonLayout = (LinearLayout) bindings[12];
        this.buttonLayout.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        this.errorLayout.setTag(null);
        this.successCardLayout.setTag(null);
        this.feeTextView.setTag(null);
        this.splitSummaryTextView.setTag(null);
        this.splitAmountTextView.setTag(null);
        setRootTag(root);
        // Starts with only the full-rebind bit set, so the first pass reads all thirteen values.
        invalidateAll();
    }

    /**
     * Replaces pending bits with 0x4000, which every read mask in executeBindings contains
     * (through 0x6000 or 0x7000), so every view is refreshed on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own bits are checked, because the layout has no included child bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 9 is routed to setPlan; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setPlan((RemoteTransactionSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new plan and marks bit 0x2000, which every per-slot mask contains. The next pass
     * therefore re-reads and re-registers all slots against the new plan.
     */
    @Override
    public void setPlan(@Nullable RemoteTransactionSummaryViewModel Plan) {
        this.mPlan = Plan;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Dispatches a change in one of the 13 observed slots to its handler. Slots outside 0 to 12
     * return false and cause no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResult((LiveData<ScreenStatus>) object, fieldId);
            case 1 :
                return onChangeIsLoading((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeProgress((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeButtonLabel((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeCurrency((LiveData<String>) object, fieldId);
            case 6 :
                return onChangeRemainingLabel((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeIsEnabled((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeDescription((LiveData<String>) object, fieldId);
            case 9 :
                return onChangeIsFailed((LiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeIsSucceeded((LiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeSubtitle((LiveData<String>) object, fieldId);
            case 12 :
                return onChangeMax((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below sets its slot bit only when fieldId is 0 and otherwise returns false.
     * Slot 0 holds the plan's UI state, and its bit 0x1 refreshes the four status-driven layouts.
     */
    public final boolean onChangeResult(LiveData<ScreenStatus> Result, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the loading flag; its bit 0x2 swaps the visibility of contentLayout and
     * loadingLayout.
     */
    public final boolean onChangeIsLoading(LiveData<Boolean> IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the split maximum amount, which is written as the progress bar's progress.
     */
    public final boolean onChangeProgress(LiveData<Integer> Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is registered with the plan's split summary text; its bit 0x8 refreshes only
     * splitSummaryTextView.
     */
    public final boolean onChangeTitle(MutableLiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds the split amount text; its bit 0x10 refreshes only splitAmountTextView.
     */
    public final boolean onChangeButtonLabel(MutableLiveData<String> ButtonLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCurrency(LiveData<String> Currency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRemainingLabel(LiveData<String> RemainingLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds hasInstallments. Its bit 0x80 falls inside mask 0x6480, which recomputes the
     * button's enabled state.
     */
    public final boolean onChangeIsEnabled(LiveData<Boolean> IsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDescription(LiveData<String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds hasSplits, which drives the visibility of anticipatedPaymentView.
     */
    public final boolean onChangeIsFailed(LiveData<Boolean> IsFailed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 holds hasAnticipatedPayment and is registered only in passes where installments read
     * true. Its bit 0x400 is also inside mask 0x6480.
     */
    public final boolean onChangeIsSucceeded(LiveData<Boolean> IsSucceeded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(LiveData<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 holds the maximum amount used as the progress bar's max. Its bit 0x1000 is the only
     * slot bit in mask 0x7000.
     */
    public final boolean onChangeMax(LiveData<Integer> Max, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the dirty bits under the lock, so bits set by changes during the pass
     * schedule a new pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The plan is read once so every slot in this pass comes from the same plan. A null plan
        // gives null LiveData and default values.
        RemoteTransactionSummaryViewModel plan = mPlan;
        int androidxDatabindingViewDataBindingSafeUnboxIsLoadingGetValueIntViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsLoadingGetValueIntViewGONEViewVISIBLE1 = 0;
        ScreenStatus ResultGetValue = null;
        int planMaxAmountCentsLiveSplitGetValue = 0;
        String planSplitSummaryTextLiveGetValue = null;
        String planSplitAmountTextLiveGetValue = null;
        String planTotalTextLiveGetValue = null;
        String planFeeTextLiveGetValue = null;
        boolean planHasInstallmentsLiveGetValue = false;
        String planBrandTextLiveGetValue = null;
        boolean planHasSplitsLiveGetValue = false;
        String planInstallmentTextLiveGetValue = null;
        int planMaxAmountCentsLiveGetValue = 0;
        boolean Is_Loading = false;
        LiveData<ScreenStatus> Result = null;
        LiveData<Boolean> IsLoading = null;
        LiveData<Integer> planMaxAmountCentsLiveSplit = null;
        LiveData<String> planSplitSummaryTextLive = null;
        LiveData<String> planSplitAmountTextLive = null;
        LiveData<String> planTotalTextLive = null;
        LiveData<String> planFeeTextLive = null;
        LiveData<Boolean> planHasInstallmentsLive = null;
        LiveData<String> planBrandTextLive = null;
        LiveData<Boolean> planHasSplitsLive = null;
        LiveData<String> planInstallmentTextLive = null;
        LiveData<Integer> planMaxAmountCentsLive = null;
        LiveData<Boolean> planHasAnticipatedPaymentLive = null;

        // 0x7fff covers slots 0 to 12 plus 0x2000 and 0x4000. Each inner mask is 0x6000 plus one
        // slot bit. For example, when slot 6 (onChangeRemainingLabel) sets 0x40 alone, only the
        // 0x6040 block runs and only feeTextView is updated.
        if ((dirtyFlags & 0x7fffL) != 0) {
            if ((dirtyFlags & 0x6001L) != 0) {
                    // read plan.uiStateLive
                    Result = plan != null ? plan.getUiStateLive() : null;
                    // Registering on each read keeps the observer on the current plan's LiveData;
                    // passing null leaves slot 0 unobserved.
                    updateLiveDataRegistration(0, Result);

                    // read plan.uiStateLive.getValue()
                    ResultGetValue = Result != null ? Result.getValue() : null;
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                    // read plan.loadingLive
                    IsLoading = plan != null ? plan.getLoadingLive() : null;
                    updateLiveDataRegistration(1, IsLoading);

                    // safeUnbox turns a missing plan, LiveData or value into false, so the content
                    // is shown by default.
                    boolean loading = ViewDataBinding.safeUnbox(IsLoading != null ? IsLoading.getValue() : null);
                if((dirtyFlags & 0x6002L) != 0) {
                    if(loading) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                }

                // A true loading flag gives loadingLayout VISIBLE and contentLayout GONE; false or
                // null gives the reverse. Both are written from the same flag, so exactly one of
                // the two is visible.
                androidxDatabindingViewDataBindingSafeUnboxIsLoadingGetValueIntViewGONEViewVISIBLE = loading ? View.VISIBLE : View.GONE;
                androidxDatabindingViewDataBindingSafeUnboxIsLoadingGetValueIntViewGONEViewVISIBLE1 = loading ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                    // read plan.maxAmountCentsLiveSplit
                    planMaxAmountCentsLiveSplit = plan != null ? plan.getMaxAmountCentsLiveSplit() : null;
                    updateLiveDataRegistration(2, planMaxAmountCentsLiveSplit);

                    // A null split amount becomes 0 through safeUnbox, so the bar's progress is
                    // set to 0.
                    planMaxAmountCentsLiveSplitGetValue = ViewDataBinding.safeUnbox(planMaxAmountCentsLiveSplit != null ? planMaxAmountCentsLiveSplit.getValue() : null);
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                    // read plan.splitSummaryTextLive
                    planSplitSummaryTextLive = plan != null ? plan.getSplitSummaryTextLive() : null;
                    updateLiveDataRegistration(3, planSplitSummaryTextLive);

                    planSplitSummaryTextLiveGetValue = planSplitSummaryTextLive != null ? planSplitSummaryTextLive.getValue() : null;
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                    // read plan.splitAmountTextLive
                    planSplitAmountTextLive = plan != null ? plan.getSplitAmountTextLive() : null;
                    updateLiveDataRegistration(4, planSplitAmountTextLive);

                    planSplitAmountTextLiveGetValue = planSplitAmountTextLive != null ? planSplitAmountTextLive.getValue() : null;
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                    // read plan.totalTextLive
                    planTotalTextLive = plan != null ? plan.getTotalTextLive() : null;
                    updateLiveDataRegistration(5, planTotalTextLive);

                    planTotalTextLiveGetValue = planTotalTextLive != null ? planTotalTextLive.getValue() : null;
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                    // read plan.feeTextLive
                    planFeeTextLive = plan != null ? plan.getFeeTextLive() : null;
                    updateLiveDataRegistration(6, planFeeTextLive);

                    planFeeTextLiveGetValue = planFeeTextLive != null ? planFeeTextLive.getValue() : null;
            }
            // Mask 0x6480 joins the installments slot (0x80), the anticipated-payment slot (0x400)
            // and the plan and full-rebind bits. A change in either flag therefore recomputes the
            // button state.
            if ((dirtyFlags & 0x6480L) != 0) {
                    // read plan.hasInstallmentsLive
                    planHasInstallmentsLive = plan != null ? plan.getHasInstallmentsLive() : null;
                    updateLiveDataRegistration(7, planHasInstallmentsLive);

                    planHasInstallmentsLiveGetValue = ViewDataBinding.safeUnbox(planHasInstallmentsLive != null ? planHasInstallmentsLive.getValue() : null);
                // Marks the local copy with 0x10000 when installments are true. Only that bit
                // triggers the read of hasAnticipatedPaymentLive below, so slot 10 is registered
                // or refreshed only in such passes.
                if((dirtyFlags & 0x6480L) != 0) {
                    if(planHasInstallmentsLiveGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                    // read plan.brandTextLive
                    planBrandTextLive = plan != null ? plan.getBrandTextLive() : null;
                    updateLiveDataRegistration(8, planBrandTextLive);

                    planBrandTextLiveGetValue = planBrandTextLive != null ? planBrandTextLive.getValue() : null;
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                    // read plan.hasSplitsLive
                    planHasSplitsLive = plan != null ? plan.getHasSplitsLive() : null;
                    updateLiveDataRegistration(9, planHasSplitsLive);

                    planHasSplitsLiveGetValue = ViewDataBinding.safeUnbox(planHasSplitsLive != null ? planHasSplitsLive.getValue() : null);
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                    // read plan.installmentTextLive
                    planInstallmentTextLive = plan != null ? plan.getInstallmentTextLive() : null;
                    // Slot 10 is skipped in this sequence; it is handled only in the
                    // hasAnticipatedPayment block below.
                    updateLiveDataRegistration(11, planInstallmentTextLive);

                    planInstallmentTextLiveGetValue = planInstallmentTextLive != null ? planInstallmentTextLive.getValue() : null;
            }
            if ((dirtyFlags & 0x7000L) != 0) {
                    // read plan.maxAmountCentsLive
                    planMaxAmountCentsLive = plan != null ? plan.getMaxAmountCentsLive() : null;
                    updateLiveDataRegistration(12, planMaxAmountCentsLive);

                    planMaxAmountCentsLiveGetValue = ViewDataBinding.safeUnbox(planMaxAmountCentsLive != null ? planMaxAmountCentsLive.getValue() : null);
            }
        }
        // Bit 0x10000 exists only in the local copy and is set at the installments check above
        // within this same pass.
        if ((dirtyFlags & 0x10000L) != 0) {
                    // read plan.hasAnticipatedPaymentLive, only needed while installments are present
                    planHasAnticipatedPaymentLive = plan != null ? plan.getHasAnticipatedPaymentLive() : null;
                    updateLiveDataRegistration(10, planHasAnticipatedPaymentLive);

            Is_Loading = ViewDataBinding.safeUnbox(planHasAnticipatedPaymentLive != null ? planHasAnticipatedPaymentLive.getValue() : null);
        }
        // enabled = hasInstallments && hasAnticipatedPayment
        if ((dirtyFlags & 0x6480L) == 0 || !planHasInstallmentsLiveGetValue) {
            // Runs when the installments block did not run or read false. Examples: installments
            // true with anticipated true enables the button; installments true with anticipated
            // null unboxes to false and disables it; installments false disables it without
            // reading slot 10.
            Is_Loading = false;
        }
        if ((dirtyFlags & 0x6002L) != 0) {
                this.contentLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsLoadingGetValueIntViewGONEViewVISIBLE1);
                this.loadingLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsLoadingGetValueIntViewGONEViewVISIBLE);
        }
        // The same ScreenStatus value is given to four adapters, and it is null when no plan or
        // value exists. successLayout and successCardLayout go through the same success adapter.
        if ((dirtyFlags & 0x6001L) != 0) {
                StatusBindingAdaptersKt.setShowOnSuccess(this.successLayout, ResultGetValue);
                StatusBindingAdaptersKt.setShowOnStart(this.buttonLayout, ResultGetValue);
                StatusBindingAdaptersKt.setShowOnError(this.errorLayout, ResultGetValue);
                StatusBindingAdaptersKt.setShowOnSuccess(this.successCardLayout, ResultGetValue);
        }
        // Set only when mask 0x6480 matched, so Is_Loading here always holds the value computed in
        // this pass.
        if ((dirtyFlags & 0x6480L) != 0) {
                this.createTransactionButton.setEnabled(Is_Loading);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
                TextViewBindingAdapter.setText(this.brandTextView, planBrandTextLiveGetValue);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
                // The visibility of anticipatedPaymentView follows hasSplits, with null treated as
                // false.
                BindingAdaptersKt.bindVisible(this.anticipatedPaymentView, planHasSplitsLiveGetValue);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
                TextViewBindingAdapter.setText(this.installmentTextView, planInstallmentTextLiveGetValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
                // titleText shows the plan's total text, which is null when no plan or value
                // exists.
                TextViewBindingAdapter.setText(this.titleText, planTotalTextLiveGetValue);
        }
        // setMax runs before setProgress so the new progress is not clamped against the old
        // maximum. Example: with old max 100, new max 5000 and new progress 3000, setting the
        // progress first would clamp it to 100, while this order keeps 3000. A new max below the
        // current progress clamps the progress down.
        if ((dirtyFlags & 0x7000L) != 0) {
                this.progressBar.setMax(planMaxAmountCentsLiveGetValue);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
                this.progressBar.setProgress(planMaxAmountCentsLiveSplitGetValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
                TextViewBindingAdapter.setText(this.feeTextView, planFeeTextLiveGetValue);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
                TextViewBindingAdapter.setText(this.splitSummaryTextView, planSplitSummaryTextLiveGetValue);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
                TextViewBindingAdapter.setText(this.splitAmountTextView, planSplitAmountTextLiveGetValue);
        }
    }
}

/*
 * Binds a layout to a TransactionDetailsViewModel2: sixteen LiveData properties of the view model
 * feed text views, the visibility of loading and content views, and a UI state on the main
 * container. Change tracking runs through mDirtyFlags, where bits 0 to 15 stand for the LiveData
 * slots, bit 16 for a new view model and bit 17 for a full invalidation. LiveData changes,
 * setViewModel and invalidateAll only set bits under the object lock and request a rebind.
 * executeBindings later takes those bits, re-reads the affected LiveData and updates just the
 * matching views. An included retry layout has its own binding, which receives a click callback
 * that reloads the details through the view model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import br.com.saudeservice.R;

/**
 * Implements the retry click handler itself, so the listener held in mCallback67 calls back into
 * onRetryClick on this binding.
 */
public class ReceivableDetailBinding extends ViewDataBindingBase implements app.generated.callback.RetryClickListener.RetryClickHandler {

    /**
     * Describes the layouts included by this one; its slot count of 39 matches the size of the
     * bindings array that mapBindings builds.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 20 to 38 for views found by id that take part in no binding
     * expression here; filled once in the static block.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Root view of the layout, at slot 0; each mboundViewN field uses N as its slot in the
     * bindings array.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    /**
     * Binding of the included retry layout, at slot 19; its retry action, lifecycle owner and
     * pending bindings are all driven from this class.
     */
    @Nullable
    public final ReloadStateBinding mboundView19;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView15;
    @NonNull
    public final android.widget.TextView mboundView16;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView17;
    @NonNull
    public final android.widget.RelativeLayout mboundView2;
    // listeners
    @Nullable
    public final kotlin.jvm.functions.Function0<kotlin.Unit> mCallback67;

    static {
        // 39 slots, indexes 0 to 38; the highest index registered below is 38.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        // The view in slot 1, mboundView1, includes the retry layout, whose binding object is
        // placed in slot 19 instead of a plain view.
        sIncludes.setIncludes(1,
            new String[] {"error_state_view_retry"},
            new int[] {19},
            new int[] {R.layout.error_state_view_retry});
        // Each id found while mapBindings walks the tree is stored at the slot given here; these
        // views reach the superclass but get no expressions in this class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 20);
        sViewsWithIds.put(R.id.chip_status_color, 21);
        sViewsWithIds.put(R.id.motion_header, 22);
        sViewsWithIds.put(R.id.separator, 23);
        sViewsWithIds.put(R.id.text_sale_value_label, 24);
        sViewsWithIds.put(R.id.text_receivable_value_label, 25);
        sViewsWithIds.put(R.id.text_transaction_status_label, 26);
        sViewsWithIds.put(R.id.text_transaction_code_label, 27);
        sViewsWithIds.put(R.id.text_transaction_auth_label, 28);
        sViewsWithIds.put(R.id.text_cancellation_protocol_label, 29);
        sViewsWithIds.put(R.id.button_receipts, 30);
        sViewsWithIds.put(R.id.text_receipts_label, 31);
        sViewsWithIds.put(R.id.guideline_middle, 32);
        sViewsWithIds.put(R.id.button_cancellation, 33);
        sViewsWithIds.put(R.id.text_cancellation_label, 34);
        sViewsWithIds.put(R.id.btn_more_details, 35);
        sViewsWithIds.put(R.id.img_anticipation, 36);
        sViewsWithIds.put(R.id.btn_anticipate, 37);
        sViewsWithIds.put(R.id.text_receivables_section_title, 38);
    }

    /**
     * Inflation entry point: mapBindings walks the view tree under root once and returns a
     * 39-element array holding each view or included binding at its slot, which the next
     * constructor unpacks.
     */
    public ReceivableDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Each index read here must be below 39 and must hold an object of the cast type, or
     * construction fails with an exception.
     */
    public ReceivableDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of LiveData slots this binding observes, matching the ids 0 to 15 used
        // by updateLiveDataRegistration and onFieldChange; the views follow by slot.
        super(bindingComponent, root, 16
            , (com.google.android.material.button.MaterialButton) bindings[37]
            , (com.google.android.material.button.MaterialButton) bindings[35]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[30]
            , (com.google.android.material.chip.Chip) bindings[21]
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (android.widget.ImageView) bindings[36]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings read to place this view in the array, leaving the view's
        // tag free; the same is done below for every bound view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 19 holds the retry layout's binding rather than a view; setContainedBinding links
        // it to this binding so its rebind requests go through this one.
        this.mboundView19 = (ReloadStateBinding) bindings[19];
        setContainedBinding(this.mboundView19);
        this.mboundView15 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Views passed to the superclass carry binding tags as well, so they are cleared through
        // the inherited fields.
        this.textCancellationProtocol.setTag(null);
        this.textCardDetails.setTag(null);
        this.textClientName.setTag(null);
        this.textInstallmentInfo.setTag(null);
        this.textReceivablesValue.setTag(null);
        this.textReceivableValue.setTag(null);
        this.textTransactionAuthValue.setTag(null);
        this.textTransactionCodeValue.setTag(null);
        this.textTransactionStatus.setTag(null);
        this.textTransactionStatusValue.setTag(null);
        this.textTransactionValue.setTag(null);
        this.textValue.setTag(null);
        this.viewPrimaryInfoLoading.setTag(null);
        // Stores this binding on the root view so it can later be found from the view, for example
        // through DataBindingUtil.getBinding.
        setRootTag(root);
        // listeners
        mCallback67 = new app.generated.callback.RetryClickListener(this, 1);
        // Runs last, after mCallback67 exists, because the first executeBindings hands that
        // callback to the retry layout.
        invalidateAll();
    }

    /**
     * Resets the dirty mask to bit 17 alone and invalidates the included binding too. Every check
     * in executeBindings also tests bit 17, because each mask contains 0x20000, so one pass after
     * this reads every LiveData and updates every view; for example 0x20000 & 0x30001 = 0x20000,
     * which is non-zero.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: bits set earlier are dropped because bit 17 already
                // covers all of them.
                mDirtyFlags = 0x20000L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        mboundView19.invalidateAll();
        // Only schedules executeBindings; the views are not updated within this call.
        requestRebind();
    }

    /**
     * Reports pending work when any dirty bit is set here or when the included retry binding has
     * pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock that the setters and change handlers use to write it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView19.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the included binding as well, so both bindings observe with the
        // same owner.
        mboundView19.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatch from the generic variable API: only id 9, the view model, is accepted. Any other id
     * returns false and changes nothing, and a value of another type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setViewModel((app.payment.TransactionDetailsViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, sets bit 16 and schedules a rebind. Every LiveData mask in
     * executeBindings includes 0x10000, so the next pass re-reads all sixteen LiveData from the
     * new model and moves each observer over. Passing null unregisters them all, and the views
     * then receive null or false. Bit 17 stays clear, so the retry action is not handed out again.
     */
    @Override
    public void setViewModel(@Nullable app.payment.TransactionDetailsViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // Notifies listeners of property 9 on this binding that the view model was replaced.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the slot that was given to
     * updateLiveDataRegistration, and each case turns slot n into dirty bit 1 << n. A true result,
     * returned only when a bit was set, asks for a rebind; unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cast in each case must match the type of LiveData registered at that slot in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCodeData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDescriptionData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelStatusCodeData((androidx.lifecycle.LiveData<app.state.LayoutState>) object, fieldId);
            case 5 :
                return onChangeViewModelSubtitleData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelNoteData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelReceiptData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelDateData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelAuthCodeData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelProtocolData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelDateData2((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelAmountData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelDueDateData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelCancelDateData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelEnabledData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observed object changed, which is how LiveData changes arrive; any
     * other field id is ignored and returns false.
     */
    public final boolean onChangeViewModelTitleData(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The bit is set under the lock so it cannot interleave with executeBindings
                    // taking and clearing the mask.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 maps to bit 1 (0x2); the handlers below follow the same pattern, one bit per slot up
     * to slot 15.
     */
    public final boolean onChangeViewModelLoadingData(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoadingData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCodeData(androidx.lifecycle.LiveData<java.lang.String> ViewModelCodeData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDescriptionData(androidx.lifecycle.LiveData<java.lang.String> ViewModelDescriptionData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStatusCodeData(androidx.lifecycle.LiveData<app.state.LayoutState> ViewModelStatusCodeData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSubtitleData(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubtitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelNoteData(androidx.lifecycle.LiveData<java.lang.String> ViewModelNoteData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelReceiptData(androidx.lifecycle.LiveData<java.lang.String> ViewModelReceiptData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDateData(androidx.lifecycle.LiveData<java.lang.String> ViewModelDateData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAuthCodeData(androidx.lifecycle.LiveData<java.lang.String> ViewModelAuthCodeData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelProtocolData(androidx.lifecycle.LiveData<java.lang.String> ViewModelProtocolData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDateData2(androidx.lifecycle.LiveData<java.lang.String> ViewModelDateData2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAmountData(androidx.lifecycle.LiveData<java.lang.String> ViewModelAmountData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDueDateData(androidx.lifecycle.LiveData<java.lang.String> ViewModelDueDateData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCancelDateData(androidx.lifecycle.LiveData<java.lang.String> ViewModelCancelDateData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 maps to bit 15 (0x8000), the last LiveData bit; bits 16 and 17 are set only by
     * setViewModel and invalidateAll.
     */
    public final boolean onChangeViewModelEnabledData(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabledData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases. It first reads each LiveData whose own bit, bit 16 or
     * bit 17 is dirty, re-registering its observer, and then pushes only those values to their
     * views. Values left unread stay null or false, but each one is used only under the same mask
     * that would have read it.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step; a change arriving while the views are
        // updated sets a fresh bit and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitleData = null;
        java.lang.String viewModelTitleDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingData = null;
        java.lang.Boolean viewModelLoadingDataGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingDataGetValue = false;
        java.lang.String viewModelCodeDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDescriptionData = null;
        java.lang.String viewModelDescriptionDataGetValue = null;
        java.lang.String viewModelValueDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelValueData = null;
        androidx.lifecycle.LiveData<app.state.LayoutState> viewModelStatusCodeData = null;
        java.lang.String viewModelSubtitleDataGetValue = null;
        app.state.LayoutState viewModelStatusCodeDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitleData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNoteData = null;
        java.lang.String viewModelNoteDataGetValue = null;
        java.lang.String viewModelReceiptDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelReceiptData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCodeData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDateData = null;
        java.lang.String viewModelAuthCodeDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAuthCodeData = null;
        java.lang.String viewModelAmountDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAmountData = null;
        java.lang.String viewModelDueDateDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDueDateData = null;
        java.lang.String viewModelDateDataGetValue = null;
        java.lang.Boolean viewModelEnabledDataGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledDataGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabledData = null;
        java.lang.String viewModelCancelDateData2GetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCancelDateData2 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDescriptionData2 = null;
        java.lang.String viewModelDescriptionData2GetValue = null;
        // The view model is read once into a local, so the whole pass uses one model even if
        // setViewModel runs in the meantime.
        app.payment.TransactionDetailsViewModel2 viewModel = mViewModel;

        // 0x3ffff covers bits 0 to 17; when none of them is set, nothing is read.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // 0x30001 is bit 0 plus bits 16 and 17: the title LiveData is re-read when it changed,
            // when the view model was replaced, or when everything was invalidated.
            if ((dirtyFlags & 0x30001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitleData = viewModel.getTitle();
                    }
                    // Registering slot 0 replaces any earlier LiveData at that slot; with a null
                    // argument the old observer is removed, so a null view model leaves the slot
                    // unobserved.
                    updateLiveDataRegistration(0, viewModelTitleData);


                    // A null LiveData leaves the value null, and setText below then receives null.
                    if (viewModelTitleData != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleDataGetValue = viewModelTitleData.getValue();
                    }
            }
            // Slot 1 holds the loading LiveData; safeUnbox turns a null Boolean into false, so
            // bindVisible receives false when there is no value.
            if ((dirtyFlags & 0x30002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoadingData = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(1, viewModelLoadingData);


                    if (viewModelLoadingData != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingDataGetValue = viewModelLoadingData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingDataGetValue);
            }
            // Slot 2 observes getValue() of the view model; its text later goes to textValue.
            if ((dirtyFlags & 0x30004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.value
                        viewModelValueData = viewModel.getValue();
                    }
                    updateLiveDataRegistration(2, viewModelValueData);


                    if (viewModelValueData != null) {
                        // read viewModel.value.getValue()
                        viewModelValueDataGetValue = viewModelValueData.getValue();
                    }
            }
            // Slot 3 holds getCancelProtocol(); its value goes to textCancellationProtocol.
            if ((dirtyFlags & 0x30008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cancelProtocol
                        viewModelCancelDateData2 = viewModel.getCancelProtocol();
                    }
                    updateLiveDataRegistration(3, viewModelCancelDateData2);


                    if (viewModelCancelDateData2 != null) {
                        // read viewModel.cancelProtocol.getValue()
                        viewModelCancelDateData2GetValue = viewModelCancelDateData2.getValue();
                    }
            }
            // Slot 4 holds getUiState(), a LayoutState that is passed as is to setViewState,
            // including null when there is no state.
            if ((dirtyFlags & 0x30010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.uiState
                        viewModelStatusCodeData = viewModel.getUiState();
                    }
                    updateLiveDataRegistration(4, viewModelStatusCodeData);


                    if (viewModelStatusCodeData != null) {
                        // read viewModel.uiState.getValue()
                        viewModelStatusCodeDataGetValue = viewModelStatusCodeData.getValue();
                    }
            }
            // Slot 5 holds getTransactionStatus(), whose text is shown in textTransactionStatus.
            if ((dirtyFlags & 0x30020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.transactionStatus
                        viewModelAuthCodeData = viewModel.getTransactionStatus();
                    }
                    updateLiveDataRegistration(5, viewModelAuthCodeData);


                    if (viewModelAuthCodeData != null) {
                        // read viewModel.transactionStatus.getValue()
                        viewModelAuthCodeDataGetValue = viewModelAuthCodeData.getValue();
                    }
            }
            if ((dirtyFlags & 0x30040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.authCode
                        viewModelCodeData = viewModel.getAuthCode();
                    }
                    updateLiveDataRegistration(6, viewModelCodeData);


                    if (viewModelCodeData != null) {
                        // read viewModel.authCode.getValue()
                        viewModelCodeDataGetValue = viewModelCodeData.getValue();
                    }
            }
            if ((dirtyFlags & 0x30080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.transactionNumber2
                        viewModelNoteData = viewModel.getTransactionNumber2();
                    }
                    updateLiveDataRegistration(7, viewModelNoteData);


                    if (viewModelNoteData != null) {
                        // read viewModel.transactionNumber2.getValue()
                        viewModelNoteDataGetValue = viewModelNoteData.getValue();
                    }
            }
            if ((dirtyFlags & 0x30100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receivableValue
                        viewModelReceiptData = viewModel.getReceivableValue();
                    }
                    updateLiveDataRegistration(8, viewModelReceiptData);


                    if (viewModelReceiptData != null) {
                        // read viewModel.receivableValue.getValue()
                        viewModelReceiptDataGetValue = viewModelReceiptData.getValue();
                    }
            }
            if ((dirtyFlags & 0x30200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receivablesValue
                        viewModelDescriptionData2 = viewModel.getReceivablesValue();
                    }
                    updateLiveDataRegistration(9, viewModelDescriptionData2);


                    if (viewModelDescriptionData2 != null) {
                        // read viewModel.receivablesValue.getValue()
                        viewModelDescriptionData2GetValue = viewModelDescriptionData2.getValue();
                    }
            }
            if ((dirtyFlags & 0x30400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.transactionDateTime
                        viewModelAmountData = viewModel.getTransactionDateTime();
                    }
                    updateLiveDataRegistration(10, viewModelAmountData);


                    if (viewModelAmountData != null) {
                        // read viewModel.transactionDateTime.getValue()
                        viewModelAmountDataGetValue = viewModelAmountData.getValue();
                    }
            }
            if ((dirtyFlags & 0x30800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardDetails
                        viewModelDateData = viewModel.getCardDetails();
                    }
                    updateLiveDataRegistration(11, viewModelDateData);


                    if (viewModelDateData != null) {
                        // read viewModel.cardDetails.getValue()
                        viewModelDateDataGetValue = viewModelDateData.getValue();
                    }
            }
            // Slot 12 holds getName2(), whose text is shown in textClientName.
            if ((dirtyFlags & 0x31000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name2
                        viewModelDescriptionData = viewModel.getName2();
                    }
                    updateLiveDataRegistration(12, viewModelDescriptionData);


                    if (viewModelDescriptionData != null) {
                        // read viewModel.name2.getValue()
                        viewModelDescriptionDataGetValue = viewModelDescriptionData.getValue();
                    }
            }
            if ((dirtyFlags & 0x32000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code2
                        viewModelDueDateData = viewModel.getCode2();
                    }
                    updateLiveDataRegistration(13, viewModelDueDateData);


                    if (viewModelDueDateData != null) {
                        // read viewModel.code2.getValue()
                        viewModelDueDateDataGetValue = viewModelDueDateData.getValue();
                    }
            }
            if ((dirtyFlags & 0x34000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.extra
                        viewModelSubtitleData = viewModel.getExtra();
                    }
                    updateLiveDataRegistration(14, viewModelSubtitleData);


                    if (viewModelSubtitleData != null) {
                        // read viewModel.extra.getValue()
                        viewModelSubtitleDataGetValue = viewModelSubtitleData.getValue();
                    }
            }
            // Slot 15 holds isEnabled(); like loading, it is unboxed with null becoming false
            // before it drives the visibility of mboundView15.
            if ((dirtyFlags & 0x38000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEnabled()
                        viewModelEnabledData = viewModel.isEnabled();
                    }
                    updateLiveDataRegistration(15, viewModelEnabledData);


                    if (viewModelEnabledData != null) {
                        // read viewModel.isEnabled().getValue()
                        viewModelEnabledDataGetValue = viewModelEnabledData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEnabled().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledDataGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30010L) != 0) {

            // The UI state is applied to mboundView1, the container that also holds the included
            // retry layout (slot 1 includes slot 19).
            app.state.ViewStateBindingsKt.setViewState(this.mboundView1, viewModelStatusCodeDataGetValue);
        }
        // Only bit 17 hands mCallback67 to the retry layout, so this runs after invalidateAll but
        // not after view model or LiveData changes.
        if ((dirtyFlags & 0x20000L) != 0) {

            this.mboundView19.setRetryAction(mCallback67);
        }
        if ((dirtyFlags & 0x38000L) != 0) {

            // Example: isEnabled() emits true, slot 15 sets 0x8000, both the read block and this
            // block match 0x38000, and bindVisible receives true for mboundView15 while every
            // other view is left untouched.
            app.binding.BindingAdaptersKt.bindVisible(this.mboundView15, androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledDataGetValue);
        }
        if ((dirtyFlags & 0x30001L) != 0) {

            // The title, slot 0, is shown in mboundView16.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelTitleDataGetValue);
        }
        if ((dirtyFlags & 0x30002L) != 0) {

            // One loading value controls two views: mboundView17 and viewPrimaryInfoLoading
            // receive the same flag.
            app.binding.BindingAdaptersKt.bindVisible(this.mboundView17, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingDataGetValue);
            app.binding.BindingAdaptersKt.bindVisible(this.viewPrimaryInfoLoading, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingDataGetValue);
        }
        if ((dirtyFlags & 0x30008L) != 0) {

            // From here on each TextView follows the mask of its own slot, so a change in one
            // LiveData rewrites only that view's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCancellationProtocol, viewModelCancelDateData2GetValue);
        }
        if ((dirtyFlags & 0x30800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCardDetails, viewModelDateDataGetValue);
        }
        if ((dirtyFlags & 0x31000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textClientName, viewModelDescriptionDataGetValue);
        }
        if ((dirtyFlags & 0x34000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInstallmentInfo, viewModelSubtitleDataGetValue);
        }
        if ((dirtyFlags & 0x30200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textReceivablesValue, viewModelDescriptionData2GetValue);
        }
        if ((dirtyFlags & 0x30100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textReceivableValue, viewModelReceiptDataGetValue);
        }
        if ((dirtyFlags & 0x30040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTransactionAuthValue, viewModelCodeDataGetValue);
        }
        if ((dirtyFlags & 0x30080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTransactionCodeValue, viewModelNoteDataGetValue);
        }
        if ((dirtyFlags & 0x30020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTransactionStatus, viewModelAuthCodeDataGetValue);
        }
        if ((dirtyFlags & 0x32000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTransactionStatusValue, viewModelDueDateDataGetValue);
        }
        if ((dirtyFlags & 0x30400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTransactionValue, viewModelAmountDataGetValue);
        }
        if ((dirtyFlags & 0x30004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textValue, viewModelValueDataGetValue);
        }
        // Runs the pending bindings of the included retry layout after this binding's own, so the
        // retry action set above takes effect in the same pass.
        executeBindingsOn(mboundView19);
    }
    // callback impls
    @Override
    public final kotlin.Unit onRetryClick(int type) {
        // Handles a click in the retry layout. It reads the current view model once and, when one
        // is set, asks it to reload the transaction details; with no view model nothing happens.
        app.payment.TransactionDetailsViewModel2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.reloadTransactionDetails();
        }
        // Returns null whether or not a reload was requested.
        return null;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.value
        flag 3 (0x8L): viewModel.cancelProtocol
        flag 4 (0x10L): viewModel.uiState
        flag 5 (0x20L): viewModel.transactionStatus
        flag 6 (0x40L): viewModel.authCode
        flag 7 (0x80L): viewModel.transactionNumber2
        flag 8 (0x100L): viewModel.receivableValue
        flag 9 (0x200L): viewModel.receivablesValue
        flag 10 (0x400L): viewModel.transactionDateTime
        flag 11 (0x800L): viewModel.cardDetails
        flag 12 (0x1000L): viewModel.name2
        flag 13 (0x2000L): viewModel.code2
        flag 14 (0x4000L): viewModel.extra
        flag 15 (0x8000L): viewModel.isEnabled()
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): retryClickListener
    flag mapping end*/
}

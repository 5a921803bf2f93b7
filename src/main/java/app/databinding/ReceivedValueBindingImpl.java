/*
 * Connects one dialog layout to a SaleSimulatorViewModel through a set of dirty-flag bits.
 * LiveData change callbacks and setViewModel set bits under the object lock, and executeBindings
 * takes and clears them, re-reads only the affected LiveData and pushes the values into the views.
 * Three LiveData are observed in slots 0 to 2 through updateLiveDataRegistration, so a change
 * comes back through onFieldChange with the same slot number. Typed text flows the other way, from
 * inputField through the inverse listener into saleValue.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.saudeservice.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.callback.CallbackListener;
import app.simulator.SaleSimulatorViewModel;
import app.state.LayoutState;
import app.state.ViewStateBindingsKt;

/**
 * Binds the dialog views to a SaleSimulatorViewModel. saleValue is two-way on inputField,
 * hasProducts enables actionButton, uiState drives rootLayout through setViewState, and
 * separatorView calls loadAllPlanFees.
 */
public class ReceivedValueBindingImpl extends DialogFormBinding implements CallbackListener.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id fill slots 4 to 8 of the array that mapBindings returns;
        // slots 0 to 3 are the tagged views cast in the second constructor, which is why
        // mapBindings is asked for 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.click_to_reload, 4);
        sViewsWithIds.put(R.id.loading_layout, 5);
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.value_header, 7);
        sViewsWithIds.put(R.id.received_value_layout, 8);
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;

    /**
     * Only callback id 1 exists, set on separatorView. Without a view model, the tap does nothing.
     */
    @Override
    public final void onClick(int callbackId, View view) {
        // Copying the field to a local makes the null check and the call use the same reference
        // even if setViewModel runs in between; callbackId and view are not read.
        SaleSimulatorViewModel saleSimulatorViewModel = viewModel;
        if ((saleSimulatorViewModel) != null) {
            saleSimulatorViewModel.loadAllPlanFees();
        }
    }

    public ReceivedValueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the views indexed by slot; the other constructor
        // casts them by position, so slot numbers here and in sViewsWithIds must stay in step with
        // the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ReceivedValueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching cases 0 to 2 in onFieldChange and the ids
        // given to updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (MaterialButton) bindings[3]
            , (View) bindings[4]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (TextInputLayout) bindings[8]
            , (TextInputEditText) bindings[2]
            , (TextView) bindings[7]
            );
        this.actionButton.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputField.setTag(null);
        // Links root to this binding so it can be looked up from the root view later.
        setRootTag(root);
        // listeners
        mCallback1 = new CallbackListener(this, 1);
        // Runs after mCallback1 exists, because the first executeBindings pass installs it on
        // separatorView; it replaces the all-ones starting value of mDirtyFlags with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, and each mask tested in executeBindings (0x1f, 0x19, 0x1a, 0x1c,
                // 0x10) contains it, so this one bit refreshes every view and re-installs the
                // listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by a change callback or setViewModel counts, including one set while a
            // pass is running, because executeBindings clears the field before it reads anything.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the id of the viewModel variable
        if (9 == variableId) {
            setViewModel((SaleSimulatorViewModel) variable);
        }
        else {
            // Any other variable id changes nothing and is reported as false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SaleSimulatorViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 3 (0x8) is in masks 0x19, 0x1a and 0x1c, so a new view model makes the next
            // pass re-read and re-register all three LiveData, moving the observers off the old
            // model's LiveData.
            mDirtyFlags |= 0x8L;
        }
        // 9 is the same variable id that setVariable accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is saleValue, 1 is
        // hasProducts, 2 is uiState, whatever the handler names say; an unknown slot marks nothing
        // and returns false.
        switch (localFieldId) {
            case 0 :
                return onValueHeaderChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onReceivedValueChanged((LiveData<LayoutState>) object, fieldId);
        }
        return false;
    }
    public final boolean onValueHeaderChanged(MutableLiveData<String> ViewModelSaleValue, int fieldId) {
        // Only fieldId 0, the id a LiveData change arrives with, marks flag 0 (saleValue); any
        // other id returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLoadingChanged(LiveData<Boolean> ViewModelHasProducts, int fieldId) {
        // Same rule, marking flag 1 (0x2), which the 0x1a masks pick up to re-read hasProducts and
        // update actionButton.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onReceivedValueChanged(LiveData<LayoutState> ViewModelUiState, int fieldId) {
        // Same rule, marking flag 2 (0x4), which the 0x1c masks pick up to re-read uiState and
        // apply it to rootLayout.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that lands while the views
            // are being updated sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every block below uses this one reference; with a null view model all three LiveData
        // stay null, their slots are unregistered, and the views get false, null text and a null
        // state.
        SaleSimulatorViewModel saleSimulatorViewModel = viewModel;
        boolean viewModelHasProductsGetValue = false;
        LiveData<Boolean> viewModelHasProducts = null;
        String viewModelSaleValueGetValue = null;
        MutableLiveData<String> viewModelSaleValue = null;
        LayoutState viewModelUiState = null;
        LiveData<LayoutState> viewModelUiState1 = null;

        // 0x1f covers flags 0 to 4; when none is set, no LiveData is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = saleValue (0x1) | viewModel (0x8) | full refresh (0x10); for example, a
            // saleValue change alone sets 0x1, 0x1 & 0x19 is nonzero, and only this block and the
            // final setText run.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (saleSimulatorViewModel != null) {
                        // read viewModel.saleValue
                        viewModelSaleValue = saleSimulatorViewModel.getSaleValue();
                    }
                    // Registering before reading means later changes to saleValue come back as
                    // slot 0; passing null drops any earlier registration in that slot.
                    updateLiveDataRegistration(0, viewModelSaleValue);


                    if (viewModelSaleValue != null) {
                        // read viewModel.saleValue.getValue()
                        viewModelSaleValueGetValue = viewModelSaleValue.getValue();
                    }
            }
            // 0x1a = hasProducts (0x2) | viewModel | full refresh.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (saleSimulatorViewModel != null) {
                        // read viewModel.getHasProducts()
                        viewModelHasProducts = saleSimulatorViewModel.getHasProducts();
                    }
                    updateLiveDataRegistration(1, viewModelHasProducts);


                    if (viewModelHasProducts != null) {
                        // read viewModel.getHasProducts().getValue()
                        viewModelHasProductsGetValue = ViewDataBinding.safeUnbox(viewModelHasProducts.getValue());
                    }
            }
            // 0x1c = uiState (0x4) | viewModel | full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (saleSimulatorViewModel != null) {
                        // read viewModel.getUiState()
                        viewModelUiState1 = saleSimulatorViewModel.getUiState();
                    }
                    updateLiveDataRegistration(2, viewModelUiState1);


                    if (viewModelUiState1 != null) {
                        // read viewModel.getUiState().getValue()
                        viewModelUiState = viewModelUiState1.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.actionButton.setEnabled(viewModelHasProductsGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listeners read viewModel when they fire, so they are installed only on a full
            // refresh, not again when the view model changes.
            this.separatorView.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.inputField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            ViewStateBindingsKt.setViewState(this.rootLayout, viewModelUiState);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The inverse listener writes typed text into saleValue, whose observer marks flag 0
            // and rebinds with the same text; setText leaves the view untouched when the text is
            // unchanged, so the cursor stays put and the loop ends.
            TextViewBindingAdapter.setText(this.inputField, viewModelSaleValueGetValue);
        }
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener inputFieldandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the current text of inputField into saleValue; the write is dropped when there is
        // no view model or saleValue is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.saleValue
            //         is viewModel.saleValue.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField);
            // localize variables for thread safety
            SaleSimulatorViewModel saleSimulatorViewModel = viewModel;
            if ((saleSimulatorViewModel) != (null)) {
                MutableLiveData<String> viewModelSaleValue = saleSimulatorViewModel.getSaleValue();
                if ((viewModelSaleValue) != (null)) {
                    viewModelSaleValue.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.saleValue
        flag 1 (0x2L): viewModel.hasProducts
        flag 2 (0x4L): viewModel.uiState
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

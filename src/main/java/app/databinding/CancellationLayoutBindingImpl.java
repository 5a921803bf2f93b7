/*
 * Binds a CancelTransactionReasonViewModel to the cancellation layout in both directions. Going
 * forward, setViewModel and the LiveData callbacks set bits in mDirtyFlags, and executeBindings
 * later reads customReasonMessage into the reason input and canContinueLiveData into the submit
 * button's enabled state. Going back, a text watcher installed on a pass carrying the
 * invalidate-all bit calls customReasonInputandroidTextAttrChanged, which copies typed text into
 * customReasonMessage. Two LiveData observer slots, 0 and 1, carry the forward changes.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.saudeservice.R;

public class CancellationLayoutBindingImpl extends CancellationLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes 3 to 9 hold views located by id. The root, the input and the submit button sit
        // at 0 to 2, so mapBindings gets a 10-slot array.
        sViewsWithIds.put(R.id.button_back, 3);
        // The title is looked up by br.com.saudeservice.R.id.title, so the layout's title view must
        // carry that id to be stored at index 4.
        sViewsWithIds.put(br.com.saudeservice.R.id.title, 4);
        sViewsWithIds.put(R.id.cancellation_progress_bar, 5);
        sViewsWithIds.put(R.id.reasons_title, 6);
        sViewsWithIds.put(R.id.reasons_scroll_view, 7);
        sViewsWithIds.put(R.id.reasons_list, 8);
        sViewsWithIds.put(R.id.custom_reason_layout, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener customReasonInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.customReasonMessage
            //         writes the input text back to viewModel.customReasonMessage
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(customReasonInput);
            // viewModel.customReasonMessage != null
            boolean viewModelCustomReasonMessageJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.customReasonMessage
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCustomReasonMessage = null;
            // viewModel
            app.cancel.CancelTransactionReasonViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCustomReasonMessage = viewModel.getCustomReasonMessage();

                viewModelCustomReasonMessageJavaLangObjectNull = (viewModelCustomReasonMessage) != (null);
                if (viewModelCustomReasonMessageJavaLangObjectNull) {




                    // setValue must run on the main thread, which is where text watchers are
                    // called.
                    viewModelCustomReasonMessage.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public CancellationLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public CancellationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData observer slots: 0 for customReasonMessage and 1 for
        // canContinueLiveData.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // The tags used to find these views are cleared now that the fields hold them.
        this.submitButton.setTag(null);
        this.customReasonInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The invalidate-all bit makes the first pass both fill the views and install the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is accepted. Another id returns false, and a value of the wrong type fails the
        // cast.
        if (9 == variableId) {
            setViewModel((app.cancel.CancelTransactionReasonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.cancel.CancelTransactionReasonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReasonData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeEnabledData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeReasonData(androidx.lifecycle.MutableLiveData<java.lang.String> ReasonData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEnabledData(androidx.lifecycle.LiveData<java.lang.Boolean> EnabledData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step lets a change during this pass schedule
        // a fresh one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCustomReasonMessageData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCustomReasonMessage = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanContinueLiveData = null;
        app.cancel.CancelTransactionReasonViewModel viewModel = mViewModel;
        boolean viewModelCanContinueLiveDataData = false;
        java.lang.Boolean viewModelCanContinueLiveDataDataViewModelCanContinueLiveData = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel != null ? viewModel.customReasonMessage : null
                    viewModelCustomReasonMessage = ((viewModel != null) ? viewModel.getCustomReasonMessage() : null);
                    updateLiveDataRegistration(0, viewModelCustomReasonMessage);
                    // read viewModel.customReasonMessage.getValue()
                    if (viewModelCustomReasonMessage != null) {
                        viewModelCustomReasonMessageData = viewModelCustomReasonMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel != null ? viewModel.canContinueLiveData : null
                    viewModelCanContinueLiveData = ((viewModel != null) ? viewModel.getCanContinueLiveData() : null);
                    updateLiveDataRegistration(1, viewModelCanContinueLiveData);

                    // read viewModel.canContinueLiveData.getValue()
                    if (viewModelCanContinueLiveData != null) {
                        viewModelCanContinueLiveDataDataViewModelCanContinueLiveData = viewModelCanContinueLiveData.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canContinueLiveData.getValue())
                    viewModelCanContinueLiveDataData = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanContinueLiveDataDataViewModelCanContinueLiveData);
            }
        }
        // The write shares the read's mask. Outside it, the default false would disable the button
        // with no change behind it.
        if ((dirtyFlags & 0xeL) != 0) {

            this.submitButton.setEnabled(viewModelCanContinueLiveDataData);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customReasonInput, viewModelCustomReasonMessageData);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The three null callbacks leave only the inverse listener wired to text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.customReasonInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, customReasonInputandroidTextAttrChanged);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.customReasonMessage
        flag 1 (0x2L): viewModel.canContinueLiveData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}

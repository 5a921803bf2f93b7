/*
 * Binds a partial-cancellation view model to a layout. Three LiveData values of the view model
 * drive the description text, the amount input and the confirm button's enabled state, and edits
 * typed into the input are written back to the amount LiveData. Setters and LiveData callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those
 * bits and refreshes just the views whose bits are set, with the flag word guarded by this
 * object's monitor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.saudeservice.R;

public class CancellationLayoutBinding2 extends PaymentMethodBinding2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout view ids to fixed slots 4 to 11 of the bindings array. Slots 0 to 3 hold the
     * root and the three views found through their binding tags, for 12 slots in all.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.button_back, 4);
        sViewsWithIds.put(br.com.saudeservice.R.id.title, 5);
        sViewsWithIds.put(R.id.cancellation_progress_bar, 6);
        sViewsWithIds.put(R.id.radio_group_title, 7);
        sViewsWithIds.put(R.id.cancellation_type_radio_group, 8);
        sViewsWithIds.put(R.id.radio_partial_value, 9);
        sViewsWithIds.put(R.id.radio_total_value, 10);
        sViewsWithIds.put(R.id.partial_value_layout, 11);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x10
     * before any bind runs.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CancellationLayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the root's views into a 12-entry array, then hands it to the array constructor.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public CancellationLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0x3 is the number of LiveData slots this binding observes, matching local field ids
        // 0 to 2 used by onFieldChange.
        super(bindingComponent, root,
                0x3,
                (android.widget.ImageView) bindings[4],
                (com.google.android.material.button.MaterialButton) bindings[3],
                (android.widget.ProgressBar) bindings[6],
                (android.widget.RadioGroup) bindings[8],
                (com.google.android.material.textfield.TextInputEditText) bindings[1],
                (com.google.android.material.textfield.TextInputLayout) bindings[11],
                (android.widget.TextView) bindings[7],
                (android.widget.RadioButton) bindings[9],
                (android.widget.RadioButton) bindings[10],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[2]
        );
        // These views, like the root at slot 0, were located by their binding tags, and the tags
        // are cleared once the views are captured.
        this.confirmButton.setTag(null);
        this.descriptionText.setTag(null);
        this.inputField.setTag(null);

        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view, then invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x10 matches every mask tested in executeBindings, so the next pass
                // refreshes all views and also attaches the text watcher, which only this bit
                // triggers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set dirty bit means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9, the view model, is accepted. Any other id leaves the binding
        // unchanged and returns false.
        if (9 == variableId) {
            setViewModel((app.cancel.PartialCancellationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.cancel.PartialCancellationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of all three value masks, so a new view model refreshes every bound
            // view and re-registers all three LiveData observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the formatted
        // operation value, 1 the amount text and 2 the validity flag.
        switch (localFieldId) {
            case 0 :
                return onFormattedOperationValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onMutableAmountText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onValueValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onFormattedOperationValue(androidx.lifecycle.LiveData<java.lang.String> viewModelFormattedOperationValue, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, marks the bit. Other ids are
        // ignored and return false, and the two handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onMutableAmountText(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onValueValid(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelValueValid, int fieldId) {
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
            // Copies and clears the flags inside the lock, so a change arriving while views are
            // updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFormattedOperationValueGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmountText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFormattedOperationValue = null;
        app.cancel.PartialCancellationViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelValueValid = null;
        java.lang.String viewModelAmountTextGetValue = null;
        java.lang.Boolean viewModelValueValidGetValue = null;
        boolean viewModelValueValidSafeUnbox = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers bit 0, the view model bit and the full-invalidation bit. For example,
            // after only the amount text changes the flags are 0x2, so this block and the
            // description update are skipped while the 0x1a blocks run.
            if ((dirtyFlags & 0x19L) != 0) {

                        // read viewModel != null ? viewModel.formattedOperationValue : null
                viewModelFormattedOperationValue = ((viewModel != null) ? viewModel.getFormattedOperationValue() : null);

                        // Re-points observer slot 0 at the current LiveData, or clears it when the
                        // view model is null, so later changes arrive through onFieldChange.
                        updateLiveDataRegistration(0, viewModelFormattedOperationValue);


                if (viewModelFormattedOperationValue != null) {
                    // read viewModel.formattedOperationValue.getValue()
                    viewModelFormattedOperationValueGetValue = viewModelFormattedOperationValue.getValue();
                }


            }
            if ((dirtyFlags & 0x1aL) != 0) {

                        // read viewModel != null ? viewModel.amountText : null
                viewModelAmountText = ((viewModel != null) ? viewModel.getAmountText() : null);

                        updateLiveDataRegistration(1, viewModelAmountText);


                if (viewModelAmountText != null) {
                    // read viewModel.amountText.getValue()
                    viewModelAmountTextGetValue = viewModelAmountText.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                        // read viewModel != null ? viewModel.valueValid : null
                viewModelValueValid = ((viewModel != null) ? viewModel.getValueValid() : null);

                        updateLiveDataRegistration(2, viewModelValueValid);


                if (viewModelValueValid != null) {
                    // read viewModel.valueValid.getValue()
                    viewModelValueValidGetValue = viewModelValueValid.getValue();
                }


                // read safeUnbox(viewModel.valueValid.getValue())
                viewModelValueValidSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelValueValidGetValue);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.confirmButton.setEnabled(viewModelValueValidSafeUnbox);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, viewModelAmountTextGetValue);
        }
        // Runs only on full invalidation, so the watcher is attached then and not on ordinary
        // value changes.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAmountandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelFormattedOperationValueGetValue);
        }
    }
    // Listener Stub Implementations
    public androidx.databinding.InverseBindingListener etAmountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Pushes the input's current text back into the view model's amountText, and writes
        // nothing when the view model or that LiveData is null. The write marks bit 0x2 through
        // onMutableAmountText, so the text is bound back to the field on the next pass.
        @Override
        public void onChange() {
            // Inverse of viewModel.amountText.getValue()
            //         is viewModel.amountText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField);
            // localize variables for thread safety
            // viewModel
            app.cancel.PartialCancellationViewModel viewModel1 = viewModel;
            // viewModel.amountText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmountText1 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel1) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAmountText1 = viewModel1.getAmountText();

                if (viewModelAmountText1 != null) {
                    viewModelAmountText1.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.formattedOperationValue
        flag 1 (0x2L): viewModel.amountText
        flag 2 (0x4L): viewModel.valueValid
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

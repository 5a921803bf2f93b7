/*
 * Binds the split dialog layout to a SplitCollectViewModel, mapping 30 view slots into
 * TransferSplitBinding and driving one view, statusText, from two LiveData sources. splitWithTax
 * sets that view's visibility and statusText sets its text. Each source is observed as a local
 * field, and a change sets its own dirty bit. executeBindings copies and clears the bits, re-reads
 * and re-registers only the LiveData whose bits are set, then applies visibility and text. Setting
 * the view model sets a bit that forces both sources to be read again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.saudeservice.R;

public class SplitDialogBinding extends TransferSplitBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1, the status text, is not in this table; slots 2 to 29 are
        // the ids below, so mapBindings is asked for 30 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.information_layout, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
        sViewsWithIds.put(R.id.supplier_name, 4);
        sViewsWithIds.put(R.id.split_description, 5);
        sViewsWithIds.put(R.id.toggle_button_group, 6);
        sViewsWithIds.put(R.id.btn_money_input, 7);
        sViewsWithIds.put(R.id.btn_percentile_input, 8);
        sViewsWithIds.put(R.id.transfer_value_title, 9);
        sViewsWithIds.put(R.id.transfer_value_layout, 10);
        sViewsWithIds.put(R.id.text_view_installment_value, 11);
        sViewsWithIds.put(R.id.layout_percent_value, 12);
        sViewsWithIds.put(R.id.input_layout_percent, 13);
        sViewsWithIds.put(R.id.edit_text_percent, 14);
        sViewsWithIds.put(R.id.text_view_percent, 15);
        sViewsWithIds.put(R.id.layout_money_value, 16);
        sViewsWithIds.put(R.id.input_layout_money, 17);
        sViewsWithIds.put(R.id.edit_text_money, 18);
        sViewsWithIds.put(R.id.text_view_currency, 19);
        sViewsWithIds.put(R.id.tax_division_button, 20);
        sViewsWithIds.put(R.id.tax_division_button_text, 21);
        sViewsWithIds.put(R.id.tax_sharing_layout, 22);
        sViewsWithIds.put(R.id.transaction_tax_title, 23);
        sViewsWithIds.put(R.id.transaction_tax_description, 24);
        sViewsWithIds.put(R.id.transaction_tax_label, 25);
        sViewsWithIds.put(R.id.split_with_tax_checkbox, 26);
        sViewsWithIds.put(R.id.bottom_button_layout, 27);
        sViewsWithIds.put(R.id.button_cancel_splits, 28);
        sViewsWithIds.put(R.id.button_confirm_splits, 29);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SplitDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public SplitDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; for example,
        // bottomButtonLayout is slot 27 and btnClose is slot 3. Local field count 2 covers
        // splitWithTax and statusText.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[28]
            , (com.google.android.material.button.MaterialButton) bindings[29]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckBox) bindings[26]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The status text is the only non-root view whose tag is cleared, and it is the one view
        // this binding updates.
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 stands for a full refresh and falls in both masks 0xd and 0xe, so the first
                // executeBindings reads and applies both values.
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
        // Only variable id 9 is accepted, the same id notifyPropertyChanged reports in
        // setViewModel; any other id returns false.
        if (9 == variableId) {
            setViewModel((app.remotetransaction.SplitCollectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.remotetransaction.SplitCollectViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new or null model re-reads both LiveData fields and
            // moves their observers off the old model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids match the calls to updateLiveDataRegistration: 0 is splitWithTax and 1 is
        // statusText; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSplitWithTax((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeStatusText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeStatusText(androidx.lifecycle.LiveData<java.lang.String> StatusText, int fieldId) {
        // Only field id 0 sets the status text bit 0x2, and returning true lets the base class
        // schedule a rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for splitWithTax, which sets bit 0x1.
     */
    public final boolean onChangeSplitWithTax(androidx.lifecycle.LiveData<java.lang.Boolean> SplitWithTax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a LiveData change during this pass sets a fresh
        // bit and is bound on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelStatusText = null;
        boolean viewModelSplitWithTaxGetValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSplitWithTax = null;
        app.remotetransaction.SplitCollectViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelSplitWithTaxGetValueJavaLangBoolean = null;
        java.lang.String viewModelStatusTextGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: with flags 0x1 (only splitWithTax changed), 0x1 & 0xd is 1 and 0x1 & 0xe is
            // 0, so visibility is refreshed and the text is left as it is.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.splitWithTax
                        viewModelSplitWithTax = viewModel.getSplitWithTax();
                    }
                // With no model this passes null, which removes any earlier observer for field 0.
                updateLiveDataRegistration(0, viewModelSplitWithTax);


                if (viewModelSplitWithTax != null) {
                    // read viewModel.splitWithTax.getValue()
                    viewModelSplitWithTaxGetValueJavaLangBoolean = viewModelSplitWithTax.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.splitWithTax.getValue())
                viewModelSplitWithTaxGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSplitWithTaxGetValueJavaLangBoolean);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusText
                        viewModelStatusText = viewModel.getStatusText();
                    }
                // As for field 0, a null model here removes the statusText observer.
                updateLiveDataRegistration(1, viewModelStatusText);


                if (viewModelStatusText != null) {
                    // read viewModel.statusText.getValue()
                    viewModelStatusTextGetValue = viewModelStatusText.getValue();
                }
            }
        }
        // Both view updates reuse the masks of the reads, so a view is touched only when the value
        // feeding it was re-read above.
        if ((dirtyFlags & 0xdL) != 0) {
            app.binding.BindingAdaptersKt.bindVisible(this.statusText, viewModelSplitWithTaxGetValueBoolean);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null text from a missing model or an unset LiveData is passed straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelStatusTextGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Connects a filter sheet made of text inputs, two chip groups and apply, clear and close buttons
 * to a binding object that has no variables and observes nothing. The constructors locate each
 * view through the id-to-slot table, pass them to the superclass in its parameter order and then
 * reset the dirty state. After that, a rebind only clears the single dirty flag, so every view
 * keeps whatever the layout or outside code puts in it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.saudeservice.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FilterSheetBinding extends ChipFilterBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each layout id to its slot in the array that mapBindings fills; slot 0 is the root,
        // so the ids use slots 1 to 17 and the array size is 18. A new id here also needs a larger
        // size in the first constructor and a matching cast in the second.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.text_base_filter_title, 2);
        sViewsWithIds.put(R.id.btn_apply, 3);
        sViewsWithIds.put(R.id.client_name_input_layout, 4);
        sViewsWithIds.put(R.id.client_name_field, 5);
        sViewsWithIds.put(R.id.client_document_input_layout, 6);
        sViewsWithIds.put(R.id.client_document_input_value, 7);
        sViewsWithIds.put(R.id.label_link_type, 8);
        sViewsWithIds.put(R.id.group_method_type, 9);
        sViewsWithIds.put(R.id.chip_email, 10);
        sViewsWithIds.put(R.id.chip_whatsapp, 11);
        sViewsWithIds.put(R.id.chip_sms, 12);
        sViewsWithIds.put(R.id.label_order_type, 13);
        sViewsWithIds.put(R.id.group_charge_type, 14);
        sViewsWithIds.put(R.id.credit_chip, 15);
        sViewsWithIds.put(R.id.recurrence_chip, 16);
        sViewsWithIds.put(R.id.btn_clear, 17);
    }

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, because this class never registers any LiveData or
        // observable to watch.
        return false;
    }

    public FilterSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public FilterSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot given in sViewsWithIds, and the argument order must match
        // the superclass constructor; for example btn_close is slot 1 and goes in as the third
        // MaterialButton. A wrong slot fails with ClassCastException.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[3]
            , (MaterialButton) bindings[17]
            , (MaterialButton) bindings[1]
            , (Chip) bindings[10]
            , (Chip) bindings[12]
            , (Chip) bindings[11]
            , (TextInputLayout) bindings[6]
            , (TextInputEditText) bindings[7]
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[4]
            , (Chip) bindings[15]
            , (ChipGroup) bindings[14]
            , (ChipGroup) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (Chip) bindings[16]
            , (TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer ran right after the superclass constructor returned and set
        // every bit; invalidateAll narrows that to the single 0x1 flag and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and ignores the value, so setting a variable on this binding
        // changes nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view depends on data, so a pass only clears the flag, and hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Binds a layout of eleven fixed views that takes no variables. The static table gives each view
 * id a slot from 1 to 11 in the array that mapBindings fills, and slot 0 holds the root
 * ConstraintLayout. The second constructor passes those slots to the base class as ten text views
 * and one image button. Nothing is observed, so the dirty flag only records that a first binding
 * pass is owed, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.saudeservice.R;

public class CancelInfoBinding extends CancelInfoBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must stay unique and below the size of 12 given to mapBindings, because the
        // second constructor reads the views back by these same numbers.
        sViewsWithIds.put(R.id.image_btn_close, 1);
        sViewsWithIds.put(R.id.card_info_title, 2);
        sViewsWithIds.put(R.id.card_info_filtered_total_title, 3);
        sViewsWithIds.put(R.id.card_info_filtered_total_message, 4);
        sViewsWithIds.put(R.id.card_info_receipts_title, 5);
        sViewsWithIds.put(R.id.card_info_receipts_message, 6);
        sViewsWithIds.put(R.id.card_info_retentions_title, 7);
        sViewsWithIds.put(R.id.card_info_retentions_message, 8);
        sViewsWithIds.put(R.id.card_info_taxes_title, 9);
        sViewsWithIds.put(R.id.card_info_taxes_message, 10);
        sViewsWithIds.put(R.id.card_info_warning, 11);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set. The constructor's call to invalidateAll narrows it to 0x1, and
     * executeBindings resets it to 0, after which hasPendingBindings reports false.
     */
    public long dirtyFlags = -1;

    public CancelInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public CancelInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no LiveData or observable is registered. Arguments
        // follow the base constructor's order, not slot order; for example, slot 4 comes first.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[11], (android.widget.ImageButton) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}

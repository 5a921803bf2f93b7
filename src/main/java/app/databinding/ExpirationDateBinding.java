/*
 * Binds a layout of five fixed views that takes no variables. The static table assigns slots 1 to
 * 5 of a six-slot array to the view ids, and slot 0 holds the root ConstraintLayout. The
 * constructor passes those views to the base class as a button, a chip group, a checkbox and two
 * text views. Nothing is observed, so the dirty flag only records that the first pass is due, and
 * executeBindings clears it.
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

public class ExpirationDateBinding extends ExpirationDateBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number here must match the index the second constructor reads and stay below
        // the array size of 6.
        sViewsWithIds.put(R.id.order_expiration_date_title, 1);
        sViewsWithIds.put(R.id.order_expiration_date_description, 2);
        sViewsWithIds.put(R.id.expiration_date_chip_group, 3);
        sViewsWithIds.put(R.id.expiration_eternal_checkbox, 4);
        sViewsWithIds.put(R.id.button_accept_date, 5);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Begins with every bit set. invalidateAll in the constructor sets it to 0x1, and the first
     * executeBindings sets it to 0.
     */
    public long dirtyFlags = -1;

    public ExpirationDateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ExpirationDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.button.MaterialButton) bindings[5], (com.google.android.material.chip.ChipGroup) bindings[3], (android.widget.CheckBox) bindings[4], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]);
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
        // Reports any id as set while storing nothing, because the class has no bindable variable.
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

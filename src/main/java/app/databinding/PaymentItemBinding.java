/*
 * Binds a payment card layout with a status chip and text views for value, date, supplier name and
 * status, and has no variables or observed fields. The static id table puts each view in a fixed
 * slot of the mapped array. The second constructor passes those slots to PaymentStatusBinding in
 * that class's parameter order. Dirty flags only record that a pass is due; executeBindings clears
 * them without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.saudeservice.R;

public class PaymentItemBinding extends PaymentStatusBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root card and slots 1 to 5 follow this table, giving the array size of 6
        // used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payment_status_chip, 1);
        sViewsWithIds.put(R.id.payment_value, 2);
        sViewsWithIds.put(R.id.payment_date, 3);
        sViewsWithIds.put(R.id.supplier_name, 4);
        sViewsWithIds.put(R.id.payment_status, 5);
    }
    @NonNull
    public final com.google.android.material.card.MaterialCardView rootCard;

    public PaymentItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public PaymentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from slot order: the parent expects date, status, chip, value
        // and supplier name, which are slots 3, 5, 1, 2 and 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.chip.Chip) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.rootCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the root's tag once mapping is done, before setRootTag stores this binding on it.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used; hasPendingBindings stays true until
                // executeBindings resets it to 0.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

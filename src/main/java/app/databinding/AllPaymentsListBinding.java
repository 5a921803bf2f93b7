/*
 * Binds a LinearLayout that wraps one RecyclerView, with no variables and no observed data. The
 * constructor takes both views from a two-slot array filled by mapBindings and hands the
 * RecyclerView to the base class. The dirty flag only records that an invalidation is pending, and
 * executeBindings clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.saudeservice.R;

public class AllPaymentsListBinding extends RecyclerBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    public static final SparseIntArray SPARSE_VIEW_IDS;

    static {
        // Only the RecyclerView is looked up by id, into slot 1; slot 0, the container, is filled
        // from its binding tag.
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.all_payments_list, 1);
    }

    public AllPaymentsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_VIEW_IDS));
    }

    public AllPaymentsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]
        );
        allPaymentsContainer = (LinearLayout) bindings[0];
        // Clears the binding tag that marked the container for mapBindings.
        allPaymentsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout allPaymentsContainer;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing feeds this layout.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing anything, since the layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

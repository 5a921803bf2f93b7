/*
 * Binding for a product list screen whose layout has no binding expressions. It keeps the nested
 * scroll view root and passes the recycler to BaseListBinding. Its dirty mask only tracks whether
 * a pass is pending: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.simulator.SaleSimulatorViewModel;
import br.com.saudeservice.R;

public class ProductListBindingImpl extends BaseListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdsToIndex;
    static {
        viewIdsToIndex = new SparseIntArray();
        // Only the recycler needs an id entry; slot 0 is the root view handed to mapBindings.
        viewIdsToIndex.put(R.id.recycler_view_product_list, 1);
    }
    @NonNull
    public final NestedScrollView mboundView0;

    /**
     * All bits are set at creation, so hasPendingBindings reports true until the first pass.
     */
    public long dirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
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
        // Accepts only variable id 9 and forwards it to the empty setViewModel, so the value is
        // not kept.
        if (9 == variableId) {
            setViewModel((SaleSimulatorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // the layout has no expressions that read the view model
    @Override
    public void setViewModel(@Nullable SaleSimulatorViewModel viewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ProductListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: 0 is the root scroll view and 1 is the recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdsToIndex));
    }
    public ProductListBindingImpl(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        // The root is kept in its own field, and its tag is cleared before invalidateAll schedules
        // the first pass.
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}

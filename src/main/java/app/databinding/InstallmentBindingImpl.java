/*
 * Concrete binding for an installment screen whose layout has no binding expressions. It maps five
 * views into BaseScrollBinding and keeps a dirty bitmask only to report pending work. Construction
 * maps the views, clears a tag and calls invalidateAll; every later executeBindings just clears
 * the mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.simulator.SaleSimulatorViewModel;
import br.com.saudeservice.R;

public class InstallmentBindingImpl extends BaseScrollBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdsToIndex;
    static {
        // Maps each listed id to its slot in the bindings array; slot 0, the root scroll view, has
        // no entry here.
        viewIdsToIndex = new SparseIntArray();
        viewIdsToIndex.put(R.id.layout_installment_content, 1);
        viewIdsToIndex.put(R.id.layout_tax_warning, 2);
        viewIdsToIndex.put(R.id.image_view_warning, 3);
        viewIdsToIndex.put(R.id.recycler_view_installment, 4);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings.
     */
    public long dirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only resets the mask; the lock keeps that reset
            // consistent with invalidateAll running on another thread.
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
        // Only variable id 9 is accepted; any other id returns false, telling the caller that this
        // binding ignored it.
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

    public InstallmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: slot 0 is the scroll view and slots 1 to 4 are the ids listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdsToIndex));
    }
    public InstallmentBindingImpl(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (RecyclerView) bindings[4]
            , (NestedScrollView) bindings[0]
            );
        // Tags are cleared after mapping, and invalidateAll runs last so the first pass is
        // scheduled only once every field is set.
        this.scrollContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}

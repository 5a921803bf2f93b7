/*
 * Concrete binding that finds five views in fragment_supplier_details. It passes the actions
 * container, refresh layout, supplier name text and recycler view to ListLayoutBinding, and keeps
 * the root LinearLayout itself. setDataModel stores the model in the inherited dataModel field and
 * sets dirty bit 0x1, while invalidateAll sets bit 0x2. Either way requestRebind leads to
 * executeBindings, which clears every bit without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.payments.SupplierDetailsViewModel;

import br.com.saudeservice.R;

/**
 * Binding of fragment_supplier_details: the supplier's list with its pull-to-refresh container.
 * The model is held for the screen; the list itself is filled by the screen's adapters.
 */
public class FragmentSupplierDetailsBinding extends ListLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 must match the order of the casts handed to the superclass constructor:
        // LinearLayout, SwipeRefreshLayout, TextView, RecyclerView.
        sViewsWithIds.put(R.id.actions_container, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.supplier_name, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true from construction until the
     * first executeBindings.
     */
    public long dirtyFlags = -1;

    public FragmentSupplierDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the array as the root in slot 0 plus the four views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FragmentSupplierDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which is why onFieldChange
        // can always return false.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (SwipeRefreshLayout) bindings[2],
                (TextView) bindings[3], (RecyclerView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR means a pending 0x1 from setDataModel is replaced. For
            // example, flags 0x1 become 0x2, still nonzero, so a rebind stays pending.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // dataModel is not reachable through this generic setter, so the model can only be set
        // with setDataModel.
        return false;
    }

    @Override
    public void setDataModel(@Nullable SupplierDetailsViewModel dataModel) {
        // The model is stored before the dirty bit is raised. Starting from flags 0, this leaves
        // 0x1, which hasPendingBindings reports as true until executeBindings zeros it.
        this.dataModel = dataModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; no view is updated from dataModel here.
            dirtyFlags = 0;
        }
    }
}

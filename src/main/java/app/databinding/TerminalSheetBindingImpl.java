/*
 * Binding for a sheet with a title, a description and a recycler of terminals, none driven by
 * binding expressions. The three views go to BaseRecyclerBinding and the root ConstraintLayout is
 * kept here. The dirty mask only records that a pass is pending: invalidateAll sets it and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.saudeservice.R;

public class TerminalSheetBindingImpl extends BaseRecyclerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdsToIndex;
    static {
        viewIdsToIndex = new SparseIntArray();
        viewIdsToIndex.put(R.id.sheet_title, 1);
        viewIdsToIndex.put(R.id.sheet_description, 2);
        viewIdsToIndex.put(R.id.recycler_view_terminals, 3);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * Every bit is set at construction, so the binding starts with pending work.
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
            // Uses 0x1 as its full-invalidation flag, the only bit this class sets.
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
        // Returns true for every variable id without storing or using the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public TerminalSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the title, 2 the description and 3 the recycler, matching
        // the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdsToIndex));
    }
    public TerminalSheetBindingImpl(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // The base constructor takes the recycler first, then the description and the title, so
        // the slots are passed in reverse order.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}

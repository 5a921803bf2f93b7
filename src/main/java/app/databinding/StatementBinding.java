/*
 * Concrete binding for the statement layout. It declares no binding expressions, so it observes no
 * fields and its setViewModel stores nothing. dirtyFlags only records that a pass is pending:
 * invalidateAll sets 0x2 and executeBindings clears it, and that is all hasPendingBindings
 * reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.simulator.SaleSimulatorViewModel;

import br.com.saudeservice.R;

public class StatementBinding extends BaseStatementBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final NestedScrollView scrollContainer;

    public StatementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views are collected into 7 slots: index 0 is the scroll container and 1 to 6 come
        // from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public StatementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the observed-field count, since nothing here registers LiveData.
        super(bindingComponent, root, 0, (TextView) bindings[5], (ConstraintLayout) bindings[4], (TextView) bindings[2], (ConstraintLayout) bindings[1], (RecyclerView) bindings[6], (RecyclerView) bindings[3]);
        scrollContainer = (NestedScrollView) bindings[0];
        scrollContainer.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 keeps hasPendingBindings true until the next executeBindings.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 9 is accepted and reported as handled. It routes to the setViewModel below, which
        // keeps nothing, so mViewModel stays unchanged.
        if (9 == variableId) {
            setViewModel((SaleSimulatorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SaleSimulatorViewModel viewModel) {}

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, change callbacks are never handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no views to update, so the pass only clears the pending flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        // Maps the ids of the debit and credit containers, tags and lists to the indices the
        // superclass constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.debit_tag_container, 1);
        sViewsWithIds.put(R.id.debit_tag, 2);
        sViewsWithIds.put(R.id.recycler_view_debit, 3);
        sViewsWithIds.put(R.id.credit_tag_container, 4);
        sViewsWithIds.put(R.id.credit_tag, 5);
        sViewsWithIds.put(R.id.recycler_view_credit, 6);
    }
}

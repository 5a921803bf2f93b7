/*
 * Binds the history fragment layout, which has no data expressions, so binding only tracks a
 * single dirty bit and clears it. The constructor locates nine views: two tagged ones,
 * listContainer and rootFrame, plus seven found by id that go to the OrdersRefreshBinding
 * superclass. A HistoryViewModel is accepted under variable id 9 but is not stored, and no
 * LiveData is observed. invalidateAll and executeBindings only set and clear dirtyFlags, which
 * drives hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.history.HistoryViewModel;

import br.com.saudeservice.R;

public class HistoryFragmentBindingImpl extends OrdersRefreshBinding {
    public long dirtyFlags = -1L;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final FrameLayout rootFrame;

    static {
        // Slots start at 2 because slots 0 and 1 hold the tagged listContainer and rootFrame.
        viewIdMap.put(R.id.retry_container, 2);
        viewIdMap.put(R.id.list_filter, 3);
        viewIdMap.put(R.id.history_fragment_main_layout, 4);
        viewIdMap.put(R.id.swipe_container, 5);
        viewIdMap.put(R.id.transaction_list, 6);
        viewIdMap.put(R.id.no_sale_found, 7);
        viewIdMap.put(R.id.history_fragment_progress_bar, 8);
    }

    public HistoryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array: two tagged views plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }

    public HistoryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are registered. Each slot is cast
        // to the type the superclass parameter expects, for example slot 3 (list_filter) as a
        // RecyclerView.
        super(bindingComponent, root, 0, (LinearLayout)bindings[4], (ProgressBar)bindings[8], (RecyclerView)bindings[3], (LinearLayout)bindings[7], (View)bindings[2], (SwipeRefreshLayout)bindings[5], (RecyclerView)bindings[6]);
        listContainer = (LinearLayout) bindings[0];
        listContainer.setTag(null);
        rootFrame = (FrameLayout) bindings[1];
        rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit value 2 is the only flag this class uses. Setting it makes hasPendingBindings
            // true until executeBindings clears it.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for id 9 even though setViewModel keeps nothing, so callers see the
        // variable as accepted.
        if (9 == variableId) {
            setViewModel((HistoryViewModel)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // The layout has no expressions that use the view model
    @Override
    public void setViewModel(@Nullable HistoryViewModel viewModel) {}

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observer is ever registered, so there is never a field change to act on.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags, with no view updates, which makes hasPendingBindings return false
        // afterward.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}

/*
 * Binds the LayoutState LiveData of a SplitViewModel to the root frame through
 * ViewStateBindingsKt.setViewState, and hosts an included error_state_view binding. setViewModel
 * and LiveData changes set bits in mDirtyFlags. executeBindings takes and clears those bits, moves
 * observer slot 0 onto the view model's getState() and passes its current value to setViewState.
 * The included binding is invalidated, checked for pending work, given the lifecycle owner and
 * executed alongside this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.receivables.SplitViewModel;
import app.state.LayoutState;
import app.state.ViewStateBindingsKt;

import br.com.saudeservice.R;

public class SuppliersBinding extends ListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Index 0, the root, includes error_state_view, whose binding is stored at index 1 of the
        // six-entry bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
                0,
                new String[] {"error_state_view"},
                new int[] {1},
                new int[] {R.layout.error_state_view});
        // Views found only by id, at indexes 2 to 5. The array constructor passes them on to
        // ListBinding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_layout, 2);
        sViewsWithIds.put(R.id.text_view_empty_sub_title, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.recycler_view_suppliers, 5);
    }

    // Bit 0: state LiveData, bit 1: view model, bit 2: full rebind
    public long mDirtyFlags = -1L;
    @Nullable
    public final ContainerBaseBinding errorStateBinding;
    @NonNull
    public final FrameLayout frameRoot;

    public SuppliersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public SuppliersBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The local field count of 1 is the single observer slot used for getState().
        super(
                bindingComponent,
                root,
                1,
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[2],
                (RecyclerView) bindings[5],
                (TextView) bindings[3]);
        this.errorStateBinding = (ContainerBaseBinding) bindings[1];
        // Routes the included binding's rebind requests through this binding, so both update in
        // one pass.
        setContainedBinding(this.errorStateBinding);

        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 alone forces the next pass to rebind, because the 0x7 test in
            // executeBindings includes it.
            mDirtyFlags = 0x4L;
        }
        errorStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted, and its value is cast to SplitViewModel. Any other id
        // returns false.
        if (9 == variableId) {
            setViewModel((SplitViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SplitViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read getState() from the new view model and re-register
            // slot 0 on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSuppliersData((LiveData<LayoutState>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the LiveData value, sets bit 0x1 and returns true. Other field
     * ids return false and cause no rebind.
     */
    public final boolean onChangeSuppliersData(LiveData<LayoutState> SuppliersData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change during this pass sets new bits
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LiveData<LayoutState> viewModelSuppliersData = null;
        LayoutState viewModelSuppliersDataValue = null;
        SplitViewModel viewModel = mViewModel;

        // Any of the three bits re-reads the state. With a null view model, slot 0 is moved onto
        // null, and the value stays null.
        if ((dirtyFlags & 0x7L) != 0) {
                viewModelSuppliersData = ((viewModel != null) ? viewModel.getState() : null);
            updateLiveDataRegistration(0, viewModelSuppliersData);

                if (viewModelSuppliersData != null) {
                    viewModelSuppliersDataValue = viewModelSuppliersData.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // setViewState receives null when the view model, its LiveData or the LiveData's
            // current value is null.
            ViewStateBindingsKt.setViewState(this.frameRoot, viewModelSuppliersDataValue);
        }
        // Runs the included error-state binding's pending updates in the same pass.
        executeBindingsOn(errorStateBinding);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the included binding so its LiveData is observed under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        errorStateBinding.setLifecycleOwner(lifecycleOwner);
    }
}

/*
 * Binds a list screen that has an included error-state layout to a SplitViewModel, applying its
 * splitsState LiveData to the root layout through ViewStateBindingsKt.setViewState. Dirty bits
 * from setViewModel or a splitsState change drive executeBindings, which re-reads and re-observes
 * splitsState and then runs the pending bindings of the included ContainerBaseBinding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are each forwarded to that included
 * binding so parent and child stay in step.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.receivables.SplitViewModel;
import app.state.LayoutState;
import app.state.ViewStateBindingsKt;

public class RecyclerStateBinding extends ListBindingBase  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The included error_state_view layout sits inside the root view (index 0) and takes
        // binding slot 1; the array is sized for the five slots that mapBindings fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"error_state_view"},
            new int[] {1},
            new int[] {br.com.saudeservice.R.layout.error_state_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.saudeservice.R.id.empty_layout, 2);
        sViewsWithIds.put(br.com.saudeservice.R.id.content_layout, 3);
        sViewsWithIds.put(br.com.saudeservice.R.id.recycler_view, 4);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @Nullable
    public final ContainerBaseBinding mboundView1;

    public RecyclerStateBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public RecyclerStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed LiveData slot, splitsState. Slots 2, 3 and 4 hold the empty
        // layout, the swipe-refresh content layout and the recycler view.
        super(bindingComponent, root, 1
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView1 = (ContainerBaseBinding) bindings[1];
        // Links the child to this binding so that its rebind requests are routed through the
        // parent.
        setContainedBinding(this.mboundView1);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding must be invalidated as well, or it would keep stale values after a
        // full rebind.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding observes LiveData of its own, so it needs the same lifecycle owner.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onListDataChanged((androidx.lifecycle.LiveData<LayoutState>) object, fieldId);
        }
        return false;
    }
    public final boolean onListDataChanged(androidx.lifecycle.LiveData<LayoutState> ListData, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SplitViewModel viewModel = this.mViewModel;
        LayoutState viewModelSplitsStateGetValue = null;

        // 0x7 covers splitsState (0x1), the view model (0x2) and a full rebind (0x4); any of these
        // re-reads the state and moves the observer in slot 0. With a null view model, the state
        // passed on is null.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData<LayoutState> viewModelSplitsState = null;
            if (viewModel != null) {
                // read viewModel.splitsState
                viewModelSplitsState = viewModel.getSplitsState();
            }
            updateLiveDataRegistration(0, viewModelSplitsState);
            if (viewModelSplitsState != null) {
                // read viewModel.splitsState.getValue()
                viewModelSplitsStateGetValue = viewModelSplitsState.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewStateBindingsKt.setViewState(rootLayout, viewModelSplitsStateGetValue);
        }
        // Runs the included binding's own pending work in the same pass, after the parent state
        // has been applied.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.splitsState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

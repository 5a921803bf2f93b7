/*
 * Binds a list screen to a SplitViewModel: its root LinearLayout holds an included error-state
 * layout plus empty, content and recycler views. executeBindings observes the view model's
 * transactionState LiveData as local field 0 and passes its current LayoutState to
 * ViewStateBindingsKt.setViewState on the root. The included binding is kept in step with this
 * one, since invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward
 * to it. The dirty bits are 0x1 for a transactionState change, 0x2 for a new view model and 0x4
 * for a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.state.LayoutState;

public class ErrorStateListBinding extends RefreshListBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @Nullable
    public final ContainerBaseBinding errorStateBinding;
    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;

    static {
        // The array has five slots in all. The include entry says the view in slot 0 contains one
        // error_state_view layout whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"error_state_view"},
            new int[] {1},
            new int[] {br.com.saudeservice.R.layout.error_state_view});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 are found by id; slot 0 is the root and slot 1 the included binding.
        sViewsWithIds.put(br.com.saudeservice.R.id.empty_layout, 2);
        sViewsWithIds.put(br.com.saudeservice.R.id.content_layout, 3);
        sViewsWithIds.put(br.com.saudeservice.R.id.recycler_view, 4);
    }

    public ErrorStateListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ErrorStateListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.errorStateBinding = (ContainerBaseBinding) bindings[1];
        // Registering the included binding as contained routes its own rebind requests through
        // this binding.
        setContainedBinding(this.errorStateBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // The included layout is invalidated too, so a full rebind of this screen also redoes the
        // child's bindings.
        errorStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are 0.
        if (errorStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is taken and cast to SplitViewModel; other ids return false.
        if (9 == variableId) {
            setViewModel((app.receivables.SplitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.receivables.SplitViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same lifecycle owner, so any LiveData it observes follows
        // this screen's lifecycle.
        errorStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the transactionState registration made in executeBindings.
                return onDetailsChanged((LiveData<app.state.LayoutState>) object, fieldId);
        }
        return false;
    }

    public final boolean onDetailsChanged(LiveData<LayoutState> liveDataTransactionState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.state.LayoutState> liveDataTransactionState = null;
        app.receivables.SplitViewModel viewModel = this.mViewModel;
        app.state.LayoutState liveDataGetValue = null;

        // 0x7 covers every bit, so any change, including a transactionState update alone, re-reads
        // and re-registers the LiveData. With a null view model the registration is dropped and
        // setViewState receives null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.transactionState
                    liveDataTransactionState = viewModel.getTransactionState();
                }
                updateLiveDataRegistration(0, liveDataTransactionState);


                if (liveDataTransactionState != null) {
                    // read viewModel.transactionState.getValue()
                    liveDataGetValue = liveDataTransactionState.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            app.state.ViewStateBindingsKt.setViewState(this.rootLayout, liveDataGetValue);
        }
        // The included binding runs its pending bindings after this one's state update, in the
        // same pass.
        executeBindingsOn(errorStateBinding);
    }
}

/*
 * Binds an orders list layout to an AllOrdersViewModel: a refreshable list, a finish button, an
 * empty-state layout and a frame holding an included error-state layout. The model's content and
 * isEmpty LiveData are observed as local fields 0 and 1, and each change sets its own dirty bit.
 * executeBindings reads only the values whose bits are set, pushes content into the frame's view
 * state and isEmpty into the button's visibility, then runs the included binding. invalidateAll,
 * hasPendingBindings and setLifecycleOwner are all passed on to that included binding so it stays
 * in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.saudeservice.R;

public class OrdersListBinding extends RefreshListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root container, 1 the finish button, 2 the container frame, 3 the
        // included error_state_view binding, and 4 to 6 the id-mapped views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits inside slot 2 (containerFrame). Its ContainerBaseBinding lands in slot 3.
        sIncludes.setIncludes(2, 
            new String[] {"error_state_view"},
            new int[] {3},
            new int[] {R.layout.error_state_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_layout, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.all_orders_list, 6);
    }
    @NonNull
    public final android.widget.LinearLayout container;
    @Nullable
    public final ContainerBaseBinding errorStateBinding;

    public OrdersListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public OrdersListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two LiveData fields registered in executeBindings.
        super(bindingComponent, root, 2
            , (br.com.cylafen.ui.component.InterceptScrollingRecyclerView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.buttonFinish.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.errorStateBinding = (ContainerBaseBinding) bindings[3];
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.errorStateBinding);
        this.containerFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 stands for a full refresh. It lies in both masks 0xd and 0xe in
                // executeBindings, so both values are re-read on the next pass.
                mDirtyFlags = 0x8L;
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
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (errorStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setViewModel((app.orderdetails.AllOrdersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.orderdetails.AllOrdersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks a new view model. Because it falls in both masks 0xd and 0xe, swapping
            // the model re-reads and re-registers both LiveData fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is content and 1 is isEmpty, matching the ids passed to
        // updateLiveDataRegistration; any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeContent((androidx.lifecycle.LiveData<app.state.LayoutState>) object, fieldId);
            case 1 :
                return onChangeIsEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIsEmpty(androidx.lifecycle.LiveData<java.lang.Boolean> IsEmpty, int fieldId) {
        // Only field id 0 from the LiveData sets the isEmpty bit 0x2; returning true lets the base
        // class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as onChangeIsEmpty, but it sets the content bit 0x1.
     */
    public final boolean onChangeContent(androidx.lifecycle.LiveData<app.state.LayoutState> Content, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.state.LayoutState> viewModelContent = null;
        app.orderdetails.BaseOrdersFilterViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEmpty = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyGetValue = false;
        java.lang.Boolean viewModelIsEmptyGetValue = null;
        app.state.LayoutState viewModelContentGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers content (0x1), a new view model (0x4) and a full refresh (0x8).
            // Example: if only isEmpty changed, the flags are 0x2; 0x2 & 0xd is 0, so content is
            // neither re-read nor re-registered.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.getContent();
                    }
                // With no view model this passes null, which drops any earlier observer on field
                // 0, so the old model's content no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.getValue()
                    viewModelContentGetValue = viewModelContent.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmpty
                        viewModelIsEmpty = viewModel.getIsEmpty();
                    }
                updateLiveDataRegistration(1, viewModelIsEmpty);


                if (viewModelIsEmpty != null) {
                    // read viewModel.isEmpty.getValue()
                    viewModelIsEmptyGetValue = viewModelIsEmpty.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmpty.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmptyGetValue);
            }
        }
        // The view updates reuse the masks of the reads above, so each view is touched only when
        // the value feeding it was re-read.
        if ((dirtyFlags & 0xeL) != 0) {
            app.binding.BindingAdaptersKt.bindVisible(this.buttonFinish, androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            app.state.ViewStateBindingsKt.setViewState(this.containerFrame, viewModelContentGetValue);
        }
        // Runs the included error-state binding after this binding's own views are updated.
        executeBindingsOn(errorStateBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its own LiveData observers are active too.
        errorStateBinding.setLifecycleOwner(lifecycleOwner);
    }
}

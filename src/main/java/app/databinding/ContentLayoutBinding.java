/*
 * Binds a ManagementViewModel's state LiveData onto the root FrameLayout, passing each LayoutState
 * to ViewStateBindingsKt.setViewState. The view model is the only layout variable. Its state
 * LiveData is fetched and observed in executeBindings, so a new view model (bit 0x2), a state
 * change (bit 0x1) or a full invalidation (bit 0x4) all lead to a fresh read. The remaining views
 * are id-only slots handed to the superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import br.com.saudeservice.R;

import app.dashboard.ManagementViewModel;
import app.state.LayoutState;
import app.state.ViewStateBindingsKt;

public class ContentLayoutBinding extends GridLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 hold id-only views; slot 0 is the root, the only view with an expression.
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.layout_card_holder, 2);
        sViewsWithIds.put(R.id.anticipation_place_holder, 3);
        sViewsWithIds.put(R.id.empty_layout, 4);
    }
    @NonNull
    public final FrameLayout contentLayout;

    public ContentLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ContentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot: localFieldId 0 is viewModel.state.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[3]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[4]
            , (GridLayout) bindings[2]
            );
        this.contentLayout = (FrameLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Sets only the 0x4 bit, so the first executeBindings fetches state and applies it to
        // contentLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id other than 9.
        if (9 == variableId) {
            setViewModel((ManagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ManagementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only slot 0 is ever registered, so any other localFieldId returns false and
            // schedules nothing.
            case 0 :
                return onChangeStatus((LiveData<LayoutState>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeStatus(LiveData<LayoutState> ViewModelState, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-value change reported by the LiveData observer. Only that
            // case marks state dirty and returns true so a rebind is requested.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LayoutState viewModelStateGetValue = null;
        LiveData<LayoutState> viewModelState = null;
        ManagementViewModel viewModel = this.mViewModel;

        // 0x7 covers state, view model and invalidation, so any pending bit leads to a fresh read
        // of state.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Runs even with a null view model, so slot 0 stops observing the old state LiveData.
            updateLiveDataRegistration(0, viewModelState);


            if (viewModelState != null) {
                // read viewModel.state.getValue()
                viewModelStateGetValue = viewModelState.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model, a null state LiveData or a null value all pass null to
            // setViewState.
            ViewStateBindingsKt.setViewState(this.contentLayout, viewModelStateGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

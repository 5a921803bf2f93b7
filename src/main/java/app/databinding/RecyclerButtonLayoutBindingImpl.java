/*
 * Binds an OrderNotificationHistoryViewModel to a button-and-list layout: the view model's
 * cancelable LiveData decides the button's visibility through BindingAdaptersKt.bindVisible.
 * setViewModel and the LiveData callback set bits in mDirtyFlags and schedule a rebind.
 * executeBindings then takes the bits, re-registers observer slot 0 on cancelable and passes its
 * unboxed value to bindVisible.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BindingAdaptersKt;

import br.com.saudeservice.R;

public class RecyclerButtonLayoutBindingImpl extends RecyclerButtonLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView is found by id at index 2, after the root at 0 and the button at 1,
        // which gives mapBindings a 3-slot array.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public RecyclerButtonLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public RecyclerButtonLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single LiveData observer slot, used for cancelable.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.button.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass runs even without a view model, which hands bindVisible false for the
        // button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone matches the 0x7 mask, forcing the full pass.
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
        if (9 == variableId) {
            setViewModel((orders.notification.OrderNotificationHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable orders.notification.OrderNotificationHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies inside 0x7, so the next pass reads cancelable from the new model and
            // moves the observer onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeEnabledData(androidx.lifecycle.LiveData<java.lang.Boolean> EnabledData, int fieldId) {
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
        // Taking and clearing the bits in one locked step lets a change arriving during the pass
        // schedule another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCancelable = null;
        orders.notification.OrderNotificationHistoryViewModel viewModel = mViewModel;
        boolean viewModelCancelableData = false;
        java.lang.Boolean viewModelCancelableDataViewModelCancelable = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // read viewModel != null ? viewModel.cancelable : null
                viewModelCancelable = ((viewModel != null) ? viewModel.getCancelable() : null);
                updateLiveDataRegistration(0, viewModelCancelable);

                // read viewModel.cancelable.getValue()
                if (viewModelCancelable != null) {
                    viewModelCancelableDataViewModelCancelable = viewModelCancelable.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.cancelable.getValue())
                viewModelCancelableData = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCancelableDataViewModelCancelable);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdaptersKt.bindVisible(this.button, viewModelCancelableData);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cancelable
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}

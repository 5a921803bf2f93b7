/*
 * Binds the pending orders layout to a PendingOrdersViewModel through a cycle of dirty bits.
 * Setting the view model, or a change in one of its two observed LiveData, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then consumes the bits and reads only what
 * they cover. Its outputs are the button's visibility, taken from the payment link type Boolean,
 * and contentFrame's LayoutState, taken from the totals LiveData. The included error_state_view
 * binding in slot 3 is invalidated, checked, given the lifecycle owner and executed alongside this
 * one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.BindingAdaptersKt;
import app.orderdetails.BaseOrdersFilterViewModel;
import app.orderdetails.PendingOrdersViewModel;
import app.state.LayoutState;
import app.state.ViewStateBindingsKt;
import br.com.saudeservice.R;

public class PendingOrdersBindingImpl extends PendingOrdersBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdsMap;
    static {
        // The include sits inside slot 2 (contentFrame), and its binding occupies slot 3 of the
        // seven.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(2, 
            new String[] {"error_state_view"},
            new int[] {3},
            new int[] {R.layout.error_state_view});
        // Slots 4 to 6 come from these resource ids. The remaining slots are views carrying
        // binding tags.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.empty_layout, 4);
        viewIdsMap.put(R.id.content_layout, 5);
        viewIdsMap.put(R.id.pending_orders_list, 6);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @Nullable
    public final ContainerBaseBinding mboundView2;

    public PendingOrdersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The returned array has seven entries, matching the indexes cast in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdsMap));
    }

    public PendingOrdersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local field ids 0 and 1 for the two LiveData watched in executeBindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (br.com.cylafen.ui.component.InterceptScrollingRecyclerView) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Binding tags are needed only during lookup, so each tagged view has its tag cleared.
        this.button.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ContainerBaseBinding) bindings[3];
        // Makes this binding the parent of the include, so the include's rebinds are scheduled
        // through it.
        setContainedBinding(this.mboundView2);
        this.contentFrame.setTag(null);
        setRootTag(root);
        // Queues the first full bind once every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with the invalidate bit, which alone makes both
                // masks in executeBindings true.
                mDirtyFlags = 0x8L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is accepted, and its value is cast to PendingOrdersViewModel, so an object of
        // another type throws ClassCastException. Any other id returns false and changes nothing.
        if (9 == variableId) {
            setViewModel((PendingOrdersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PendingOrdersViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Example: flags of 0x4 give 0x4 & 0xd = 4 and 0x4 & 0xe = 4, so a new view model
            // rebinds both the button and contentFrame.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding that property 9 changed, the same id that setVariable
        // accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its LiveData observers follow this binding's
        // lifecycle.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the totals LiveData and field 1 is the payment link type LiveData, matching
        // their registration in executeBindings rather than the handler names.
        switch (localFieldId) {
            case 0 :
                return onDataChanged((LiveData<LayoutState>) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onDataChanged(LiveData<LayoutState> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLoadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        // Sets bit 0x2 and asks for a rebind only for field id 0. The Boolean itself is read
        // later, in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one locked step, so no change is dropped between
            // the two.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelPaymentLinkTypeLiveDataGetValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPaymentLinkTypeLiveData = null;
        LiveData<LayoutState> viewModelTotalsLiveData = null;
        LayoutState viewModelTotalsLiveDataGetValue = null;
        BaseOrdersFilterViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelPaymentLinkTypeLiveDataGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: if only the totals LiveData fired, the flags are 0x1. Since 0x1 & 0xd = 1,
            // this block runs, and since 0x1 & 0xe = 0, the button is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalsLiveData
                        viewModelTotalsLiveData = viewModel.getTotalsLiveData();
                    }
                    // When there is no view model, registering null removes the previous observer
                    // for field 0.
                    updateLiveDataRegistration(0, viewModelTotalsLiveData);


                    if (viewModelTotalsLiveData != null) {
                        // read viewModel.totalsLiveData.getValue()
                        viewModelTotalsLiveDataGetValue = viewModelTotalsLiveData.getValue();
                    }
            }
            // Runs when bit 0x2, 0x4 or 0x8 is set.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.paymentLinkTypeLiveData
                        viewModelPaymentLinkTypeLiveData = viewModel.getPaymentLinkTypeLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelPaymentLinkTypeLiveData);


                    // With no view model, no LiveData or no value yet, the Boolean stays null and
                    // safeUnbox yields false.
                    if (viewModelPaymentLinkTypeLiveData != null) {
                        // read viewModel.paymentLinkTypeLiveData.getValue()
                        viewModelPaymentLinkTypeLiveDataGetValue = viewModelPaymentLinkTypeLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.paymentLinkTypeLiveData.getValue())
                    viewModelPaymentLinkTypeLiveDataGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPaymentLinkTypeLiveDataGetValue);
            }
        }
        // Gated by the same masks as the reads, so a skipped read never pushes a default into a
        // view.
        if ((dirtyFlags & 0xeL) != 0) {

            BindingAdaptersKt.bindVisible(this.button, viewModelPaymentLinkTypeLiveDataGetValueBoolean);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewStateBindingsKt.setViewState(this.contentFrame, viewModelTotalsLiveDataGetValue);
        }
        // The include's bindings run after this layout's own bindings on every pass.
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.totalsLiveData
        flag 1 (0x2L): viewModel.paymentLinkTypeLiveData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}

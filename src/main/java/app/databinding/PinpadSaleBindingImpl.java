/*
 * Binds a SaleViewModel to a pinpad sale screen. Five LiveData values drive the
 * IntegratorStateView and the container visibility, and an included toolbar binding receives the
 * view model. Each observed source owns one bit of dirtyFlags, and observer callbacks and
 * setViewModel set those bits. executeBindings copies and clears the mask, then re-reads and
 * applies only the parts whose bits are set. The toolbar binding is invalidated, queried for
 * pending work, given the lifecycle owner and executed alongside this one, so the two stay in
 * step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.payment2.SaleViewModel;
import app.ui.IntegratorStateBindings;
import br.com.cylafen.data.enums.AcquirerEnum;
import br.com.cylafen.data.enums.ClientStatusEnum;
import br.com.cylafen.ui.component.IntegratorStateView;
import br.com.saudeservice.R;

public class PinpadSaleBindingImpl extends IntegratorStateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIdsToIndex;
    static {
        // Four slots in total; the toolbar layout is included inside slot 0, the root, and its
        // binding lands in slot 3.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, 
            new String[] {"pinpad_sale_tool_bar"},
            new int[] {3},
            new int[] { R.layout.pinpad_sale_tool_bar});
        viewIdsToIndex = null;
    }
    @NonNull
    public final LinearLayout mboundView0;

    /**
     * Starts with all bits set so the binding reports pending work before its first pass.
     */
    public long dirtyFlags = -1L;
    @Override
    public void executeBindings() {
        // Works on a local copy so that bits set by observers during this pass stay in the field
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SaleViewModel viewModel = mViewModel;
        AcquirerEnum acquirer = null;
        ClientStatusEnum clientStatus = null;
        int containerVisibility = 0;
        boolean loading = false;
        boolean pinpadConnected = false;

        // 0xdf covers bits 0 to 4, 6 and 7 but not bit 5, so a toolbar-only change skips every
        // read here and only runs the included binding.
        if ((dirtyFlags & 0xdfL) != 0) {

            // Runs when the split-screen LiveData changed (0x1), the view model was replaced
            // (0x40) or everything was invalidated (0x80).
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData<Boolean> viewModelIsSplitScreen = null;
                if (viewModel != null) {
                    viewModelIsSplitScreen = viewModel.getIsSplitScreen();
                }
                // Slot 0 must match case 0 in onFieldChange so that later emissions from this
                // LiveData set bit 0x1.
                updateLiveDataRegistration(0, viewModelIsSplitScreen);
                // A missing view model, a missing LiveData or a null value all unbox to false,
                // which hides the container.
                boolean isSplitScreen = ViewDataBinding.safeUnbox(viewModelIsSplitScreen != null ? viewModelIsSplitScreen.getValue() : null);
                if ((dirtyFlags & 0xc1L) != 0) {
                    // Bits 0x100 and 0x200 only record which branch was taken in the local copy;
                    // nothing afterwards reads them.
                    if (isSplitScreen) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                containerVisibility = isSplitScreen ? View.VISIBLE : View.GONE;
            }

            // Client status is not unboxed, so a null value is passed to setIntegratorState
            // unchanged.
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData<ClientStatusEnum> viewModelClientStatus = null;
                if (viewModel != null) {
                    viewModelClientStatus = viewModel.getClientStatus();
                }
                updateLiveDataRegistration(1, viewModelClientStatus);
                if (viewModelClientStatus != null) {
                    clientStatus = viewModelClientStatus.getValue();
                }
            }

            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(2, viewModelLoading);
                loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }

            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData<Boolean> viewModelPinpadConnected = null;
                if (viewModel != null) {
                    viewModelPinpadConnected = viewModel.getPinpadConnected();
                }
                updateLiveDataRegistration(3, viewModelPinpadConnected);
                pinpadConnected = ViewDataBinding.safeUnbox(viewModelPinpadConnected != null ? viewModelPinpadConnected.getValue() : null);
            }

            // Same pattern for the acquirer; for example, an acquirer emission sets only 0x10, so
            // of all the blocks only this read and the setRetryPinpadConnection call run.
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<AcquirerEnum> viewModelAcquirer = null;
                if (viewModel != null) {
                    viewModelAcquirer = viewModel.getAcquirer();
                }
                updateLiveDataRegistration(4, viewModelAcquirer);
                if (viewModelAcquirer != null) {
                    acquirer = viewModelAcquirer.getValue();
                }
            }
        }
        // View updates happen after all reads, and each is guarded by the same mask as its read,
        // so a value is applied only when it was freshly read rather than left at its default.
        if ((dirtyFlags & 0xc2L) != 0) {
            IntegratorStateBindings.setIntegratorState(this.stateView, clientStatus);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            IntegratorStateBindings.setPinpadMessageVisibility(this.stateView, pinpadConnected);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            IntegratorStateBindings.setRetryPinpadConnection(this.stateView, acquirer);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            IntegratorStateBindings.setCancelButtonVisibility(this.stateView, loading);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.container.setVisibility(containerVisibility);
        }
        // The view model is passed down only when it was replaced or on a full invalidation,
        // covered by 0xc0.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.toolbarBinding.setViewModel(viewModel);
        }
        // Runs the included binding on every pass, even when no bit of this binding was set.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x80 alone selects every block, because each mask
                // includes it.
                dirtyFlags = 0x80L;
        }
        // The included binding is invalidated too, so it rebinds all its own views.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 9 is the view model; any other id is rejected with false.
        if (9 == variableId) {
            setViewModel((SaleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SaleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of every read mask, so a new view model re-reads and re-registers all
            // five LiveData values. For example, after setViewModel(vm) sets 0x40, 0x40 & 0xdf is
            // non-zero and each of 0xc1, 0xc2, 0xc4, 0xc8, 0xd0 and 0xc0 matches, so every view
            // and the toolbar are updated.
            dirtyFlags |= 0x40L;
        }
        // Notifies listeners of property 9, the same id that setVariable accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so that LiveData observation in the toolbar follows the same
        // lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; slot 5 is the
        // included toolbar binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetIsSplitScreen((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelGetClientStatus((LiveData<ClientStatusEnum>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPinpadConnected((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelGetAcquirer((LiveData<AcquirerEnum>) object, fieldId);
            case 5 :
                return onChangeToolbarBinding((ToolbarTextBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the bit; any other id returns false and the change is ignored.
     */
    public final boolean onChangeViewModelGetIsSplitScreen(LiveData<Boolean> ViewModelGetIsSplitScreen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelGetClientStatus(LiveData<ClientStatusEnum> ViewModelGetClientStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPinpadConnected(LiveData<Boolean> ViewModelPinpadConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelGetAcquirer(LiveData<AcquirerEnum> ViewModelGetAcquirer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x20, which no read block covers, so such a change only leads to the executeBindingsOn
     * call.
     */
    public final boolean onChangeToolbarBinding(ToolbarTextBinding ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): ViewModel.getIsSplitScreen
        flag 1 (0x2L): ViewModel.getClientStatus
        flag 2 (0x4L): ViewModel.getLoading
        flag 3 (0x8L): ViewModel.getPinpadConnected
        flag 4 (0x10L): ViewModel.getAcquirer
        flag 5 (0x20L): toolbarBinding
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): ViewModel.getIsSplitScreen.getValue() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): ViewModel.getIsSplitScreen.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
    public PinpadSaleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 the container, 2 the state view and 3 the
        // toolbar binding from the include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdsToIndex));
    }
    public PinpadSaleBindingImpl(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // 6 is the number of observed local fields: the five LiveData slots plus the toolbar
        // binding at slot 5.
        super(bindingComponent, root, 6
            , (IntegratorStateView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (ToolbarTextBinding) bindings[3]
            );
        this.stateView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.container.setTag(null);
        // Links the toolbar binding to this one as its containing binding before the first
        // invalidation.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        // Invalidating last schedules the first pass only after all fields, including the included
        // binding, are in place.
        invalidateAll();
    }

}

/*
 * Shows integrator connection state from five LiveData sources of a transaction-cancel view model:
 * a container visibility flag, a client status, a loading flag, a pinpad-connected flag and an
 * acquirer. Each source has its own observer slot and dirty bit; the view model uses bit 5 and a
 * full rebind uses bit 6. executeBindings reads and clears the flags under the lock, and for each
 * source whose mask matches, it fetches the LiveData again, re-registers its slot and reads the
 * value. The values then go to IntegratorStateBindings setters on the state view, and the
 * visibility flag sets the container.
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
import androidx.lifecycle.LiveData;

import app.payment2.TransactionCancelViewModel;
import app.ui.IntegratorStateBindings;

import br.com.cylafen.data.enums.AcquirerEnum;
import br.com.cylafen.data.enums.ClientStatusEnum;
import br.com.cylafen.ui.component.IntegratorStateView;

public class IntegratorStatusBinding extends IntegratorStateBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // With no id map, all three views (root, container and state view) are located through
        // their layout tags, which the constructor clears afterwards.
        sViewsWithIds = null;
    }
    @NonNull
    public final LinearLayout mboundView0;

    public IntegratorStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public IntegratorStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five slots, one for each LiveData registered in executeBindings.
        super(bindingComponent, root, 5
            , (IntegratorStateView) bindings[2]
            , (RelativeLayout) bindings[1]
            );
        this.integratorState.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.container.setTag(null);

        setRootTag(root);
        // Replaces the -1 start value with bit 6, so the first pass reads all five sources.
        invalidateAll();
    }
    // bits 0-4: LiveData slots 0-4, bit 5: view model, bit 6: full rebind
    public long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
                setViewModel((TransactionCancelViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TransactionCancelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler sets the bit equal to its slot number. Slot 2 is registered with
        // getLoading5 and sets bit 2 through onEnabledChange; slot 3 is registered with
        // getPinpadConnected and sets bit 3 through onLoadingChange.
        switch (localFieldId) {
            case 0 :
                return onVisibilityChange((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onClientStatusChange((LiveData<ClientStatusEnum>) object, fieldId);
            case 2 :
                return onEnabledChange((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onLoadingChange((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onAcquirerChange((LiveData<AcquirerEnum>) object, fieldId);
        }
        return false;
    }
    public final boolean onVisibilityChange(LiveData<Boolean> VisibilityIn, int fieldId) {
        // Only fieldId 0 marks the slot dirty; the other handlers below follow the same rule with
        // their own bit.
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
    public final boolean onClientStatusChange(LiveData<ClientStatusEnum> ClientStatusIn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onEnabledChange(LiveData<Boolean> EnabledIn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLoadingChange(LiveData<Boolean> LoadingIn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onAcquirerChange(LiveData<AcquirerEnum> AcquirerIn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change flagged during the bind
        // starts another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewVISIBLEViewGONE = 0;
        Boolean visibleValue = null;
        ClientStatusEnum clientStatusValue = null;
        Boolean loadingValue = null;
        LiveData<Boolean> visibleLiveData = null;
        LiveData<ClientStatusEnum> clientStatusLiveData = null;
        LiveData<AcquirerEnum> acquirerLiveData = null;
        boolean visibleBoolean = false;
        LiveData<Boolean> loadingLiveData = null;
        AcquirerEnum acquirerValue = null;
        TransactionCancelViewModel viewModelValue = mViewModel;
        LiveData<Boolean> enabledLiveData = null;
        boolean loadingBoolean = false;
        boolean enabledBoolean = false;
        Boolean enabledValue = null;

        // Each inner block tests its own source bit plus bits 5 and 6. Example: flags 0x8 (pinpad
        // change) match only 0x68, so only the pinpad LiveData is read again and only
        // setPinpadMessageVisibility runs.
        if (((dirtyFlags & 0x7fL) != 0)) {


            if (((dirtyFlags & 0x61L) != 0)) {
                    if (viewModelValue != null) {
                        visibleLiveData = viewModelValue.getVisibleLive();
                    }
                    updateLiveDataRegistration(0, visibleLiveData);


                    if (visibleLiveData != null) {
                        visibleValue = visibleLiveData.getValue();
                    }
                    // A missing view model or an unset LiveData unboxes to false. Example: a null
                    // visible value gives false, so the container is set to GONE.
                    visibleBoolean = ViewDataBinding.safeUnbox(visibleValue);
                if((dirtyFlags & 0x61L) != 0) {
                    if(visibleBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    viewVISIBLEViewGONE = ((visibleBoolean) ? (View.VISIBLE) : (View.GONE));
            }

            if (((dirtyFlags & 0x62L) != 0)) {
                    if (viewModelValue != null) {
                        clientStatusLiveData = viewModelValue.getClientStatus();
                    }
                    updateLiveDataRegistration(1, clientStatusLiveData);


                    if (clientStatusLiveData != null) {
                        clientStatusValue = clientStatusLiveData.getValue();
                    }
            }

            if (((dirtyFlags & 0x64L) != 0)) {
                    if (viewModelValue != null) {
                        loadingLiveData = viewModelValue.getLoading5();
                    }
                    updateLiveDataRegistration(2, loadingLiveData);


                    if (loadingLiveData != null) {
                        loadingValue = loadingLiveData.getValue();
                    }
                    // A null loading value becomes false before it is passed to
                    // setCancelButtonVisibility.
                    loadingBoolean = ViewDataBinding.safeUnbox(loadingValue);
            }

            if (((dirtyFlags & 0x68L) != 0)) {
                    if (viewModelValue != null) {
                        enabledLiveData = viewModelValue.getPinpadConnected();
                    }
                    updateLiveDataRegistration(3, enabledLiveData);


                    if (enabledLiveData != null) {
                        enabledValue = enabledLiveData.getValue();
                    }
                    enabledBoolean = ViewDataBinding.safeUnbox(enabledValue);
            }

            if (((dirtyFlags & 0x70L) != 0)) {
                    if (viewModelValue != null) {
                        acquirerLiveData = viewModelValue.getAcquirer();
                    }
                    updateLiveDataRegistration(4, acquirerLiveData);


                    if (acquirerLiveData != null) {
                        // The client status and acquirer are not unboxed, so they reach their
                        // setters as null when the view model or value is missing.
                        acquirerValue = acquirerLiveData.getValue();
                    }
            }
        }
        // Each setter runs only when its own mask matched, so a source whose bit is clear keeps
        // the view's previous setting.
        if ((dirtyFlags & 0x64L) != 0) {
            IntegratorStateBindings.setCancelButtonVisibility(this.integratorState, loadingBoolean);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            IntegratorStateBindings.setIntegratorState(this.integratorState, clientStatusValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            IntegratorStateBindings.setPinpadMessageVisibility(this.integratorState, enabledBoolean);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            IntegratorStateBindings.setRetryPinpadConnection(this.integratorState, acquirerValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.container.setVisibility(viewVISIBLEViewGONE);
        }
    }

}

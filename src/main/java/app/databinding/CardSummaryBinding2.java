/*
 * Binds a layout of three material cards, a title, a subtitle and an included error-state view to
 * a RemoteTransactionTerminalViewModel. setViewModel, invalidateAll and the LiveData change
 * callbacks each set bits in dirtyFlags and request a rebind. executeBindings then snapshots and
 * clears the flags, re-reads only the LiveData whose bits are set, re-registers observers in slots
 * 0 to 3, and pushes visibility and layout state to the views. Bits 0x10 (new view model) and 0x20
 * (full invalidation) are part of every mask, so either one refreshes everything. Lifecycle owner,
 * pending checks, invalidation and execution are all forwarded to the included errorStateBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.BindingAdaptersKt;
import app.remotetransaction.RemoteTransactionTerminalViewModel;
import app.state.LayoutState;
import app.state.ViewStateBindingsKt;

import br.com.saudeservice.R;

import com.google.android.material.card.MaterialCardView;

public class CardSummaryBinding2 extends SummaryCardsBinding {

    /**
     * Describes the included error_state_view layout, which binds at index 6 of the bindings
     * array; it is filled in the static block.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have ids but no binding expression to bindings-array indices 7 to 14, so
     * mapBindings can find them.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending work: bits 0 to 3 mark the four observed LiveData, 0x10 a new view model
     * and 0x20 a full invalidation. It starts as all ones, but the constructor's invalidateAll
     * replaces it with 0x20. Every read and write happens under synchronized(this).
     */
    public long dirtyFlags = -1L;

    @Nullable
    public final ContainerBaseBinding errorStateBinding;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;


    public CardSummaryBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The inflated views are collected into a 15-slot array (indices 0 to 14) using the
        // include and id tables, then handed to the array constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public CardSummaryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives 4 as the observed-field count, which matches the four LiveData
        // slots registered in executeBindings, plus the cards and static views at their fixed
        // array indices.
        super(bindingComponent, root, 4, (MaterialCardView) bindings[5], (MaterialCardView) bindings[3], (MaterialCardView) bindings[4], (LinearLayout) bindings[7], (TextView) bindings[10], (TextView) bindings[14], (TextView) bindings[13], (ImageView) bindings[8], (ImageView) bindings[11], (TextView) bindings[9], (TextView) bindings[12]);
        // Bound views have their inflation tags cleared once they have been located.
        firstCard.setTag((Object) null);
        secondCard.setTag((Object) null);
        thirdCard.setTag((Object) null);
        errorStateBinding = (ContainerBaseBinding) bindings[6];
        // Registering the included binding as contained routes any rebind the child requests
        // through this binding.
        setContainedBinding(errorStateBinding);
        frameContainer = (FrameLayout) bindings[0];
        frameContainer.setTag((Object) null);
        titleView = (TextView) bindings[1];
        titleView.setTag((Object) null);
        subtitleView = (TextView) bindings[2];
        subtitleView.setTag((Object) null);
        setRootTag(root);
        // Marks everything dirty (0x20), so the first executeBindings fills every view.
        invalidateAll();
    }


    @Override
    public void setViewModel(@Nullable RemoteTransactionTerminalViewModel viewModel) {
        // Stores the model in the superclass field first, then sets bit 0x10. Every mask in
        // executeBindings includes that bit, so all four LiveData are re-read and re-registered
        // from the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10;
        }
        // 9 is the variable id that setVariable routes here; notifying it tells property observers
        // of this binding that the view model changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes its own LiveData under the same owner.
        errorStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if any bit is set here, or if the included binding has work of its own.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (errorStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 alone already falls in every mask (for example 0x20 &
            // 49 is non-zero), so earlier bits add nothing.
            dirtyFlags = 0x20;
        }
        // The included binding is invalidated too, so the error-state view is redrawn in the same
        // pass.
        errorStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (9 == variableId) {
            // A value of any other type fails this cast with a ClassCastException.
            setViewModel((RemoteTransactionTerminalViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
        // the POS terminal flag, 1 the Windows terminal flag, 2 the terminals layout state and 3
        // the no-terminals flag. The handlers set dirty bits 1, 2, 4 and 8 in that order.
        switch (localFieldId) {
            case 0:
                return onChangeCardVisible((MutableLiveData) object, fieldId);
            case 1:
                return onChangeCardEnabled((MutableLiveData) object, fieldId);
            case 2:
                return onChangeLimitValue((LiveData) object, fieldId);
            case 3:
                return onChangeTotalVisible((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeCardVisible(MutableLiveData<Boolean> bool, int fieldId) {
        // A LiveData value change arrives with fieldId 0; any other id is ignored and reported as
        // unhandled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Value 1 falls only in mask 49, so only the second card's visibility is refreshed.
            dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeCardEnabled(MutableLiveData<Boolean> bool, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Value 2 falls only in mask 50, which drives the third card.
            dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeLimitValue(LiveData<LayoutState> layoutState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Value 4 falls only in mask 52, which re-reads the layout state for frameContainer.
            dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeTotalVisible(MutableLiveData<Boolean> bool, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Value 8 falls only in mask 56, which drives the first card, the title and the
            // subtitle.
            dirtyFlags |= 8;
        }
        return true;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        LiveData<Boolean> hasPosTerminalLiveData;
        boolean hasPosTerminal = false;
        LiveData<Boolean> hasWindowsTerminalLiveData;
        boolean hasWindowsTerminal = false;
        LiveData<LayoutState> terminalsStateLiveData;
        LayoutState terminalsState = null;
        LiveData<Boolean> noTerminalsFound;
        boolean canShowContent = false;
        boolean showNoTerminal = false;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that lands while the views are being
            // updated sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once per pass. A null model leaves every LiveData null, so the booleans stay false
        // and the layout state stays null.
        RemoteTransactionTerminalViewModel viewModel = this.mViewModel;
        // 63 covers all six bits, and each inner mask is its own bit plus 0x30. Example: if only
        // the Windows LiveData changed, dirtyFlags is 2, so only the 50 branch runs and only
        // thirdCard is touched.
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 49) != 0) {
                hasPosTerminalLiveData = viewModel != null ? viewModel.getHasPosTerminalLive() : null;
                // Re-registering in slot 0 moves the observer to the current LiveData, or drops it
                // when that is null. This is why its changes come back as localFieldId 0.
                updateLiveDataRegistration(0, hasPosTerminalLiveData);
                // safeUnbox turns a null value into false.
                hasPosTerminal = ViewDataBinding.safeUnbox(hasPosTerminalLiveData != null ? hasPosTerminalLiveData.getValue() : null);
            }
            if ((dirtyFlags & 50) != 0) {
                hasWindowsTerminalLiveData = viewModel != null ? viewModel.getHasWindowsTerminalLive() : null;
                updateLiveDataRegistration(1, hasWindowsTerminalLiveData);
                hasWindowsTerminal = ViewDataBinding.safeUnbox(hasWindowsTerminalLiveData != null ? hasWindowsTerminalLiveData.getValue() : null);
            }
            if ((dirtyFlags & 52) != 0) {
                terminalsStateLiveData = viewModel != null ? viewModel.getTerminalsStateLiveData() : null;
                updateLiveDataRegistration(2, terminalsStateLiveData);
                // Without a LiveData the state stays null, and it is still passed to setViewState
                // below.
                if (terminalsStateLiveData != null) {
                    terminalsState = terminalsStateLiveData.getValue();
                }
            }
            if ((dirtyFlags & 56) != 0) {
                noTerminalsFound = viewModel != null ? viewModel.getNoTerminalsFound() : null;
                updateLiveDataRegistration(3, noTerminalsFound);
                // A null value counts as false, which gives showNoTerminal false and
                // canShowContent true.
                showNoTerminal = ViewDataBinding.safeUnbox(noTerminalsFound != null ? noTerminalsFound.getValue() : null);
                // canShowContent is always the opposite of showNoTerminal.
                canShowContent = ViewDataBinding.safeUnbox(!showNoTerminal);
            }
        }
        if ((dirtyFlags & 56) != 0) {
            // firstCard and subtitleView both receive canShowContent, while titleView receives its
            // opposite.
            BindingAdaptersKt.bindVisible(this.firstCard, canShowContent);
            BindingAdaptersKt.bindVisible(this.titleView, showNoTerminal);
            BindingAdaptersKt.bindVisible(this.subtitleView, canShowContent);
        }
        if ((dirtyFlags & 49) != 0) {
            BindingAdaptersKt.bindVisible(this.secondCard, hasPosTerminal);
        }
        if ((dirtyFlags & 50) != 0) {
            BindingAdaptersKt.bindVisible(this.thirdCard, hasWindowsTerminal);
        }
        if ((dirtyFlags & 52) != 0) {
            // Applies the terminals LayoutState to the container through the shared setViewState
            // adapter; a null state is passed through as is.
            ViewStateBindingsKt.setViewState(this.frameContainer, terminalsState);
        }
        // Runs the included binding's pending work on every pass, even when this binding had no
        // dirty bits.
        ViewDataBinding.executeBindingsOn(this.errorStateBinding);
    }

    static {
        // Sized to the same 15 slots as mapBindings; the include entry sits under the root view at
        // index 0 and fills slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"error_state_view"}, new int[]{6}, new int[]{R.layout.error_state_view});
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 14 are plain views with ids, which the superclass constructor receives from
        // these indices.
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.image_pos, 8);
        sViewsWithIds.put(R.id.title_pos, 9);
        sViewsWithIds.put(R.id.description_maquininha, 10);
        sViewsWithIds.put(R.id.image_windows, 11);
        sViewsWithIds.put(R.id.title_windows, 12);
        sViewsWithIds.put(R.id.description_windows, 13);
        sViewsWithIds.put(R.id.description_no_product, 14);
    }
}

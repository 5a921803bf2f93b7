/*
 * Binds one view-model LiveData holding a layout state onto the root frame of a card list layout.
 * Calling setViewModel, or a change in the observed LiveData, sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings later takes the bits, fetches the LiveData from the view model
 * again, re-registers it in observer slot 0 and passes the current state to
 * ViewStateBindingsKt.setViewState. The flags are only read and written inside synchronized(this),
 * so a change that arrives during a bind is kept for the next pass.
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

import app.dashboard.SalesViewModel;
import app.state.LayoutState;
import app.state.ViewStateBindingsKt;

import br.com.saudeservice.R;

public class CardHolderBinding extends ListGridBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps the two layout ids to slots 1 and 2 of the three-slot bindings array; slot 0 holds
        // the root frame.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_card_holder, 1);
        sViewsWithIds.put(R.id.empty_layout, 2);
    }
    @NonNull
    public final FrameLayout mboundView0;

    public CardHolderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public CardHolderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One LiveData slot is declared, matching the single source registered in executeBindings;
        // slot 2 is passed as the RelativeLayout and slot 1 as the GridLayout.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[2]
            , (GridLayout) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Replaces the -1 start value of mDirtyFlags with the full-rebind bit, so the first bind
        // reads the view model and sets the state.
        invalidateAll();
    }
    // bit 0: state LiveData, bit 1: view model, bit 2: full rebind
    public long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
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
            // Id 9 is the only variable this layout accepts; any other id returns false and leaves
            // the binding as it was.
            if (9 == variableId) {
                setViewModel((SalesViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SalesViewModel ViewModel) {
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
            case 0 :
                return onDataChange((LiveData<LayoutState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the LiveData value, marks bit 0 and returns true; any other id
     * returns false and requests nothing.
     */
    public final boolean onDataChange(LiveData<LayoutState> DataIn, int fieldId) {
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
        // Copying and clearing the flags in one locked step means a change flagged after this
        // point is not lost but triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LayoutState dataValue = null;
        LiveData<LayoutState> dataLiveData = null;
        SalesViewModel viewModelValue = mViewModel;

        // Mask 0x7 covers all three bits, so any change refetches and rebinds; with no view model
        // or an unset LiveData, dataValue stays null and setViewState receives null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelValue != null) {
                    dataLiveData = viewModelValue.getSalesStateLive();
                }
                updateLiveDataRegistration(0, dataLiveData);


                if (dataLiveData != null) {
                    dataValue = dataLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewStateBindingsKt.setViewState(this.mboundView0, dataValue);
        }
    }

}

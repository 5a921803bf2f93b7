/*
 * Binds a supplier split-value screen to a SplitViewModel. Three observed LiveData drive the
 * root's view state, a title text and the summary card's visibility, while two plain view-model
 * values fill two other texts. Bits in mDirtyFlags record what changed; they are set by
 * onFieldChange for LiveData updates and by setViewModel and invalidateAll. executeBindings
 * snapshots and clears the bits, re-reads only the matching sources and updates the views. An
 * included error-state layout is invalidated, given the lifecycle owner and rebound together with
 * this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.receivables.SplitViewModel;
import app.state.LayoutState;
import app.state.ViewStateBindingsKt;

import br.com.cylafen.data.remote.dto.SupplierDTO;
import br.com.saudeservice.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class SupplierSplitValueBinding extends SummaryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The error_state_view include lives in the root FrameLayout at slot 0 and its binding
        // takes slot 5. Slots 1 to 4 are tagged views and 6 to 10 come from the id table, which
        // gives the 11 slots passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"error_state_view"}, new int[]{5}, new int[]{R.layout.error_state_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.layout_split_value, 8);
        sViewsWithIds.put(R.id.button_clear, 9);
        sViewsWithIds.put(R.id.button_confirm, 10);
    }

    // views
    public final FrameLayout contentLayout;
    public final TextView nameText;
    // runtime
    public final ContainerBaseBinding errorStateBinding;
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the registrations in executeBindings: 0 is receivablesState, 1 is
        // totalValue and 2 is hasValue.
        switch (localFieldId) {
            case 0 :
                return onChangeSplitValueData((LiveData<LayoutState>) object, fieldId);
            case 1 :
                return onChangeTitleData((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeLoadingData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSplitValueData(LiveData<LayoutState> LiveData, int fieldId) {
        // Only a fieldId of 0 sets bit 0x1, so that the next pass re-reads receivablesState and
        // reapplies the view state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleData(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoadingData(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public SupplierSplitValueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public SupplierSplitValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6, the RelativeLayout with id content_layout, goes to the superclass. The
        // contentLayout field assigned below is a different view: the root FrameLayout in slot 0.
        super(bindingComponent, root, 3
            , (MaterialButton) bindings[9]
            , (MaterialButton) bindings[10]
            , (MaterialCardView) bindings[2]
            , (RelativeLayout) bindings[6]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.summaryCard.setTag(null);
        this.errorStateBinding = (ContainerBaseBinding) bindings[5];
        // Linking the included binding lets invalidateAll, hasPendingBindings, setLifecycleOwner
        // and executeBindings pass their work on to it.
        setContainedBinding(this.errorStateBinding);
        this.contentLayout = (FrameLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.title.setTag(null);
        this.summaryText.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer has already run, so invalidateAll narrows its all-ones value
        // to the 0x10 full-refresh bit before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 lies in every mask used by executeBindings, so all sections run. The included
            // binding keeps separate flags and is invalidated on its own.
            mDirtyFlags = 0x10L;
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
        if (errorStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SplitViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x8 is in 0x18, 0x19, 0x1a and 0x1c, so a new view model refreshes the supplier
            // name, the message, the view state, the total and the card visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // 9 is the binding id of the viewModel variable
        if (9 == variableId) {
            setViewModel((SplitViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        errorStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String totalValueGetValue = null;
        String selectedSupplierGetNameViewModel = null;
        String viewModelGetSelectReceivablesMessage = null;
        LayoutState splitValueDataGetValue = null;
        Boolean hasValueGetValue = null;
        int hasValueViewVISIBLEViewGONE = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SplitViewModel viewModel = this.mViewModel;
        LiveData<LayoutState> splitValueData = null;
        LiveData<String> totalValue = null;
        SupplierDTO selectedSupplier = null;
        LiveData<Boolean> hasValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 holds only the view-model and full-refresh bits. selectedSupplier and the
            // select-receivables message are plain reads, not LiveData, so changes made inside the
            // view model after binding appear only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedSupplier
                    selectedSupplier = viewModel.getSelectedSupplier();
                    viewModelGetSelectReceivablesMessage = viewModel.getSelectReceivablesMessage();
                }


                // With no supplier selected, or no view model, summaryText is given null text.
                if (selectedSupplier != null) {
                    // read viewModel.selectedSupplier.name
                    selectedSupplierGetNameViewModel = selectedSupplier.getName();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receivablesState
                        splitValueData = viewModel.getReceivablesState();
                    }
                    // Called even with a null LiveData, so that an observer left in slot 0 by an
                    // earlier view model is dropped.
                    updateLiveDataRegistration(0, splitValueData);


                if (splitValueData != null) {
                    // read viewModel.receivablesState.getValue()
                    splitValueDataGetValue = splitValueData.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalValue
                        totalValue = viewModel.getTotalValue();
                    }
                    updateLiveDataRegistration(1, totalValue);


                if (totalValue != null) {
                    // read viewModel.totalValue.getValue()
                    totalValueGetValue = totalValue.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasValue
                        hasValue = viewModel.getHasValue();
                    }
                    updateLiveDataRegistration(2, hasValue);


                if (hasValue != null) {
                    // read viewModel.hasValue.getValue()
                    hasValueGetValue = hasValue.getValue();
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(hasValueGetValue)) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // Example: hasValue emits true and onFieldChange sets 0x4, which matches only
                // 0x1c. The summary card becomes VISIBLE while the texts and view state are not
                // touched; false or null gives GONE.
                hasValueViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(hasValueGetValue)) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.summaryCard.setVisibility(hasValueViewVISIBLEViewGONE);
        }
        // setViewState receives null when the view model or the receivablesState value is null.
        if ((dirtyFlags & 0x19L) != 0) {

            ViewStateBindingsKt.setViewState(this.contentLayout, splitValueDataGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // nameText gets the select-receivables message and summaryText gets the supplier name.
            // Both are refreshed only under 0x18.
            TextViewBindingAdapter.setText(this.nameText, viewModelGetSelectReceivablesMessage);
            TextViewBindingAdapter.setText(this.summaryText, selectedSupplierGetNameViewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // title shows the totalValue text. A change to totalValue alone sets 0x2, and among
            // the apply masks only this block's 0x1a matches it.
            TextViewBindingAdapter.setText(this.title, totalValueGetValue);
        }
        // Runs on every pass, after the local views are set, so the included error view is rebound
        // with this binding.
        executeBindingsOn(errorStateBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.receivablesState
        flag 1 (0x2L): viewModel.totalValue
        flag 2 (0x4L): viewModel.hasValue
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.hasValue.getValue()
        flag 6 (0x40L): viewModel.hasValue.getValue()
    flag mapping end*/
}

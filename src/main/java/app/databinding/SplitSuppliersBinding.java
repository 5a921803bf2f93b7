/*
 * Binds a split-suppliers screen to a RemoteTransactionSplitViewModel through three observed
 * LiveData values and an included error-state layout. setViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind, and LiveData updates reach onFieldChange, which sets one bit
 * per slot. executeBindings takes and clears the bits under the lock and re-reads and re-registers
 * only the LiveData whose masks match. It then applies view state, visibility and text, and
 * finally runs the included binding's pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdaptersKt;
import app.remotetransaction.RemoteTransactionSplitViewModel;
import app.state.LayoutState;
import app.state.ViewStateBindingsKt;

import br.com.saudeservice.R;

import com.google.android.material.button.MaterialButton;

public class SplitSuppliersBinding extends PaymentMethodsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The error_state_view include sits inside the view in slot 4 (contentLayout) and its
        // binding is stored in slot 5. The 13 slots cover the root, tagged views 1 to 4, the
        // include and the seven id-table views 6 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(4, new String[]{"error_state_view"}, new int[]{5}, new int[]{R.layout.error_state_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.split_summary_layout, 6);
        sViewsWithIds.put(R.id.card_title, 7);
        sViewsWithIds.put(R.id.text_view_empty_sub_title, 8);
        sViewsWithIds.put(R.id.recycler_view_suppliers, 9);
        sViewsWithIds.put(R.id.bottom_button_layout, 10);
        sViewsWithIds.put(R.id.button_cancel_splits, 11);
        sViewsWithIds.put(R.id.button_confirm_splits, 12);
    }

    // views
    public final LinearLayout contentLayout;
    // runtime
    public final ContainerBaseBinding errorStateBinding;
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls in executeBindings: slot 0 is
        // uiState, slot 1 is loading4 and slot 2 is totalSplitValue.
        switch (localFieldId) {
            case 0 :
                return onChangeTotalValueData((LiveData<LayoutState>) object, fieldId);
            case 1 :
                return onChangeHasSuppliersData((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeEmptyTitleData((LiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTotalValueData(LiveData<LayoutState> LiveData, int fieldId) {
        // Only a fieldId of 0, which a LiveData observer reports for a new value, marks the
        // binding dirty. The bit is OR-ed in under the same lock that executeBindings uses, so a
        // change that arrives during a pass is kept for the next one.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHasSuppliersData(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEmptyTitleData(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public SplitSuppliersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public SplitSuppliersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 sizes the observed slots 0 to 2 handled in onFieldChange.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[10]
            , (MaterialButton) bindings[11]
            , (MaterialButton) bindings[12]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            );
        this.contentLayout = (LinearLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.errorStateBinding = (ContainerBaseBinding) bindings[5];
        // setContainedBinding ties the included binding to this one; it is then driven through
        // invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindingsOn below.
        setContainedBinding(this.errorStateBinding);
        this.commonDefaultBankBrandLayout.setTag(null);
        this.commonDefaultBankTitle.setTag(null);
        this.commonDefaultBankTitleText.setTag(null);
        this.commonDefaultBankSummaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable RemoteTransactionSplitViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x8 lies in all three read masks (0x19, 0x1a, 0x1c), so a new view model makes the
            // next pass re-read and re-register every LiveData. A null view model leaves them all
            // null, which removes the old observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-refresh bit and is part of every mask, so the next pass rebinds all
            // views. The included binding keeps its own flags, so it has to be invalidated
            // separately.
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
        // Pending work in the included error layout also counts as pending for this binding.
        if (errorStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its own LiveData are observed with this
        // screen's lifecycle.
        errorStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // 9 is the binding id of the viewModel variable
        if (9 == variableId) {
            setViewModel((RemoteTransactionSplitViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String viewModelGetTotalSplitValueGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxHasSuppliersGetValue = false;
        LayoutState totalValueGetValue = null;
        LiveData<LayoutState> totalValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEmptyTitleGetValue = false;
        LiveData<Boolean> hasSuppliers = null;
        Boolean emptyTitleGetValue = null;
        LiveData<String> emptyTitle = null;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a bit that
            // onFieldChange sets while this method runs is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RemoteTransactionSplitViewModel viewModel = this.mViewModel;

        // 0x1f is the union of flags 0 to 4. Each nested mask pairs one LiveData bit with 0x8 and
        // 0x10, so a new view model or a full refresh reaches every branch.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.uiState
                    totalValue = viewModel.getUiState();
                }
                // Runs even when totalValue is null, so an observer left in slot 0 by an earlier
                // view model is removed.
                updateLiveDataRegistration(0, totalValue);


                if (totalValue != null) {
                    // read viewModel.uiState.getValue()
                    totalValueGetValue = totalValue.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading4
                    hasSuppliers = viewModel.getLoading4();
                }
                updateLiveDataRegistration(1, hasSuppliers);


                if (hasSuppliers != null) {
                    // read viewModel.loading4.getValue()
                    emptyTitleGetValue = hasSuppliers.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading4.getValue())
                androidxDatabindingViewDataBindingSafeUnboxHasSuppliersGetValue = androidx.databinding.ViewDataBinding.safeUnbox(emptyTitleGetValue);
                // read androidx.databinding.ViewDataBinding.safeUnbox(!(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading4.getValue())))
                androidxDatabindingViewDataBindingSafeUnboxEmptyTitleGetValue = androidx.databinding.ViewDataBinding.safeUnbox((!(androidx.databinding.ViewDataBinding.safeUnbox(emptyTitleGetValue))));
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.totalSplitValue
                    emptyTitle = viewModel.getTotalSplitValue();
                }
                updateLiveDataRegistration(2, emptyTitle);


                if (emptyTitle != null) {
                    // read viewModel.totalSplitValue.getValue()
                    viewModelGetTotalSplitValueGetValue = emptyTitle.getValue();
                }
            }
        }
        // Example: loading4 changes and onFieldChange sets 0x2. Because 0x2 matches only 0x1a,
        // just the three bindVisible calls run, and view state and summary text are left as they
        // were.
        if ((dirtyFlags & 0x19L) != 0) {

            ViewStateBindingsKt.setViewState(this.contentLayout, totalValueGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // When 0x19 and 0x1a both match, as on a full refresh, setViewState runs on
            // contentLayout first and bindVisible is the last call applied to it.
            BindingAdaptersKt.bindVisible(this.contentLayout, androidxDatabindingViewDataBindingSafeUnboxHasSuppliersGetValue);
            // commonDefaultBankBrandLayout receives the negation of the flag passed to the other two. A null
            // loading4 unboxes to false, so in that case it receives true.
            BindingAdaptersKt.bindVisible(this.commonDefaultBankBrandLayout, androidxDatabindingViewDataBindingSafeUnboxEmptyTitleGetValue);
            BindingAdaptersKt.bindVisible(this.commonDefaultBankTitleText, androidxDatabindingViewDataBindingSafeUnboxHasSuppliersGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null view model or a null totalSplitValue value passes null text.
            TextViewBindingAdapter.setText(this.commonDefaultBankSummaryText, viewModelGetTotalSplitValueGetValue);
        }
        // Runs on every call, whichever flags matched, so pending work in the included error view
        // is carried out with this binding's work.
        executeBindingsOn(errorStateBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.uiState
        flag 1 (0x2L): viewModel.loading4
        flag 2 (0x4L): viewModel.totalSplitValue
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

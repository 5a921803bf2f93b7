/*
 * Finds the tutorial screen's views and watches one LiveData of the view model. Whenever that
 * LiveData, the view model or a full invalidate marks mDirtyFlags, the value is applied again.
 * Changes only set bits and request a rebind. executeBindings later takes and clears the bits
 * under the lock, re-registers the observer and calls setViewState. The viewModel and rootLayout
 * fields used here belong to TutorialDialogBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.remotetransaction.RemoteTransactionViewModel2;
import app.state.LayoutState;
import app.state.ViewStateBindingsKt;
import br.com.saudeservice.R;

/**
 * Binds the tutorial layout to a RemoteTransactionViewModel2. Its only bound value is the view
 * model's LayoutState, which is applied to rootLayout.
 */
public class TutorialLayoutBinding extends TutorialDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdsMap;
    static {
        // There are no includes. Three views are found by resource id into slots 2 to 4, the root
        // takes slot 0, and slot 1 is the only child slot found by its binding tag instead of an
        // id.
        includedLayouts = null;
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.content_layout, 2);
        viewIdsMap.put(R.id.loading_layout, 3);
        viewIdsMap.put(R.id.layout_tutorial, 4);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public TutorialLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 covers the root and slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdsMap));
    }

    public TutorialLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, is reserved for the observed data LiveData.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (br.com.cylafen.ui.component.TutorialComponent) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing rootLayout's binding tag leaves its tag free once lookup is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough for the 0x7 check in executeBindings to re-read
                // everything.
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
        // Only id 9 is accepted. Any other id returns false and changes nothing.
        if (9 == variableId) {
            setViewModel((RemoteTransactionViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RemoteTransactionViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Writes the inherited viewModel field that executeBindings reads, then sets bit 0x2
            // so the data LiveData is looked up again on the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((LiveData<LayoutState>) object, fieldId);
        }
        return false;
    }
    public final boolean onDataChanged(LiveData<LayoutState> object, int fieldId) {
        // A whole-value change of the observed LiveData sets bit 0x1 and returns true so a rebind
        // is requested. Other field ids are ignored.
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
        synchronized(this) {
            // Taking and zeroing the flags together keeps any change that arrives during this pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<LayoutState> viewModelData = null;
        LayoutState viewModelDataGetValue = null;
        RemoteTransactionViewModel2 viewModel = this.viewModel;

        // All three bits share mask 0x7, so any change re-reads the LiveData. Example:
        // setViewModel(null) leaves the flags at 0x2, viewModelData stays null, the observer is
        // dropped and setViewState receives null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.getData();
                }
                updateLiveDataRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.data.getValue()
                    viewModelDataGetValue = viewModelData.getValue();
                }
        }
        // Uses the same mask as the read block, so the view is only updated after its value has
        // been read.
        if ((dirtyFlags & 0x7L) != 0) {

            ViewStateBindingsKt.setViewState(this.rootLayout, viewModelDataGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.data
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
        flag mapping end*/
}

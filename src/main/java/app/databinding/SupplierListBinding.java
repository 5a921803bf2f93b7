/*
 * Binds a SupplierListViewModel to the list screen. Its layout state drives the content frame, its
 * supplier list feeds the RecyclerView, and an included retry layout receives a retry action.
 * setItem sets 0x4, changes to the two LiveData set 0x1 or 0x2, and invalidateAll sets 0x8 and
 * invalidates the included binding. executeBindings takes and clears the flags, fetches the
 * matching LiveData, and applies state and items. It sets the retry action only on a full
 * invalidation. onRetryClick, the handler given to that listener, asks the current model to fetch
 * suppliers again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdaptersKt;
import app.payments.SupplierListViewModel;
import app.generated.callback.RetryClickListener;
import app.state.LayoutState;
import app.state.ViewStateBindingsKt;

import br.com.cylafen.data.remote.dto.SupplierDTO;
import br.com.saudeservice.R;

import java.util.List;

public class SupplierListBinding extends ListBaseBinding implements RetryClickListener.RetryClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    public static final SparseIntArray SPARSE_VIEW_IDS;

    static {
        // Six slots; the root in slot 0 includes error_state_view_retry, whose binding goes into
        // slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(0,
                new String[]{"error_state_view_retry"},
                new int[]{2},
                new int[]{R.layout.error_state_view_retry});
        SPARSE_VIEW_IDS = new SparseIntArray();
        // Untagged views are found by id into slots 3 to 5; slot 1, the list, comes from its
        // binding tag.
        SPARSE_VIEW_IDS.put(R.id.empty_layout, 3);
        SPARSE_VIEW_IDS.put(R.id.text_view_empty_sub_title, 4);
        SPARSE_VIEW_IDS.put(R.id.content_layout, 5);
    }

    public SupplierListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_VIEW_IDS));
    }

    public SupplierListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData local ids, 0 and 1, that this binding observes.
        super(bindingComponent, root, 2, (LinearLayout) bindings[5], (LinearLayout) bindings[3],
                (RecyclerView) bindings[1], (TextView) bindings[4]
        );
        emptyLayout = (ReloadStateBinding) bindings[2];
        setContainedBinding(this.emptyLayout);
        contentFrame = (FrameLayout) bindings[0];
        contentFrame.setTag(null);
        listView.setTag(null);
        setRootTag(root);
        // Built with this binding as handler and index 1 before invalidateAll, so the first
        // executeBindings already has a listener to hand on.
        retryListener = new RetryClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Bit 0x1 is the state LiveData, 0x2 the suppliers LiveData, 0x4 the item and 0x8 a full
     * invalidation.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final FrameLayout contentFrame;
    @Nullable
    public final ReloadStateBinding emptyLayout;
    @Nullable
    public final kotlin.jvm.functions.Function0<kotlin.Unit> retryListener;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        // The included retry layout is invalidated as well, so a full rebind reaches its views.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setItem((SupplierListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable SupplierListViewModel item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x4 is in both field masks, so a new or null item re-reads both LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the getState LiveData and id 1 the getSuppliers LiveData, matching
                // the registration order in executeBindings; only field id 0 sets a bit.
                return onStateChanged((LiveData<LayoutState>) object, fieldId);
            case 1 :
                return onSuppliersChanged((LiveData<List<SupplierDTO>>) object, fieldId);
        }
        return false;
    }

    public final boolean onStateChanged(LiveData<LayoutState> data, int fieldId) {
        switch (fieldId) {
            case 0: synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    public final boolean onSuppliersChanged(LiveData<List<SupplierDTO>> data, int fieldId) {
        switch (fieldId) {
            case 0: synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SupplierListViewModel item = this.item;
        // suppliers starts as null because its branch assigns it only when the LiveData exists.
        List<SupplierDTO> suppliers = null;
        LayoutState state = null;

        // Each mask adds 0x4 and 0x8 to the field bit. Example: the suppliers LiveData emits, so
        // dirtyFlags is 0x2. Then 0x2 & 0xe is non-zero but 0x2 & 0xd is zero, so only the list
        // items are rebound and the view state is left as it is.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<LayoutState> data = item != null ? item.getState() : null;
                updateLiveDataRegistration(0, data);
                state = data != null ? data.getValue() : null;
            } else {
                state = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<List<SupplierDTO>> data = item != null ? item.getSuppliers() : null;
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    suppliers = data.getValue();
                }
            }
        } else {
            suppliers = null;
        }
        // Only 0x8, set by invalidateAll, applies the retry action; the listener never changes, so
        // setItem and LiveData changes skip this step.
        if ((dirtyFlags & 0x8L) != 0) {
            this.emptyLayout.setRetryAction(retryListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewStateBindingsKt.setViewState(this.contentFrame, state);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdaptersKt.bindItems(this.listView, suppliers);
        }
        // Runs the included layout's pending bindings after this binding's own writes.
        executeBindingsOn(emptyLayout);
    }

    @Override
    public final kotlin.Unit onRetryClick(int index) {
        SupplierListViewModel item = this.item;
        if (item != null) {
            item.fetchSuppliers();
        }
        return null;
    }
}

/*
 * Binds a title, an icon and an included progress-bar binding to three LiveData from a
 * RemoteTransactionInstallmentsViewModel. setItem sets bit 0x8, and LiveData changes set 0x1, 0x2
 * or 0x4 through onFieldChange. invalidateAll sets 0x10 and also invalidates the included binding.
 * executeBindings takes and clears the flags, fetches and re-registers each LiveData whose mask
 * matches, writes the results, then runs the included binding's pending work. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each forward to the included binding, so parent and
 * child stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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
import app.remotetransaction.RemoteTransactionInstallmentsViewModel;

import br.com.saudeservice.R;

import com.google.android.material.button.MaterialButton;

public class InstallmentListBinding extends ActionListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    public static final SparseIntArray SPARSE_VIEW_IDS;

    static {
        // Seven slots; the root in slot 0 includes progress_bar_layout, whose binding goes into
        // slot 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0,
                new String[]{"progress_bar_layout"},
                new int[]{3},
                new int[]{R.layout.progress_bar_layout});
        SPARSE_VIEW_IDS = new SparseIntArray();
        // Views without a binding tag are found by id into slots 4 to 6.
        SPARSE_VIEW_IDS.put(R.id.recycler_installment_list, 4);
        SPARSE_VIEW_IDS.put(R.id.layout_skip_installments, 5);
        SPARSE_VIEW_IDS.put(R.id.btn_skip, 6);
    }

    public InstallmentListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, SPARSE_VIEW_IDS));
    }

    public InstallmentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData local ids, 0 to 2, that this binding observes.
        super(bindingComponent, root, 3, (MaterialButton) bindings[6],
                (ImageView) bindings[2], (ConstraintLayout) bindings[5],
                (RecyclerView) bindings[4], (TextView) bindings[1]
        );
        iconView.setTag(null);
        installmentContainer = (ConstraintLayout) bindings[0];
        installmentContainer.setTag(null);
        progressBarLayout = (BaseToggleBinding) bindings[3];
        // Registers this binding as the parent of the included one.
        setContainedBinding(this.progressBarLayout);
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits 0x1, 0x2 and 0x4 are local LiveData ids 0 to 2, 0x8 is the item, and 0x10 is a full
     * invalidation.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final ConstraintLayout installmentContainer;
    @Nullable
    public final BaseToggleBinding progressBarLayout;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16;
        }
        // The included binding is invalidated too, so a full rebind also redoes its views.
        progressBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (progressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is accepted and routed to setItem; any other id returns false.
        if (9 == variableId) {
            setItem((RemoteTransactionInstallmentsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable RemoteTransactionInstallmentsViewModel item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x8 is in all three field masks, so a new or null item re-reads every LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding's LiveData observers follow the same lifecycle.
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registration order in executeBindings: 0 is getInstallmentText, 1
        // getSkipEnabled and 2 getIconId. In each handler only field id 0 sets a bit.
        switch (localFieldId) {
            case 0 :
                return onInstallmentTextChanged((LiveData<String>) object, fieldId);
            case 1 :
                return onSkipEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onInstallmentCountChanged((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    public final boolean onInstallmentTextChanged(LiveData<String> data, int fieldId) {
        switch (fieldId) {
            case 0: synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    public final boolean onSkipEnabledChanged(LiveData<Boolean> data, int fieldId) {
        switch (fieldId) {
            case 0: synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 0x4 belongs to the LiveData registered at local id 2, which executeBindings fetches with
     * getIconId.
     */
    public final boolean onInstallmentCountChanged(LiveData<Integer> data, int fieldId) {
        switch (fieldId) {
            case 0: synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        RemoteTransactionInstallmentsViewModel item = this.item;
        // iconId needs an initial null because its branch assigns it only when the LiveData
        // exists.
        Integer iconId = null;
        String installmentText;
        Boolean skipEnabled;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Each mask pairs the field's bit with 0x8 and 0x10. Example: the LiveData at local id
            // 1 emits, so dirtyFlags is 0x2. Only 0x1a matches, so only the included binding's
            // enabled state is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<String> data = item != null ? item.getInstallmentText() : null;
                updateLiveDataRegistration(0, data);
                installmentText = data != null ? data.getValue() : null;
            } else {
                installmentText = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Boolean> data = item != null ? item.getSkipEnabled() : null;
                updateLiveDataRegistration(1, data);
                skipEnabled = data != null ? data.getValue() : null;
            } else {
                skipEnabled = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<Integer> data = item != null ? item.getIconId() : null;
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    iconId = data.getValue();
                }
            }
        } else {
            installmentText = null;
            skipEnabled = null;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdaptersKt.bindImageFromId(this.iconView, iconId);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The value from getSkipEnabled goes to the included binding, not to a view in this
            // layout.
            this.progressBarLayout.setEnabled(skipEnabled);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, installmentText);
        }
        // Runs the included binding's pending bindings after this binding's own views are written.
        executeBindingsOn(progressBarLayout);
    }
}

/*
 * Shows a sale summary from a SaleViewModel in three text views. The view model's summary LiveData
 * is observed in slot 0. A change to it sets bit 0x1, a new view model sets 0x2 and a full
 * invalidation sets 0x4, and mask 7 in executeBindings covers all three. Each pass then re-reads
 * the summary and writes its three formatted strings to the text views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.payment2.SaleViewModel;

import br.com.cylafen.data.model.SaleSummary;
import br.com.saudeservice.R;

public class SaleSummaryBinding extends ToolbarTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x4.
     */
    public long dirtyFlags = -1;

    @NonNull
    public final RelativeLayout rootLayout;


    public SaleSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views are collected into 6 slots, indices 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public SaleSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[5], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (Toolbar) bindings[4]);
        rootLayout = (RelativeLayout) bindings[0];
        // Bound views have their inflation tags cleared once they have been located.
        rootLayout.setTag((Object) null);
        titleText.setTag((Object) null);
        subtitleText.setTag((Object) null);
        summaryText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setViewModel(@Nullable SaleViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x2 is inside mask 7, so the next pass reads the summary from the new model.
            dirtyFlags |= 0x2;
        }
        // 9 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, since 0x4 alone already satisfies mask 7.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 9 is accepted; any other id returns false without touching the binding.
        if (9 == variableId) {
            setViewModel((SaleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only slot 0, the summary LiveData, is observed; any other slot is reported as unhandled.
        return onChangeSaleSummary((LiveData) object, fieldId);
    }

    public final boolean onChangeSaleSummary(LiveData<SaleSummary> saleSummary, int fieldId) {
        // Only value changes (fieldId 0) mark the summary dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        LiveData<SaleSummary> saleSummaryLiveData;
        SaleSummary summary;
        String subtitle;
        String title;
        String summaryText = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a change that arrives mid-pass schedules
            // another pass.
            this.dirtyFlags = 0;
        }
        SaleViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 7) != 0) {
            // A null model or LiveData unregisters slot 0 and leaves summary null.
            saleSummaryLiveData = viewModel != null ? viewModel.getSaleSummaryLiveData() : null;
            updateLiveDataRegistration(0, saleSummaryLiveData);
            summary = saleSummaryLiveData != null ? (SaleSummary) saleSummaryLiveData.getValue() : null;
            // With no summary all three strings stay null, so the pass clears the three text
            // views.
            if (summary != null) {
                title = summary.getFormattedInstallmentNumber();
                subtitle = summary.getFormattedSaleValue();
                summaryText = summary.getFormattedInstallmentValue();
            } else {
                subtitle = null;
                title = null;
            }
        } else {
            subtitle = null;
            title = null;
        }
        // This mask equals the one above, so the texts are written exactly when the summary was
        // re-read.
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.titleText, subtitle);
            TextViewBindingAdapter.setText(this.subtitleText, summaryText);
            TextViewBindingAdapter.setText(this.summaryText, title);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar and the content layout are id-only views; slots 1 to 3 hold the bound
        // text views.
        sViewsWithIds.put(R.id.tool_bar, 4);
        sViewsWithIds.put(R.id.layout_installment_content, 5);
    }
}

/*
 * Binds a supplier payment summary to a SplitViewModel through a 33-slot array. Slots 1 to 8 are
 * the text views that carry expressions, slot 0 is the root ScrollView, and slots 9 to 32 are
 * plain views handed to the base class. executeBindings reads dayOfText, paymentDateText,
 * remainingValueText and the selected supplier's name straight from the view model, and observes
 * only totalValue, registered as local field 0. The dirty bits are 0x1 for a totalValue change,
 * 0x2 for a new view model and 0x4 for a full rebind, and each group of views is rewritten only
 * when its mask matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.receivables.SplitViewModel;

import br.com.saudeservice.R;

public class SupplierPaymentBinding extends ReceivableSummaryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must stay below the array size of 33 used in the first constructor and
        // match the positions the second constructor reads.
        sViewsWithIds.put(R.id.content_layout, 9);
        sViewsWithIds.put(R.id.layout_summary, 10);
        sViewsWithIds.put(R.id.layout_supplier, 11);
        sViewsWithIds.put(R.id.text_view_supplier, 12);
        sViewsWithIds.put(R.id.guideline, 13);
        sViewsWithIds.put(R.id.text_view_payment, 14);
        sViewsWithIds.put(R.id.layout_transaction_balance, 15);
        sViewsWithIds.put(R.id.transaction_balance, 16);
        sViewsWithIds.put(R.id.guideline_balance, 17);
        sViewsWithIds.put(R.id.layout_payment_date, 18);
        sViewsWithIds.put(R.id.text_view_payment_date, 19);
        sViewsWithIds.put(R.id.layout_cards, 20);
        sViewsWithIds.put(R.id.card_view_by_transaction, 21);
        sViewsWithIds.put(R.id.receipts_label, 22);
        sViewsWithIds.put(R.id.recycler_view_installment, 23);
        sViewsWithIds.put(R.id.text_view_total, 24);
        sViewsWithIds.put(R.id.card_view_by_day, 25);
        sViewsWithIds.put(R.id.layout_values, 26);
        sViewsWithIds.put(R.id.split_currency, 27);
        sViewsWithIds.put(R.id.progress_bar_split, 28);
        sViewsWithIds.put(R.id.layout_payment_to_supplier, 29);
        sViewsWithIds.put(R.id.layout_buttons, 30);
        sViewsWithIds.put(R.id.button_cancel, 31);
        sViewsWithIds.put(R.id.button_pay, 32);
    }

    /**
     * Starts all ones and is set to 0x4 by invalidateAll in the constructor. All reads and writes
     * go through the instance lock.
     */
    public long dirtyFlags = -1;

    @NonNull
    public final TextView supplierNameView;

    public SupplierPaymentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    public SupplierPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is used because only totalValue is observed. The root
        // ScrollView at slot 0 goes to the base class, so no separate root field is kept here.
        super(bindingComponent, root, 1, (com.google.android.material.button.MaterialButton) bindings[31], (com.google.android.material.button.MaterialButton) bindings[32], (com.google.android.material.card.MaterialCardView) bindings[25], (com.google.android.material.card.MaterialCardView) bindings[21], (android.widget.RelativeLayout) bindings[9], (androidx.constraintlayout.widget.Guideline) bindings[13], (androidx.constraintlayout.widget.Guideline) bindings[17], (androidx.constraintlayout.widget.ConstraintLayout) bindings[30], (android.widget.FrameLayout) bindings[20], (android.widget.RelativeLayout) bindings[18], (android.widget.LinearLayout) bindings[29], (android.widget.RelativeLayout) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[11], (androidx.constraintlayout.widget.ConstraintLayout) bindings[15], (android.widget.RelativeLayout) bindings[26], (android.widget.ProgressBar) bindings[28], (android.widget.TextView) bindings[22], (androidx.recyclerview.widget.RecyclerView) bindings[23], (android.widget.ScrollView) bindings[0], (android.widget.TextView) bindings[27], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[24], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[16]);
        // The tags on these views were needed only to locate them, and they are cleared once the
        // views are held in fields.
        this.scrollView.setTag(null);
        this.dateText.setTag(null);
        this.amountText.setTag(null);
        this.totalText.setTag(null);
        this.feeText.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.descriptionText.setTag(null);
        // This is the one bound view kept in this class rather than the base, and it is filled
        // from viewModel.dayOfText.
        this.supplierNameView = (android.widget.TextView) bindings[8];
        this.supplierNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is taken and cast to SplitViewModel; other ids return false.
        if (9 == variableId) {
            setViewModel((SplitViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SplitViewModel viewModel) {
        // Marks bit 0x2, which matches both the 0x6 and 0x7 masks. Every bound text is then
        // re-read from the new model and totalValue is re-registered; a null model sets all eight
        // texts to null.
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSupplierNameChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Called for local field 0, the totalValue registration. A LiveData change arrives with
     * fieldId 0, and returning true schedules a rebind carrying bit 0x1.
     */
    public final boolean onSupplierNameChanged(LiveData<String> liveDataSupplierName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under one lock, so a change arriving mid-pass sets a new
        // bit and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> liveDataSupplierName = null;
        java.lang.String viewModelDayOfTextJavaLangStringViewModelSupplierNameValue = null;
        java.lang.String viewModelRemainingValueTextJavaLangStringViewModelSupplierNameValue = null;
        java.lang.String liveDataSupplierNameValue = null;
        br.com.cylafen.data.remote.dto.SupplierDTO viewModelGetSupplier = null;
        java.lang.String viewModelGetPaymentDateTextJavaLangStringViewModelSupplierNameValue = null;
        java.lang.String viewModelGetSelectedSupplierGetName = null;
        app.receivables.SplitViewModel viewModel = this.mViewModel;

        // 0x6 means a new view model or a full rebind. These values are plain getter results and
        // are not observed, so if they change inside the same view model, the views show the new
        // text only after setViewModel or invalidateAll runs again.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dayOfText
                    viewModelDayOfTextJavaLangStringViewModelSupplierNameValue = viewModel.getDayOfText();
                    // read viewModel.remainingValueText
                    viewModelRemainingValueTextJavaLangStringViewModelSupplierNameValue = viewModel.getRemainingValueText();
                    // read viewModel.paymentDateText
                    viewModelGetPaymentDateTextJavaLangStringViewModelSupplierNameValue = viewModel.getPaymentDateText();

                    // The supplier's name is read only when getSelectedSupplier returns non-null;
                    // otherwise feeText gets null.
                    viewModelGetSupplier = viewModel.getSelectedSupplier();
                }


                if (viewModelGetSupplier != null) {
                    // read viewModel.selectedSupplier.name
                    viewModelGetSelectedSupplierGetName = viewModelGetSupplier.getName();
                }
        }
        // 0x7 adds bit 0x1, so a totalValue change alone also passes. For example, totalValue
        // posts a value while flags are 0, and onSupplierNameChanged sets 0x1. The 0x6 blocks are
        // then skipped, and only amountText, totalText and titleText are rewritten.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.totalValue
                    liveDataSupplierName = viewModel.getTotalValue();
                }
                // Re-registering on each matching pass keeps the observer on the current model's
                // totalValue, and a null LiveData removes the old observer.
                updateLiveDataRegistration(0, liveDataSupplierName);


                if (liveDataSupplierName != null) {
                    // read viewModel.totalValue.getValue()
                    liveDataSupplierNameValue = liveDataSupplierName.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.supplierNameView, viewModelDayOfTextJavaLangStringViewModelSupplierNameValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelGetPaymentDateTextJavaLangStringViewModelSupplierNameValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feeText, viewModelGetSelectedSupplierGetName);
            // statusText and descriptionText both show the same remainingValueText string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelRemainingValueTextJavaLangStringViewModelSupplierNameValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelRemainingValueTextJavaLangStringViewModelSupplierNameValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A single totalValue string feeds these three views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, liveDataSupplierNameValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, liveDataSupplierNameValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, liveDataSupplierNameValue);
        }
    }
}

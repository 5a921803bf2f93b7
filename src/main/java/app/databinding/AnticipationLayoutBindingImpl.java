/*
 * Binds an AnticipatePreviewViewModel to the anticipation preview layout by way of dirty bits in
 * mDirtyFlags. setViewModel and the LiveData callbacks only set bits and ask for a rebind.
 * executeBindings later takes and clears the bits under the object's lock, reads just the LiveData
 * values whose bits are set, re-registers observers on them, and writes the values into four text
 * views and the progress bar's visibility. Observer slots 0 to 4 tie each callback to one view
 * model property, and the invalidate-all bit forces every read and write.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.saudeservice.R;

public class AnticipationLayoutBindingImpl extends AnticipationLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id and put at these indexes, after the
        // eight tagged views at 0 to 7, which is why mapBindings gets a 12-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.captcha_anticipation_preview, 8);
        sViewsWithIds.put(R.id.captcha_bad_anticipation, 9);
        sViewsWithIds.put(R.id.recycler_view_bank_account_info, 10);
        sViewsWithIds.put(R.id.recycler_view_bad_anticipations, 11);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public AnticipationLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 is the number of LiveData observer slots, ids 0 to 4 in onFieldChange and
     * executeBindings. Each array index here must match the layout's binding tags or
     * sViewsWithIds.
     */
    public AnticipationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.ProgressBar) bindings[1]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The tags mapBindings used to find these views are cleared once the fields hold them.
        this.progressBar.setTag(null);
        this.infoLayout.setTag(null);
        this.anticipationsLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bankNameView.setTag(null);
        this.captchaView.setTag(null);
        this.bankAccountView.setTag(null);
        this.anticipationAmountView.setTag(null);
        // Ties this binding to the root so it can later be looked up from that view.
        setRootTag(root);
        // Schedules a first full pass. With no view model yet, every text is set from null and the
        // progress bar is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        if (9 == variableId) {
            setViewModel((anticipation.AnticipatePreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable anticipation.AnticipatePreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCaptchaData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBankAccountData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeAnticipationData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBankNameData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVisibilityData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 leads to a re-read of accountsLabel and a rewrite of captchaView alone; any fieldId
     * but 0 is ignored.
     */
    public final boolean onChangeCaptchaData(androidx.lifecycle.LiveData<java.lang.String> CaptchaData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 refreshes totalValue into anticipationAmountView.
     */
    public final boolean onChangeBankAccountData(androidx.lifecycle.LiveData<java.lang.String> BankAccountData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes totalAnticipate into bankAccountView.
     */
    public final boolean onChangeAnticipationData(androidx.lifecycle.LiveData<java.lang.String> AnticipationData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes creditDate into bankNameView.
     */
    public final boolean onChangeBankNameData(androidx.lifecycle.LiveData<java.lang.String> BankNameData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes visibility into the progress bar.
     */
    public final boolean onChangeVisibilityData(androidx.lifecycle.LiveData<java.lang.Boolean> VisibilityData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change landing during this pass
        // sets fresh bits and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        anticipation.AnticipatePreviewViewModel viewModel = mViewModel;
        int viewModelVisibilityValueViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBankName = null;
        java.lang.String viewModelTotalValueData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisibility = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTotalValue = null;
        java.lang.String viewModelBankNameDataGet = null;
        java.lang.String viewModelTotalAnticipateData = null;
        java.lang.String viewModelAccountsLabelData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTotalAnticipate = null;
        java.lang.Boolean viewModelVisibilityData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAccountsLabel = null;
        boolean viewModelVisibilityValue = false;

        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                    // read viewModel != null ? viewModel.accountsLabel : null
                    viewModelAccountsLabel = ((viewModel != null) ? viewModel.getAccountsLabel() : null);
                    // Re-registering on each read moves slot 0's observer when the view model
                    // returns a different LiveData or null.
                    updateLiveDataRegistration(0, viewModelAccountsLabel);
                    // read viewModel.accountsLabel.getValue()
                    if (viewModelAccountsLabel != null) {
                        viewModelAccountsLabelData = viewModelAccountsLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    // read viewModel != null ? viewModel.totalValue : null
                    viewModelTotalValue = ((viewModel != null) ? viewModel.getTotalValue() : null);
                    updateLiveDataRegistration(1, viewModelTotalValue);
                    // read viewModel.totalValue.getValue()
                    if (viewModelTotalValue != null) {
                        viewModelTotalValueData = viewModelTotalValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    // read viewModel != null ? viewModel.totalAnticipate : null
                    viewModelTotalAnticipate = ((viewModel != null) ? viewModel.getTotalAnticipate() : null);
                    updateLiveDataRegistration(2, viewModelTotalAnticipate);
                    // read viewModel.totalAnticipate.getValue()
                    if (viewModelTotalAnticipate != null) {
                        viewModelTotalAnticipateData = viewModelTotalAnticipate.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    // read viewModel != null ? viewModel.creditDate : null
                    viewModelBankName = ((viewModel != null) ? viewModel.getCreditDate() : null);
                    updateLiveDataRegistration(3, viewModelBankName);
                    // read viewModel.creditDate.getValue()
                    if (viewModelBankName != null) {
                        viewModelBankNameDataGet = viewModelBankName.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    // read viewModel != null ? viewModel.visibility : null
                    viewModelVisibility = ((viewModel != null) ? viewModel.getVisibility() : null);
                    updateLiveDataRegistration(4, viewModelVisibility);
                   // read viewModel.visibility.getValue()
                    if (viewModelVisibility != null) {
                        viewModelVisibilityData = viewModelVisibility.getValue();
                    }
                   // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibility.getValue())
                    viewModelVisibilityValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityData);
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelVisibilityValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibility.getValue()) ? View.VISIBLE : View.GONE
                    viewModelVisibilityValueViewGONEViewVISIBLE = ((viewModelVisibilityValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        final int visibilityViewModel = viewModelVisibilityValueViewGONEViewVISIBLE;
        // This guard is needed: when the 0x70 block was skipped the local is still 0, which equals
        // View.VISIBLE, and writing it would show the progress bar with no change behind it.
        if ((dirtyFlags & 0x70L) != 0) {

            this.progressBar.setVisibility(visibilityViewModel);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankNameView, viewModelBankNameDataGet);
        }
        // Each write uses the same mask as the read behind its value, so no view is set from a
        // local left null by a skipped read.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captchaView, viewModelAccountsLabelData);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankAccountView, viewModelTotalAnticipateData);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.anticipationAmountView, viewModelTotalValueData);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.accountsLabel
        flag 1 (0x2L): viewModel.totalValue
        flag 2 (0x4L): viewModel.totalAnticipate
        flag 3 (0x8L): viewModel.creditDate
        flag 4 (0x10L): viewModel.visibility
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): viewModel.visibility is false (View.GONE)
        flag 8 (0x100L): viewModel.visibility is true (View.VISIBLE)
    flag mapping end*/
}

/*
 * Binds a TransactionDetailsViewModel to a transaction details layout with no click handling of
 * its own. Five LiveData sources are observed: getReturnMessage2 sets titleView,
 * getTransactionDetails fills labelOne, labelThree, labelFive and labelSix from one DTO,
 * getAuthorizationCode sets labelFour, getTitleRes picks the icon for iconView, and getMessage
 * sets labelTwo. Their changes set bits 1, 2, 4, 8 and 0x10 in dirtyFlags; a new view model sets
 * 0x20 and a full invalidate sets 0x40. executeBindings takes and clears the bits under the lock
 * and updates only the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.BindingAdaptersKt;
import app.payment.TransactionDetailsViewModel;
import br.com.cylafen.data.remote.dto.MerchantTransactionDetailsDTO;
import br.com.saudeservice.R;

import com.google.android.material.button.MaterialButton;

public
class TransactionDetailsBinding extends DetailsLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // There are no includes; slots 9 to 20 are found by id and slots 0 to 8 are not id-mapped.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.transaction_status_container, 9);
        viewIdMap.put(R.id.layout_transaction_status, 10);
        viewIdMap.put(R.id.text_transaction, 11);
        viewIdMap.put(R.id.text_transaction_not_finished_title, 12);
        viewIdMap.put(R.id.upper_guideline, 13);
        viewIdMap.put(R.id.text_transaction_currency, 14);
        viewIdMap.put(R.id.layout_authorization, 15);
        viewIdMap.put(R.id.text_authorization, 16);
        viewIdMap.put(R.id.more_details_button, 17);
        viewIdMap.put(R.id.bottom_guideline, 18);
        viewIdMap.put(R.id.btn_transaction_receipt, 19);
        viewIdMap.put(R.id.btn_close, 20);
    }

    public long dirtyFlags;

    /**
     * Twenty-one slots cover the highest index used, 20, which holds the close button.
     */
    public TransactionDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 21, includedLayouts, viewIdMap)
        );
    }

    public TransactionDetailsBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 5 is the number of observable fields, matching the five cases in onFieldChange. The
        // views follow the super constructor's parameter order, not slot order.
        super(
                bindingComponent,
                root,
                5,
                (Guideline) bindings[18],
                (MaterialButton) bindings[20],
                (MaterialButton) bindings[19],
                (TextView) bindings[3],
                (ImageView) bindings[1],
                (LinearLayout) bindings[15],
                (LinearLayout) bindings[10],
                (MaterialButton) bindings[17],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[16],
                (TextView) bindings[5],
                (TextView) bindings[11],
                (TextView) bindings[14],
                (TextView) bindings[12],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[6],
                (LinearLayout) bindings[9],
                (Guideline) bindings[13]

        );

        // All bits are set until invalidateAll narrows them to the full-rebind bit 0x40.
        dirtyFlags = -1L;
        titleView.setTag(null);
        iconView.setTag(null);
        container.setTag(null);
        labelOne.setTag(null);
        labelTwo.setTag(null);
        labelThree.setTag(null);
        labelFour.setTag(null);
        labelFive.setTag(null);
        labelSix.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 (0x40) alone satisfies every mask in executeBindings, so every view is
            // rebound on the next pass.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Slots 0 to 4 hold the LiveData from getReturnMessage2, getTransactionDetails,
     * getAuthorizationCode, getTitleRes and getMessage, matching the updateLiveDataRegistration
     * calls. Returning true asks ViewDataBinding for a rebind, and unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAmountLiveData((LiveData<String>) object, fieldId);
            case 1:
                return onChangeDetailsLiveData((LiveData<MerchantTransactionDetailsDTO>) object, fieldId);
            case 2:
                return onChangeDateLiveData((LiveData<String>) object, fieldId);
            case 3:
                return onChangeInstallmentLiveData((LiveData<Integer>) object, fieldId);
            case 4:
                return onChangeStatusLiveData((LiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets bit 1; the OR is done under the lock so it cannot race with the clear in
     * executeBindings. The four handlers below follow the same rule with bits 2, 4, 8 and 0x10.
     */
    public final boolean onChangeAmountLiveData(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDetailsLiveData(LiveData<MerchantTransactionDetailsDTO> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDateLiveData(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeInstallmentLiveData(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStatusLiveData(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {

        // Variable id 9 is the only one accepted; other ids return false.
        if (9 == variableId) {
            setViewModel((TransactionDetailsViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable TransactionDetailsViewModel viewModel) {
        // Setting bit 0x20 makes the next pass re-read and re-register all five LiveData sources
        // from the new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step, so a change arriving during the pass
        // sets a new bit and schedules another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LiveData<String> amountField = null;
        String detailsFieldMerchantTransactionDetailsDTOGetInstallmentsNumber = null;
        String detailsFieldMerchantTransactionDetailsDTOGetTransactionDate = null;
        String detailsFieldMerchantTransactionDetailsDTOGetValue = null;
        int installmentFieldValue = 0;
        LiveData<String> dateField = null;
        String dateFieldValue = null;
        LiveData<Integer> installmentField = null;
        LiveData<MerchantTransactionDetailsDTO> detailsField = null;
        LiveData<String> statusField = null;
        TransactionDetailsViewModel viewModel = this.mViewModel;
        String statusFieldValue = null;
        MerchantTransactionDetailsDTO detailsFieldValue = null;
        String amountFieldValue = null;
        String detailsFieldMerchantTransactionDetailsDTOGetInstallmentValue = null;
        String detailsFieldMerchantTransactionDetailsDTOGetTransactionNumber = null;

        // 0x7f covers every bit, and each mask below joins one source bit with 0x20 and 0x40.
        // Example: if only the authorization-code LiveData emits, flags are 4, so only the 0x64
        // branch runs and only labelFour changes.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    amountField = viewModel.getReturnMessage2();
                }
                // Keeps slot 0 observing the current LiveData. With no view model, null is passed,
                // dropping the earlier observer, and the title text becomes null.
                updateLiveDataRegistration(0, amountField);

                if (amountField != null) {
                    amountFieldValue = amountField.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    detailsField = viewModel.getTransactionDetails();
                }
                updateLiveDataRegistration(1, detailsField);

                if (detailsField != null) {
                    detailsFieldValue = detailsField.getValue();
                }
                // With no DTO yet, all five strings stay null and are handed to the adapters as
                // null.
                if (detailsFieldValue != null) {
                    detailsFieldMerchantTransactionDetailsDTOGetTransactionDate = detailsFieldValue.getTransactionDate();
                    detailsFieldMerchantTransactionDetailsDTOGetInstallmentValue = detailsFieldValue.getInstallmentValue();
                    detailsFieldMerchantTransactionDetailsDTOGetValue = detailsFieldValue.getValue();
                    detailsFieldMerchantTransactionDetailsDTOGetTransactionNumber = detailsFieldValue.getTransactionNumber();
                    detailsFieldMerchantTransactionDetailsDTOGetInstallmentsNumber = detailsFieldValue.getInstallmentsNumber();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    dateField = viewModel.getAuthorizationCode();
                }
                updateLiveDataRegistration(2, dateField);

                if (dateField != null) {
                    dateFieldValue = dateField.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    installmentField = viewModel.getTitleRes();
                }
                updateLiveDataRegistration(3, installmentField);

                Integer installmentFieldBoxedValue = null;
                if (installmentField != null) {
                    installmentFieldBoxedValue = installmentField.getValue();
                }
                // safeUnbox yields 0 for a missing value, so bindAnimatedVector receives 0 until
                // getTitleRes holds an Integer.
                installmentFieldValue =
                        ViewDataBinding.safeUnbox(installmentFieldBoxedValue);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    statusField = viewModel.getMessage();
                }
                updateLiveDataRegistration(4, statusField);

                if (statusField != null) {
                    statusFieldValue = statusField.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, amountFieldValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            BindingAdaptersKt.bindAnimatedVector(this.iconView, installmentFieldValue);
        }
        // One DTO change rebinds all four labels together because they come from the same object.
        // Installments number and value go to labelOne, value to labelThree, transaction date to
        // labelFive and transaction number to labelSix.
        if ((dirtyFlags & 0x62L) != 0) {
            BindingAdaptersKt.bindInstallments(this.labelOne, detailsFieldMerchantTransactionDetailsDTOGetInstallmentsNumber, detailsFieldMerchantTransactionDetailsDTOGetInstallmentValue);
            BindingAdaptersKt.bindCurrencyWithoutSymbol(this.labelThree, detailsFieldMerchantTransactionDetailsDTOGetValue);
            BindingAdaptersKt.bindFullDate(this.labelFive, detailsFieldMerchantTransactionDetailsDTOGetTransactionDate);
            TextViewBindingAdapter.setText(this.labelSix, detailsFieldMerchantTransactionDetailsDTOGetTransactionNumber);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.labelTwo, statusFieldValue);
        }
        // labelFour shows the authorization-code string held in dateField.
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.labelFour, dateFieldValue);
        }
    }

}

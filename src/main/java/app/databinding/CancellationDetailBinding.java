/*
 * Shows seven String LiveData values from a CancellationViewModel in seven TextViews. setViewModel
 * stores the model and sets bit 0x80, invalidateAll sets 0x100, and a LiveData change arrives
 * through onFieldChange, whose local id picks a handler that sets one bit from 0x1 to 0x40.
 * executeBindings swaps the flags for zero under the lock. For each field whose own bit, 0x80 or
 * 0x100 is set, it fetches the LiveData again, re-registers it under a local id and writes its
 * value to the matching TextView. Every read and write of the flags holds the binding's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.cancel.CancellationViewModel;

import br.com.saudeservice.R;

import com.google.android.material.button.MaterialButton;

public class CancellationDetailBinding extends CancellationBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    public static final SparseIntArray SPARSE_VIEW_IDS;

    static {
        // Only views without a binding tag are located by id, into slots 8 to 18; slots 0 to 7 are
        // filled from binding tags.
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.button_back, 8);
        SPARSE_VIEW_IDS.put(br.com.saudeservice.R.id.title, 9);
        SPARSE_VIEW_IDS.put(R.id.cancellation_progress_bar, 10);
        SPARSE_VIEW_IDS.put(R.id.value_title, 11);
        SPARSE_VIEW_IDS.put(R.id.type_title, 12);
        SPARSE_VIEW_IDS.put(R.id.operation_number_title, 13);
        SPARSE_VIEW_IDS.put(R.id.contact_name_title, 14);
        SPARSE_VIEW_IDS.put(R.id.contact_email_title, 15);
        SPARSE_VIEW_IDS.put(R.id.client_email_title, 16);
        SPARSE_VIEW_IDS.put(R.id.reason_title, 17);
        SPARSE_VIEW_IDS.put(R.id.button_continue, 18);
    }

    public CancellationDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots: indexes 0 to 18, matching the highest id slot above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, INCLUDES, SPARSE_VIEW_IDS));
    }

    public CancellationDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of LiveData local ids, 0 to 6, that this binding can observe.
        super(bindingComponent, root, 7, (ImageView) bindings[8],
                (MaterialButton) bindings[18], (ProgressBar) bindings[10],
                (TextView) bindings[6], (TextView) bindings[16],
                (TextView) bindings[5], (TextView) bindings[15],
                (TextView) bindings[4], (TextView) bindings[14],
                (TextView) bindings[3], (TextView) bindings[13],
                (TextView) bindings[7], (TextView) bindings[17],
                (ConstraintLayout) bindings[0], (TextView) bindings[9],
                (TextView) bindings[2], (TextView) bindings[12],
                (TextView) bindings[1], (TextView) bindings[11]);
        // Each bound view drops the binding tag that was used to find it.
        amountText.setTag(null);
        contactNameText.setTag(null);
        clientEmailText.setTag(null);
        typeText.setTag(null);
        contactEmailText.setTag(null);
        titleView.setTag(null);
        reasonText.setTag(null);
        operationNumberText.setTag(null);
        setRootTag(root);
        // Queues a full first pass; with no model set yet it writes null to each TextView.
        invalidateAll();
    }

    /**
     * Bits 0x1 to 0x40 are the seven LiveData fields, 0x80 is the view model and 0x100 is a full
     * invalidation. The field starts at -1, with all bits set, until the constructor's
     * invalidateAll narrows it to 0x100.
     */
    public long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is accepted; any other id returns false so the caller knows it was
        // not applied.
        if (9 == variableId) {
            setViewModel((CancellationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CancellationViewModel viewModel) {
        // Bit 0x80 is in every field mask, so a new or null model re-reads all seven LiveData.
        // With null, each registration is dropped and each TextView gets null.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registration order in executeBindings: 0 is the getReason LiveData,
        // 1 getAmount, 2 getOperationNumber, 3 getContactEmail, 4 getContactName, 5 getClientEmail
        // and 6 getType. Each was registered as a LiveData<String>, which the casts rely on.
        switch (localFieldId) {
            case 0 :
                return onValueChanged((LiveData<String>) object, fieldId);
            case 1 :
                return onReasonChanged((LiveData<String>) object, fieldId);
            case 2 :
                return onOperationNumberChanged((LiveData<String>) object, fieldId);
            case 3 :
                return onTypeChanged((LiveData<String>) object, fieldId);
            case 4 :
                return onContactEmailChanged((LiveData<String>) object, fieldId);
            case 5 :
                return onContactNameChanged((LiveData<String>) object, fieldId);
            case 6 :
                return onClientEmailChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onValueChanged(LiveData<String> data, int fieldId) {
        // Only field id 0 counts as a change; any other id leaves the flags alone and returns
        // false. executeBindings ties bit 0x1 to the LiveData at local id 0, from getReason, and
        // to reasonText.
        switch (fieldId) {
            case 0: synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    public final boolean onReasonChanged(LiveData<String> data, int fieldId) {
        // executeBindings ties bit 0x2 to getAmount and amountText.
        switch (fieldId) {
            case 0: synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    public final boolean onOperationNumberChanged(LiveData<String> data, int fieldId) {
        // executeBindings ties bit 0x4 to getOperationNumber and operationNumberText.
        switch (fieldId) {
            case 0: synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    public final boolean onTypeChanged(LiveData<String> data, int fieldId) {
        // executeBindings ties bit 0x8 to getContactEmail and contactEmailText.
        switch (fieldId) {
            case 0: synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    public final boolean onContactEmailChanged(LiveData<String> data, int fieldId) {
        // executeBindings ties bit 0x10 to getContactName and contactNameText.
        switch (fieldId) {
            case 0: synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    public final boolean onContactNameChanged(LiveData<String> data, int fieldId) {
        // executeBindings ties bit 0x20 to getClientEmail and clientEmailText.
        switch (fieldId) {
            case 0: synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    public final boolean onClientEmailChanged(LiveData<String> data, int fieldId) {
        // executeBindings ties bit 0x40 to getType and typeText.
        switch (fieldId) {
            case 0: synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step keeps any change flagged while views
        // are being written for the next pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CancellationViewModel viewModel = this.viewModel;
        // typeValue needs an initial null because its branch assigns it only when the LiveData
        // exists.
        String typeValue = null;
        String reasonValue;
        String amountValue;
        String operationNumberValue;
        String contactEmailValue;
        String contactNameValue;
        String clientEmailValue;

        // 0x1ff covers all nine bits; when none is set nothing is fetched, and the writes below
        // are skipped as well.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Each mask is the field's own bit plus 0x80 and 0x100. Example: only the LiveData at
            // local id 0 changed, so dirtyFlags is 0x1. Then 0x1 & 0x181 is non-zero while 0x1 &
            // 0x182 and the other masks give zero, so only reason is fetched and only reasonText
            // is rewritten.
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<String> data = viewModel != null ? viewModel.getReason() : null;
                // Registering again on every fetch moves the observer to whichever LiveData the
                // current model returns, or removes it when data is null.
                updateLiveDataRegistration(0, data);
                // A missing model, a missing LiveData or a LiveData with no value yet all give
                // null text.
                reasonValue = data != null ? data.getValue() : null;
            } else {
                reasonValue = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<String> data = viewModel != null ? viewModel.getAmount() : null;
                updateLiveDataRegistration(1, data);
                amountValue = data != null ? data.getValue() : null;
            } else {
                amountValue = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData<String> data = viewModel != null ? viewModel.getOperationNumber() : null;
                updateLiveDataRegistration(2, data);
                operationNumberValue = data != null ? data.getValue() : null;
            } else {
                operationNumberValue = null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<String> data = viewModel != null ? viewModel.getContactEmail() : null;
                updateLiveDataRegistration(3, data);
                contactEmailValue = data != null ? data.getValue() : null;
            } else {
                contactEmailValue = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<String> data = viewModel != null ? viewModel.getContactName() : null;
                updateLiveDataRegistration(4, data);
                contactNameValue = data != null ? data.getValue() : null;
            } else {
                contactNameValue = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<String> data = viewModel != null ? viewModel.getClientEmail() : null;
                updateLiveDataRegistration(5, data);
                clientEmailValue = data != null ? data.getValue() : null;
            } else {
                clientEmailValue = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData<String> data = viewModel != null ? viewModel.getType() : null;
                updateLiveDataRegistration(6, data);
                if (data != null) {
                    typeValue = data.getValue();
                }
            }
        } else {
            typeValue = null;
            reasonValue = null;
            amountValue = null;
            clientEmailValue = null;
            operationNumberValue = null;
            contactEmailValue = null;
            contactNameValue = null;
        }
        // The write guards use the same masks as the fetches, so a view is set only when its value
        // was just read; the null held by a skipped field never reaches its TextView.
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, amountValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.contactNameText, contactNameValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.clientEmailText, clientEmailValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.typeText, typeValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.contactEmailText, contactEmailValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.reasonText, reasonValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.operationNumberText, operationNumberValue);
        }
    }
}

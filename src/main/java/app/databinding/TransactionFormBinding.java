/*
 * Two-way binds three text fields to a RemoteTransactionViewModel: firstField to referenceInput,
 * secondField to percentInput and thirdField to amountInput. executeBindings reads each
 * MutableLiveData, registers an observer on it and pushes its value into the field. The three
 * InverseBindingListener fields write typed text back. Each field has its own dirty bit (0x1
 * percentInput, 0x2 amountInput, 0x4 referenceInput), plus 0x8 for a new view model and 0x10 for a
 * full invalidation. Handler and listener names differ from the getters they use, so go by slot
 * and bit numbers when changing them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.saudeservice.R;

import com.google.android.material.button.MaterialButton;

import app.remotetransaction.RemoteTransactionViewModel;

public class TransactionFormBinding extends CheckoutFormBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Twelve id-only views take slots 4 to 15; slots 1 to 3 are the three edited fields and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.upper_guideline, 4);
        sViewsWithIds.put(R.id.label_transaction_value, 5);
        sViewsWithIds.put(R.id.text_sale_currency, 6);
        sViewsWithIds.put(R.id.value_error, 7);
        sViewsWithIds.put(R.id.layout_underbar_value, 8);
        sViewsWithIds.put(R.id.label_client_name, 9);
        sViewsWithIds.put(R.id.client_name_error, 10);
        sViewsWithIds.put(R.id.layout_underbar_client_name, 11);
        sViewsWithIds.put(R.id.label_client_email, 12);
        sViewsWithIds.put(R.id.client_email_error, 13);
        sViewsWithIds.put(R.id.layout_underbar_client_email, 14);
        sViewsWithIds.put(R.id.button_continue, 15);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public TransactionFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public TransactionFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData observer slots: 0 percentInput, 1 amountInput, 2
        // referenceInput.
        super(bindingComponent, root, 3
            , (MaterialButton) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (EditText) bindings[3]
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[14]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[8]
            , (TextView) bindings[6]
            , (Guideline) bindings[4]
            , (TextView) bindings[7]
            );
        this.firstField.setTag(null);
        this.secondField.setTag(null);
        this.thirdField.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Leaves only 0x10 set. Every mask in executeBindings contains it, so all three fields are
        // filled and the three watchers installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Any variable id other than 9 returns false.
        if (9 == variableId) {
            setViewModel((RemoteTransactionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RemoteTransactionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x8 is part of masks 0x19, 0x1a and 0x1c, so a new view model re-fetches and
        // re-observes all three fields.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 goes to onChangeClientName (bit 0x1, percentInput), 1 to
        // onChangeClientEmail (0x2, amountInput) and 2 to onChangeValue (0x4, referenceInput).
        switch (localFieldId) {
            case 0 :
                return onChangeClientName((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeClientEmail((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeValue((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeValue(MutableLiveData<String> ViewModelValue, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the whole-value change from the LiveData observer, sets the bit and
            // returns true so the base class schedules a rebind; the two handlers below follow the
            // same rule.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            default: return false;
        }
    }
    public final boolean onChangeClientName(MutableLiveData<String> ViewModelClientName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: return false;
        }
    }
    public final boolean onChangeClientEmail(MutableLiveData<String> ViewModelClientEmail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default: return false;
        }
    }

    // Writes the text of firstField back into viewModel.referenceInput
    public InverseBindingListener valueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // With a null view model or a null referenceInput, the typed text is discarded.
            String firstFieldTextInt0 = TextViewBindingAdapter.getTextString(firstField);
            RemoteTransactionViewModel viewModel = TransactionFormBinding.this.mViewModel;
            boolean viewModelValueJavaLangObjectNull = (viewModel) != (null);
            MutableLiveData<String> viewModelValue = null;
            if (viewModelValueJavaLangObjectNull) {
                viewModelValue = viewModel.getReferenceInput();
                if (viewModelValue != null) {
                    viewModelValue.setValue(firstFieldTextInt0);
                }
            }
        }
    };
    // Writes the text of secondField back into viewModel.percentInput
    public InverseBindingListener clientNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for percentInput: nothing is written when the view model or its
            // LiveData is null.
            String secondFieldTextInt0 = TextViewBindingAdapter.getTextString(secondField);
            RemoteTransactionViewModel viewModel = TransactionFormBinding.this.mViewModel;
            boolean viewModelClientNameJavaLangObjectNull = (viewModel) != (null);
            MutableLiveData<String> viewModelClientName = null;
            if (viewModelClientNameJavaLangObjectNull) {
                viewModelClientName = viewModel.getPercentInput();
                if (viewModelClientName != null) {
                    viewModelClientName.setValue(secondFieldTextInt0);
                }
            }
        }
    };
    // Writes the text of thirdField back into viewModel.amountInput
    public InverseBindingListener clientEmailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // thirdField text goes to amountInput under the same two null checks.
            String thirdFieldTextInt0 = TextViewBindingAdapter.getTextString(thirdField);
            RemoteTransactionViewModel viewModel = TransactionFormBinding.this.mViewModel;
            boolean viewModelClientEmailJavaLangObjectNull = (viewModel) != (null);
            MutableLiveData<String> viewModelClientEmail = null;
            if (viewModelClientEmailJavaLangObjectNull) {
                viewModelClientEmail = viewModel.getAmountInput();
                if (viewModelClientEmail != null) {
                    viewModelClientEmail.setValue(thirdFieldTextInt0);
                }
            }
        }
    };

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are copied and cleared under the lock, so updates that arrive mid-pass schedule
            // another pass instead of being lost.
            mDirtyFlags = 0;
        }
        LiveData<String> viewModelClientEmail = null;
        String viewModelClientEmailGetValue = null;
        MutableLiveData<String> viewModelClientName = null;
        LiveData<String> viewModelValue = null;
        String viewModelValueGetValue = null;
        String viewModelClientNameGetValue = null;
        RemoteTransactionViewModel viewModel = this.mViewModel;

        // For example, a percentInput change alone leaves dirtyFlags 0x1. 0x1 & 0x19 is non-zero,
        // but 0x1 & 0x1a and 0x1 & 0x1c are zero, so only secondField is re-read and refreshed.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelClientName = viewModel.getPercentInput();
                }
                // Registration runs even for a null LiveData, so slot 0 stops observing a previous
                // view model's field.
                updateLiveDataRegistration(0, viewModelClientName);
                if (viewModelClientName != null) {
                    viewModelClientNameGetValue = viewModelClientName.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelClientEmail = viewModel.getAmountInput();
                }
                updateLiveDataRegistration(1, viewModelClientEmail);
                if (viewModelClientEmail != null) {
                    viewModelClientEmailGetValue = viewModelClientEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelValue = viewModel.getReferenceInput();
                }
                updateLiveDataRegistration(2, viewModelValue);
                if (viewModelValue != null) {
                    viewModelValueGetValue = viewModelValue.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.firstField, viewModelValueGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // On the first pass firstField is filled before its watcher is attached, while
            // secondField and thirdField are filled after theirs.
            TextViewBindingAdapter.setTextWatcher(this.firstField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, valueListener);
            TextViewBindingAdapter.setTextWatcher(this.secondField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, clientNameListener);
            TextViewBindingAdapter.setTextWatcher(this.thirdField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, clientEmailListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.secondField, viewModelClientNameGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.thirdField, viewModelClientEmailGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.percentInput
        flag 1 (0x2L): viewModel.amountInput
        flag 2 (0x4L): viewModel.referenceInput
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

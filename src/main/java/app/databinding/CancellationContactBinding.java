/*
 * Connects a contact form of two text inputs and a confirm button to a
 * TransactionCancelSummaryViewModel in both directions. executeBindings pushes the
 * merchantDocument and merchantName LiveData values into the email and name inputs and the
 * submitEnabled value into the button. It registers each LiveData as local field 0, 1 or 2, so
 * onFieldChange can mark a dirty bit and trigger a rebind. The two InverseBindingListener fields
 * carry typed text back into the same LiveData objects and are attached as text watchers only on a
 * full invalidation. The dirty bits are 0x1 merchantDocument, 0x2 merchantName, 0x4 submitEnabled,
 * 0x8 view model and 0x10 full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.cancel.TransactionCancelSummaryViewModel;

import br.com.saudeservice.R;

public class CancellationContactBinding extends CancellationContactBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 are not listed here. mapBindings fills them from the tagged name input,
        // email input and confirm button, and the constructor then clears those tags.
        sViewsWithIds.put(R.id.button_close, 4);
        sViewsWithIds.put(br.com.saudeservice.R.id.title, 5);
        sViewsWithIds.put(R.id.contact_email_description, 6);
        sViewsWithIds.put(R.id.cancellation_progress_bar, 7);
        sViewsWithIds.put(R.id.contact_name_layout, 8);
        sViewsWithIds.put(R.id.contact_email_layout, 9);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * This is the write-back path for the email input: on each text change it copies the text into
     * viewModel.merchantDocument, and writes nothing when the view model or that LiveData is null.
     * The LiveData change then sets bit 0x1, and the rebind writes the same text back through
     * TextViewBindingAdapter.setText, which skips unchanged text, so the round trip ends there.
     */
    public InverseBindingListener firstTextListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(contactEmailInput);

            TransactionCancelSummaryViewModel viewModel = CancellationContactBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> merchantDocument = viewModel.getMerchantDocument();
                if (merchantDocument != null) {
                    merchantDocument.setValue(textString);
                }
            }
        }
    };

    /**
     * Same round trip for the name input and viewModel.merchantName, which marks bit 0x2 instead.
     */
    public InverseBindingListener secondTextListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(contactNameInput);

            TransactionCancelSummaryViewModel viewModel = CancellationContactBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> merchantName = viewModel.getMerchantName();
                if (merchantName != null) {
                    merchantName.setValue(textString);
                }
            }
        }
    };


    /**
     * Starts all ones, and the constructor replaces it at once through invalidateAll. Every access
     * is made under the instance lock, and executeBindings works on a snapshot taken there.
     */
    public long dirtyFlags = -1;

    public CancellationContactBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public CancellationContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves one observer slot for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 3, (android.widget.ImageView) bindings[4], (com.google.android.material.button.MaterialButton) bindings[3], (android.widget.ProgressBar) bindings[7], (android.widget.TextView) bindings[6], (com.google.android.material.textfield.TextInputEditText) bindings[2], (com.google.android.material.textfield.TextInputLayout) bindings[9], (com.google.android.material.textfield.TextInputEditText) bindings[1], (com.google.android.material.textfield.TextInputLayout) bindings[8], (android.widget.TextView) bindings[5]);
        this.confirmButton.setTag(null);
        this.contactEmailInput.setTag(null);
        this.contactNameInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the bit only a full invalidation sets, and it alone attaches the two text
            // watchers. The 0x19, 0x1a and 0x1c masks also include it, so every field is refreshed
            // as well.
            dirtyFlags = 0x10L;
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
        // Only id 9, the id setViewModel notifies, is taken, and a value of another type under it
        // fails the cast with ClassCastException. Any other id returns false and changes nothing.
        if (9 == variableId) {
            setViewModel((TransactionCancelSummaryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TransactionCancelSummaryViewModel viewModel) {
        // Setting the view model, even to null, marks bit 0x8, which falls inside the document,
        // name and enabled masks. All three LiveData are then re-read and re-registered against
        // the new model. With null they are unregistered, both inputs get null text and the button
        // is disabled.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration: 0 is merchantDocument, 1
        // is merchantName and 2 is submitEnabled. An unknown index returns false, and no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onFirstTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onSecondTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onFirstTextChanged(MutableLiveData<String> viewModelMerchantDocument, int fieldId) {
        // A LiveData change arrives with fieldId 0. Returning true makes the base class schedule a
        // rebind, which picks up bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSecondTextChanged(MutableLiveData<String> viewModelMerchantName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onEnabledChanged(LiveData<Boolean> liveDataEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed inside one lock, so a change that lands during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelMerchantDocumentGetValue = null;
        java.lang.Boolean liveDataEnabledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> liveDataEnabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMerchantName = null;
        java.lang.String viewModelMerchantNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMerchantDocument = null;
        TransactionCancelSummaryViewModel viewModel = this.viewModel;

        // 0x1f is the union of all five bits, and each inner block re-reads only the LiveData its
        // own mask covers.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is a full rebind, a new view model or a merchantDocument change. For example, a
            // merchantName change alone leaves flags at 0x2, so this block and the enabled block
            // are skipped and only the name input is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.merchantDocument
                        viewModelMerchantDocument = viewModel.getMerchantDocument();
                    }
                    // When the view model has changed, registering moves the observer to the new
                    // LiveData, and passing null drops the old observer.
                    updateLiveDataRegistration(0, viewModelMerchantDocument);


                    if (viewModelMerchantDocument != null) {
                        // read viewModel.merchantDocument.getValue()
                        viewModelMerchantDocumentGetValue = viewModelMerchantDocument.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.merchantName
                        viewModelMerchantName = viewModel.getMerchantName();
                    }
                    updateLiveDataRegistration(1, viewModelMerchantName);


                    if (viewModelMerchantName != null) {
                        // read viewModel.merchantName.getValue()
                        viewModelMerchantNameGetValue = viewModelMerchantName.getValue();
                    }
            }
            // 0x1c is a full rebind, a new view model or a submitEnabled change.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.submitEnabled
                        liveDataEnabled = viewModel.getSubmitEnabled();
                    }
                    updateLiveDataRegistration(2, liveDataEnabled);


                    if (liveDataEnabled != null) {
                        // read viewModel.submitEnabled.getValue()
                        liveDataEnabledGetValue = liveDataEnabled.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // safeUnbox turns a null Boolean into false, so a missing view model or an unset
            // submitEnabled value leaves the button disabled.
            this.confirmButton.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(liveDataEnabledGetValue));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactEmailInput, viewModelMerchantDocumentGetValue);
        }
        // Watchers are attached only on a full invalidation, and a view model swap keeps them. The
        // listeners read the current viewModel field on every change, so they follow the new
        // model.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contactEmailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contactNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondTextListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactNameInput, viewModelMerchantNameGetValue);
        }
    }
}

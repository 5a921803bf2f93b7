/*
 * Drives a form that asks for a client e-mail: the input text is bound both ways to the view
 * model's client-mail LiveData, and the submit button's enabled state follows the view model's
 * e-mail-valid LiveData. Observer callbacks set bit 0 or 1 of mDirtyFlags, setViewModel sets bit 2
 * and invalidateAll sets bit 3. executeBindings reads and clears the bits under the lock,
 * re-registers only the LiveData whose mask matches, and updates the button and the text. Text
 * typed by the user goes back to the view model through emailInputandroidTextAttrChanged, which a
 * full bind attaches as the input's text watcher.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.cancel.CancelTransactionClientDataViewModel;

import br.com.saudeservice.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ClientEmailBinding extends ClientEmailBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 come from these ids; slots 1 and 2, the input and the submit button, are
        // reached through their layout tags, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.button_back, 3);
        sViewsWithIds.put(br.com.saudeservice.R.id.title, 4);
        sViewsWithIds.put(R.id.contact_email_description, 5);
        sViewsWithIds.put(R.id.cancellation_progress_bar, 6);
        sViewsWithIds.put(R.id.client_email_layout, 7);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    // Writes the edited e-mail text back into the view model
    public InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
                        // Nothing is written when the view model or its LiveData is null, so text
                        // typed before setViewModel stays only in the field. setValue must run on
                        // the main thread, and it fires the slot 0 observer, which marks bit 0, so
                        // the next bind writes the same text back into the input.
                        String textString = TextViewBindingAdapter.getTextString(emailInput);
                        CancelTransactionClientDataViewModel viewModel = mViewModel;
                        if (viewModel != null) {
                            MutableLiveData<String> viewModelClientMailText = viewModel.getClientMailText();
                            if (viewModelClientMailText != null) {
                                viewModelClientMailText.setValue(textString);
                            }
                        }
        }
    };

    public ClientEmailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ClientEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LiveData slots: 0 for the mail text and 1 for the valid flag, matching onFieldChange
        // and the registrations in executeBindings.
        super(bindingComponent, root, 2
            , (ImageView) bindings[3]
            , (MaterialButton) bindings[2]
            , (ProgressBar) bindings[6]
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.submitButton.setTag(null);
        this.emailInput.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Replaces the -1 start value with only the full-rebind bit, which reaches every step of
        // executeBindings, including attaching the text watcher.
        invalidateAll();
    }
    // bit 0: e-mail text, bit 1: e-mail valid flag, bit 2: view model, bit 3: full rebind
    public long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 9 is the only variable accepted; any other id returns false.
            if (9 == variableId) {
                setViewModel((CancelTransactionClientDataViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CancelTransactionClientDataViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is part of both the 0xd and 0xe masks, so a new view model refreshes both the
            // text and the button.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEmailChange((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onEnabledChange((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onEmailChange(MutableLiveData<String> EmailIn, int fieldId) {
        // Only fieldId 0 marks the text dirty; other ids return false and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onEnabledChange(LiveData<Boolean> EnabledIn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a change flagged during the
        // bind starts a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enabledValue = false;
        String emailValue = null;
        MutableLiveData<String> emailLiveData = null;
        CancelTransactionClientDataViewModel viewModelValue = mViewModel;
        LiveData<Boolean> enabledLiveData = null;
        Boolean enabledValue1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is bits 0, 2 and 3, so the text is refreshed when the mail LiveData, the
            // view model or a full rebind is flagged. Example: flags 0x2 (only the valid flag
            // changed) gives 0x2 & 0xd = 0, so the text step is skipped and only the button is
            // updated.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelValue != null) {
                        emailLiveData = viewModelValue.getClientMailText();
                    }
                    updateLiveDataRegistration(0, emailLiveData);


                    if (emailLiveData != null) {
                        emailValue = emailLiveData.getValue();
                    }
            }

            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelValue != null) {
                        enabledLiveData = viewModelValue.getEmailValidLiveData();
                    }
                    updateLiveDataRegistration(1, enabledLiveData);


                    if (enabledLiveData != null) {
                        enabledValue1 = enabledLiveData.getValue();
                    }
                    // safeUnbox turns null into false, so the button stays disabled while there is
                    // no view model or the valid LiveData holds no value.
                    enabledValue = ViewDataBinding.safeUnbox(enabledValue1);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.submitButton.setEnabled(enabledValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, emailValue);
        }
        // Only the full-rebind bit reaches here, so the watcher is attached on the first bind and
        // after invalidateAll, not on every text change.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailInputandroidTextAttrChanged);
        }
    }

}

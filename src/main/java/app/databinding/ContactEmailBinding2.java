/*
 * Two-way binds a ContactEmailViewModel onto an email form. contactMail fills inputField, and
 * typed text flows back through emailListener. emailError decides whether submitButton is enabled.
 * The view model is the only layout variable; its two LiveData fields are fetched and observed
 * inside executeBindings, so swapping the view model re-registers both observers. Changes are kept
 * as bits in mDirtyFlags (0x1 contactMail, 0x2 emailError, 0x4 view model, 0x8 full invalidation)
 * and applied on the next executeBindings.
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

import br.com.saudeservice.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.cancel.ContactEmailViewModel;

public class ContactEmailBinding2 extends PaymentFormBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions get slots 3 to 7, so the superclass can expose
        // them. Slots 0 to 2 are the root, inputField and submitButton, found through their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_back, 3);
        sViewsWithIds.put(br.com.saudeservice.R.id.title, 4);
        sViewsWithIds.put(R.id.contact_email_description, 5);
        sViewsWithIds.put(R.id.cancellation_progress_bar, 6);
        sViewsWithIds.put(R.id.contact_email_layout, 7);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public ContactEmailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ContactEmailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 here is the count of LiveData observer slots: localFieldId 0 is contactMail and 1
        // is emailError.
        super(bindingComponent, root, 2
            , (ImageView) bindings[3]
            , (MaterialButton) bindings[2]
            , (ProgressBar) bindings[6]
            , (TextView) bindings[5]
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[7]
            , (TextView) bindings[4]
            );
        this.submitButton.setTag(null);
        this.inputField.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves only the 0x8 bit set. That bit is in every mask of executeBindings and is also
        // the one that installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Any variable id other than 9 returns false and leaves the binding unchanged.
        if (9 == variableId) {
            setViewModel((ContactEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContactEmailViewModel ViewModel) {
        // The view model itself is not observed, only its LiveData fields. Those are swapped in
        // executeBindings once the 0x4 bit is seen.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is contactMail and slot 1 is emailError, matching the updateLiveDataRegistration
        // calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeEmail((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeEmail(MutableLiveData<String> ViewModelEmail, int fieldId) {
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
    /**
     * Handles slot 1 (emailError): a whole-value change sets bit 0x2 and returns true so a rebind
     * is scheduled.
     */
    public final boolean onChangeLoading(LiveData<Boolean> ViewModelEmailError, int fieldId) {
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

    // Writes the typed text back into viewModel.contactMail
    public InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change in inputField once the watcher is installed. With a null
            // view model or a null contactMail, the typed text is dropped.
            String inputFieldGetText = TextViewBindingAdapter.getTextString(inputField);
            ContactEmailViewModel viewModel = ContactEmailBinding2.this.mViewModel;
            boolean viewModelContactMailJavaLangObjectNull = (viewModel) != (null);
            MutableLiveData<String> viewModelContactMail = null;
            if (viewModelContactMailJavaLangObjectNull) {
                viewModelContactMail = viewModel.getContactMail();
                if (viewModelContactMail != null) {
                    // LiveData.setValue must run on the main thread, which a TextWatcher callback
                    // does. The contactMail observer then sets bit 0x1 and schedules a rebind.
                    viewModelContactMail.setValue(inputFieldGetText);
                }
            }
        }
    };
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelEmailGetValue = null;
        LiveData<Boolean> viewModelEmailError = null;
        boolean viewModelEmailErrorGetValue = false;
        MutableLiveData<String> viewModelEmail = null;
        ContactEmailViewModel viewModel = this.mViewModel;

        // 0xf covers every bit. The inner masks 0xd and 0xe each join one LiveData bit with the
        // view model (0x4) and invalidation (0x8) bits, so a new view model refreshes both fields.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.contactMail
                    viewModelEmail = viewModel.getContactMail();
                }
                // Called even when viewModelEmail is null, so slot 0 stops observing a LiveData
                // from a previous view model.
                updateLiveDataRegistration(0, viewModelEmail);
                if (viewModelEmail != null) {
                    viewModelEmailGetValue = viewModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailError
                    viewModelEmailError = viewModel.getEmailError();
                }
                updateLiveDataRegistration(1, viewModelEmailError);
                // safeUnbox turns a null LiveData or a null value into false. In that case
                // submitButton is disabled until emailError holds true.
                viewModelEmailErrorGetValue = ViewDataBinding.safeUnbox(viewModelEmailError != null ? viewModelEmailError.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.submitButton.setEnabled(viewModelEmailErrorGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.inputField, viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the full-invalidation bit installs the watcher, so it is attached at
            // construction and after invalidateAll, not on every data change.
            TextViewBindingAdapter.setTextWatcher(this.inputField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contactMail
        flag 1 (0x2L): viewModel.emailError
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}

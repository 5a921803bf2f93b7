/*
 * Two-way data binding between a card payment form and a PaymentViewModel. Eleven LiveData values
 * feed text fields, hints, two checkboxes, the enabled state of etCvv and an included progress-bar
 * binding, and eight inverse listeners write user edits back into the matching MutableLiveData.
 * Pending work is tracked as bits in mDirtyFlags: LiveData callbacks arrive through onFieldChange,
 * a new view model through setViewModel, and invalidateAll marks a full rebind. executeBindings
 * takes and clears those bits under the lock, re-reads only the affected values, moves their
 * observers onto the current LiveData and updates only the affected views. Because etCvv is
 * disabled while either checkbox is checked, a change to either checkbox recomputes that state
 * from both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.sales.PaymentViewModel;

import br.com.saudeservice.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class CardPaymentBinding extends FormBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // One include is declared: slot 0, the root, contains progress_bar_layout, and its binding
        // is stored at index 12 of the 22-entry bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(
                0,
                new String[] {"progress_bar_layout"},
                new int[] {12},
                new int[] {R.layout.progress_bar_layout});
        // Views that are only referenced by id and never bound to an expression; mapBindings
        // stores them at indexes 13 to 21, and the array constructor casts them into FormBinding's
        // fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 13);
        sViewsWithIds.put(R.id.fragment_container, 14);
        sViewsWithIds.put(R.id.layout_card_number, 15);
        sViewsWithIds.put(R.id.layout_name_on_card, 16);
        sViewsWithIds.put(R.id.guideline, 17);
        sViewsWithIds.put(R.id.card_security_code_layout, 18);
        sViewsWithIds.put(R.id.card_security_code_info, 19);
        sViewsWithIds.put(R.id.validating_date_layout, 20);
        sViewsWithIds.put(R.id.btn_finish, 21);
    }

    /**
     * Copies the cardNumber text into getCardNumber(). It is attached in executeBindings on a full
     * rebind. If the view model or its LiveData is null, the edit is dropped without error.
     */
    public InverseBindingListener cardNumberListener = new InverseBindingListener() {
        @Override
        public void onChange(){
            String textString = TextViewBindingAdapter.getTextString(cardNumber);
            // mViewModel is read when the listener fires rather than captured, so a listener
            // attached once keeps writing into whichever view model is current after setViewModel.
            PaymentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelCardNumber = viewModel.getCardNumber();
                if (viewModelCardNumber != null) {
                    viewModelCardNumber.setValue(textString);
                }
            }
        }
    };
    /**
     * Copies etCvv into getSecurityCode(). It is attached to etCvv in
     * executeBindings.
     */
    public InverseBindingListener cardNameListener = new InverseBindingListener() {
        @Override
        public void onChange(){
            String textString = TextViewBindingAdapter.getTextString(etCvv);
            PaymentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelSecurityCode = viewModel.getSecurityCode();
                if (viewModelSecurityCode != null) {
                    viewModelSecurityCode.setValue(textString);
                }
            }
        }
    };
    /**
     * Copies cbCvvIsAbsent into getAbsentCheckbox(). setChecked only acts on a real change, so
     * writing it back does not loop.
     */
    public InverseBindingListener saveCardListener = new InverseBindingListener() {
        @Override
        public void onChange(){
            boolean checked = cbCvvIsAbsent.isChecked();
            PaymentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelAbsentCheckbox = viewModel.getAbsentCheckbox();
                if (viewModelAbsentCheckbox != null) {
                    viewModelAbsentCheckbox.setValue(checked);
                }
            }
        }
    };
    /**
     * Copies cbSealed into getIllegibleCheckbox().
     */
    public InverseBindingListener rememberCardListener = new InverseBindingListener() {
        @Override
        public void onChange(){
            boolean checked = cbSealed.isChecked();
            PaymentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelIllegibleCheckbox = viewModel.getIllegibleCheckbox();
                if (viewModelIllegibleCheckbox != null) {
                    viewModelIllegibleCheckbox.setValue(checked);
                }
            }
        }
    };
    /**
     * Copies cardHolderName into getOwnerName().
     */
    public InverseBindingListener expiryListener = new InverseBindingListener() {
        @Override
        public void onChange(){
            String textString = TextViewBindingAdapter.getTextString(cardHolderName);
            PaymentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelOwnerName = viewModel.getOwnerName();
                if (viewModelOwnerName != null) {
                    viewModelOwnerName.setValue(textString);
                }
            }
        }
    };
    /**
     * Copies etPin into getOwnerDocument().
     */
    public InverseBindingListener securityCodeListener = new InverseBindingListener() {
        @Override
        public void onChange(){
            String textString = TextViewBindingAdapter.getTextString(etPin);
            PaymentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelOwnerDocument = viewModel.getOwnerDocument();
                if (viewModelOwnerDocument != null) {
                    viewModelOwnerDocument.setValue(textString);
                }
            }
        }
    };
    /**
     * Copies etValue into getPhoneNumber().
     */
    public InverseBindingListener holderDocumentListener = new InverseBindingListener() {
        @Override
        public void onChange(){
            String textString = TextViewBindingAdapter.getTextString(etValue);
            PaymentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelPhoneNumber = viewModel.getPhoneNumber();
                if (viewModelPhoneNumber != null) {
                    viewModelPhoneNumber.setValue(textString);
                }
            }
        }
    };
    /**
     * Copies tvValueTitle into getExpirationDate().
     */
    public InverseBindingListener holderNameListener = new InverseBindingListener() {
        @Override
        public void onChange(){
            String textString = TextViewBindingAdapter.getTextString(tvValueTitle);
            PaymentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelExpirationDate = viewModel.getExpirationDate();
                if (viewModelExpirationDate != null) {
                    viewModelExpirationDate.setValue(textString);
                }
            }
        }
    };
    // Bits 0-10: observed LiveData fields, bit 11: view model, bit 12: full rebind,
    // bits 13-14: illegible checkbox unchecked / checked
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Binding of the included progress_bar_layout. The constructor links it with
     * setContainedBinding, and invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindings all forward to it.
     */
    @Nullable
    public final BaseToggleBinding progressBarBinding;
    @NonNull
    public final LinearLayout cardContainer;

    /**
     * Inflation path: mapBindings walks the root view and fills a 22-slot array using sIncludes
     * and sViewsWithIds, then the array constructor takes over.
     */
    public CardPaymentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    public CardPaymentBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 11 is the number of LiveData observer slots, matching slots 0 to 10 used in
        // executeBindings. The remaining arguments hand the array entries to FormBinding in its
        // parameter order.
        super(
                bindingComponent,
                root,
                11,
                (MaterialButton) bindings[21],
                (TextInputEditText) bindings[2],
                (TextInputEditText) bindings[4],
                (TextView) bindings[19],
                (TextInputLayout) bindings[18],
                (CheckBox) bindings[6],
                (CheckBox) bindings[5],
                (LinearLayout) bindings[14],
                (Guideline) bindings[17],
                (TextInputLayout) bindings[15],
                (TextInputLayout) bindings[16],
                (TextInputLayout) bindings[8],
                (TextInputLayout) bindings[10],
                (TextInputEditText) bindings[3],
                (TextInputEditText) bindings[9],
                (TextInputEditText) bindings[11],
                (ScrollView) bindings[13],
                (TextInputEditText) bindings[7],
                (LinearLayout) bindings[20]);
        // Clears the tags that mapBindings used to find each bound view, now that the views are
        // held in fields.
        this.cardNumber.setTag(null);
        this.etCvv.setTag(null);
        this.cbCvvIsAbsent.setTag(null);
        this.cbSealed.setTag(null);
        this.cvvHolderName.setTag(null);
        this.cvv.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBarBinding = (BaseToggleBinding) bindings[12];
        // Makes the included binding route its rebind requests through this binding, so both
        // update in one pass.
        setContainedBinding(this.progressBarBinding);
        this.cardContainer = (LinearLayout) bindings[1];
        this.cardContainer.setTag(null);
        this.cardHolderName.setTag(null);
        this.etPin.setTag(null);
        this.etValue.setTag(null);
        this.tvValueTitle.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Starts with a full rebind. The inverse listeners are attached during that first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the initial -1L. The single bit
                // 0x1000 is enough because every update mask in executeBindings includes it.
                mDirtyFlags = 0x1000L;
        }
        progressBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any bit of this binding is set or if the included binding still
            // has updates.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is handled. Its value is cast to PaymentViewModel, so an object of
        // another type throws ClassCastException. Any other id leaves the binding untouched and
        // returns false.
        if (9 == variableId) {
            setViewModel((PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PaymentViewModel ViewModel) {
        // Bit 0x800 makes the next pass re-read every LiveData from the new view model and move
        // each observer slot onto it. The listeners are not reattached, since they read mViewModel
        // when they fire.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Which LiveData a slot holds is fixed by the updateLiveDataRegistration calls in
        // executeBindings, not by the handler names; for example, slot 1 is getOwnerDocument() and
        // slot 4 is getCardNumber(). Each handler sets bit 1 << slot, and an unknown slot returns
        // false, requesting no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeCardNumberInput((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeSaveCardState((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeCardNumberText((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeSecurityCodeText((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeCardNameText((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeHolderDocumentInput((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeErrorText((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeHolderNameInput((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeExpiryText((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeRememberState((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 (getLoadingState()). Only fieldId 0, a change of the LiveData value itself, sets bit
     * 0x1 and returns true. Any other fieldId is ignored, and the same pattern holds for every
     * handler below.
     */
    public final boolean onChangeLoadingState(LiveData<Boolean> LoadingState, int fieldId) {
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
    /**
     * Slot 1 (getOwnerDocument()): bit 0x2 refreshes the text of etPin.
     */
    public final boolean onChangeCardNumberInput(MutableLiveData<String> CardNumberInput, int fieldId) {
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
    /**
     * Slot 2 (getAbsentCheckbox()): bit 0x4 also lies inside illegibleFlags (0x1c04), so toggling
     * this value recomputes whether etCvv is enabled, as well as updating cbCvvIsAbsent.
     */
    public final boolean onChangeSaveCardState(MutableLiveData<Boolean> SaveCardState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 (getExpirationDate()): bit 0x8 refreshes the text of tvValueTitle.
     */
    public final boolean onChangeCardNumberText(MutableLiveData<String> CardNumberText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 (getCardNumber()): bit 0x10 refreshes the text of cardNumber.
     */
    public final boolean onChangeSecurityCodeText(MutableLiveData<String> SecurityCodeText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 (getOwnerName()): bit 0x20 refreshes the text of cardHolderName.
     */
    public final boolean onChangeCardNameText(MutableLiveData<String> CardNameText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 (getPhoneNumber()): bit 0x40 refreshes the text of etValue.
     */
    public final boolean onChangeHolderDocumentInput(MutableLiveData<String> HolderDocumentInput, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 (getPhoneHint()): bit 0x80 refreshes the hint of cvv.
     */
    public final boolean onChangeErrorText(MutableLiveData<String> ErrorText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8 (getDocumentHint()): bit 0x100 refreshes the hint of cvvHolderName.
     */
    public final boolean onChangeHolderNameInput(MutableLiveData<String> HolderNameInput, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9 (getSecurityCode()): bit 0x200 refreshes the text of etCvv.
     */
    public final boolean onChangeExpiryText(MutableLiveData<String> ExpiryText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10 (getIllegibleCheckbox()): bit 0x400 updates cbSealed and, through illegibleFlags,
     * the enabled state of etCvv.
     */
    public final boolean onChangeRememberState(MutableLiveData<Boolean> RememberState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so its own LiveData is observed under the
        // same lifecycle.
        progressBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock. A LiveData change during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        PaymentViewModel viewModel = mViewModel;
        Boolean viewModelLoadingStateValue;
        String viewModelOwnerDocumentValue;
        LiveData<Boolean> viewModelAbsentCheckbox;
        Boolean viewModelAbsentCheckboxValue;
        String viewModelCardNumberValue;
        String viewModelOwnerNameValue;
        String viewModelPhoneNumberValue;
        String viewModelPhoneHintValue;
        String viewModelDocumentHintValue;
        String viewModelSecurityCodeValue;
        String viewModelExpirationDateValue;
        boolean illegibleChecked;
        boolean absentChecked;
        // 0x1c04 is the absent checkbox (0x4), the illegible checkbox (0x400), the view model
        // (0x800) and full rebind (0x1000). Any of these means the enabled state of etCvv must be
        // recomputed.
        long illegibleFlags = dirtyFlags & 0x1c04L;

        // 0x1fff covers bits 0 to 12. If none is set, every value below stays null or false and
        // every view-update mask fails, so only the included binding is executed.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each block's mask is its own bit plus 0x800 and 0x1000; for example, 0x1801 = 0x1 |
            // 0x800 | 0x1000. A new view model or a full rebind therefore re-reads every value.
            if ((dirtyFlags & 0x1801L) != 0) {
                LiveData<Boolean> viewModelLoadingState = (viewModel != null) ? viewModel.getLoadingState() : null;
                // Moves observer slot 0 onto the LiveData of the current view model, or onto null
                // when there is none, so later changes reach onFieldChange(0, ...).
                updateLiveDataRegistration(0, viewModelLoadingState);
                viewModelLoadingStateValue = (viewModelLoadingState != null) ? viewModelLoadingState.getValue() : null;
            } else {
                viewModelLoadingStateValue = null;
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                LiveData<String> viewModelOwnerDocument = (viewModel != null) ? viewModel.getOwnerDocument() : null;
                updateLiveDataRegistration(1, viewModelOwnerDocument);
                viewModelOwnerDocumentValue = (viewModelOwnerDocument != null) ? viewModelOwnerDocument.getValue() : null;
            } else {
                viewModelOwnerDocumentValue = null;
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                viewModelAbsentCheckbox = (viewModel != null) ? viewModel.getAbsentCheckbox() : null;
                updateLiveDataRegistration(2, viewModelAbsentCheckbox);
                viewModelAbsentCheckboxValue = (viewModelAbsentCheckbox != null) ? viewModelAbsentCheckbox.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a missing view model, LiveData or
                // value reads as unchecked.
                absentChecked = safeUnbox(viewModelAbsentCheckboxValue);
            } else {
                viewModelAbsentCheckbox = null;
                viewModelAbsentCheckboxValue = null;
                absentChecked = false;
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                LiveData<String> viewModelExpirationDate = (viewModel != null) ? viewModel.getExpirationDate() : null;
                updateLiveDataRegistration(3, viewModelExpirationDate);
                viewModelExpirationDateValue = (viewModelExpirationDate != null) ? viewModelExpirationDate.getValue() : null;
            } else {
                viewModelExpirationDateValue = null;
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                LiveData<String> viewModelCardNumber = (viewModel != null) ? viewModel.getCardNumber() : null;
                updateLiveDataRegistration(4, viewModelCardNumber);
                viewModelCardNumberValue = (viewModelCardNumber != null) ? viewModelCardNumber.getValue() : null;
            } else {
                viewModelCardNumberValue = null;
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                LiveData<String> viewModelOwnerName = (viewModel != null) ? viewModel.getOwnerName() : null;
                updateLiveDataRegistration(5, viewModelOwnerName);
                viewModelOwnerNameValue = (viewModelOwnerName != null) ? viewModelOwnerName.getValue() : null;
            } else {
                viewModelOwnerNameValue = null;
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                LiveData<String> viewModelPhoneNumber = (viewModel != null) ? viewModel.getPhoneNumber() : null;
                updateLiveDataRegistration(6, viewModelPhoneNumber);
                viewModelPhoneNumberValue = (viewModelPhoneNumber != null) ? viewModelPhoneNumber.getValue() : null;
            } else {
                viewModelPhoneNumberValue = null;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                LiveData<String> viewModelPhoneHint = (viewModel != null) ? viewModel.getPhoneHint() : null;
                updateLiveDataRegistration(7, viewModelPhoneHint);
                viewModelPhoneHintValue = (viewModelPhoneHint != null) ? viewModelPhoneHint.getValue() : null;
            } else {
                viewModelPhoneHintValue = null;
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                LiveData<String> viewModelDocumentHint = (viewModel != null) ? viewModel.getDocumentHint() : null;
                updateLiveDataRegistration(8, viewModelDocumentHint);
                viewModelDocumentHintValue = (viewModelDocumentHint != null) ? viewModelDocumentHint.getValue() : null;
            } else {
                viewModelDocumentHintValue = null;
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                LiveData<String> viewModelSecurityCode = (viewModel != null) ? viewModel.getSecurityCode() : null;
                updateLiveDataRegistration(9, viewModelSecurityCode);
                viewModelSecurityCodeValue = (viewModelSecurityCode != null) ? viewModelSecurityCode.getValue() : null;
            } else {
                viewModelSecurityCodeValue = null;
            }
            // Besides re-reading slot 10, this block sets the local bit 0x4000 or 0x2000,
            // depending on the illegible value, which decides whether the absent value is fetched
            // again below.
            if (illegibleFlags != 0) {
                LiveData<Boolean> viewModelIllegibleCheckbox = (viewModel != null) ? viewModel.getIllegibleCheckbox() : null;
                updateLiveDataRegistration(10, viewModelIllegibleCheckbox);
                illegibleChecked = safeUnbox(viewModelIllegibleCheckbox != null ? viewModelIllegibleCheckbox.getValue() : null);
                // the absent checkbox only has to be read while the illegible one is unchecked
                if (illegibleChecked) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            } else {
                illegibleChecked = false;
            }
        } else {
            viewModelSecurityCodeValue = null;
            illegibleChecked = false;
            viewModelLoadingStateValue = null;
            viewModelOwnerDocumentValue = null;
            viewModelCardNumberValue = null;
            viewModelExpirationDateValue = null;
            viewModelAbsentCheckbox = null;
            viewModelOwnerNameValue = null;
            viewModelPhoneHintValue = null;
            viewModelDocumentHintValue = null;
            viewModelPhoneNumberValue = null;
            viewModelAbsentCheckboxValue = null;
            absentChecked = false;
        }
        // Bit 0x2000 means the illegible checkbox is unchecked, so the absent value matters even
        // if its own bit was clean. Example: only cbSealed changed (0x400) and its value is false.
        // absentChecked still held the default false from the else branch, so without this read
        // etCvv would be enabled even with cbCvvIsAbsent checked.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                viewModelAbsentCheckbox = viewModel.getAbsentCheckbox();
            }
            updateLiveDataRegistration(2, viewModelAbsentCheckbox);
            // With a null view model, the LiveData from the earlier block, or null, is kept. With
            // no LiveData, the earlier boxed value is unboxed instead, which is null and so gives
            // false.
            absentChecked = safeUnbox(viewModelAbsentCheckbox != null ? viewModelAbsentCheckbox.getValue() : viewModelAbsentCheckboxValue);
        }
        // the security code can only be typed while neither checkbox is checked
        boolean securityCodeEnabled = illegibleFlags != 0 ? !(illegibleChecked ? true : absentChecked) : false;

        // TextViewBindingAdapter.setText returns early when the text is unchanged. An edit echoed
        // back through the LiveData by cardNumberListener therefore does not reset the field.
        if ((dirtyFlags & 0x1810L) != 0) {
            TextViewBindingAdapter.setText(this.cardNumber, viewModelCardNumberValue);
        }
        // Listeners are attached only on a full rebind (0x1000), not when the view model changes,
        // since each one reads mViewModel when it fires.
        if ((dirtyFlags & 0x1000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.cardNumber, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, cardNumberListener);
            TextViewBindingAdapter.setTextWatcher(this.etCvv, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, cardNameListener);
            // setListeners installs a checked-change listener that calls the inverse listener. The
            // null means no other checked-change listener is chained.
            CompoundButtonBindingAdapter.setListeners(this.cbCvvIsAbsent, (android.widget.CompoundButton.OnCheckedChangeListener)null, saveCardListener);
            CompoundButtonBindingAdapter.setListeners(this.cbSealed, (android.widget.CompoundButton.OnCheckedChangeListener)null, rememberCardListener);
            TextViewBindingAdapter.setTextWatcher(this.cardHolderName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, expiryListener);
            TextViewBindingAdapter.setTextWatcher(this.etPin, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, securityCodeListener);
            TextViewBindingAdapter.setTextWatcher(this.etValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, holderDocumentListener);
            TextViewBindingAdapter.setTextWatcher(this.tvValueTitle, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, holderNameListener);
        }
        if (illegibleFlags != 0) {
            this.etCvv.setEnabled(securityCodeEnabled);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            TextViewBindingAdapter.setText(this.etCvv, viewModelSecurityCodeValue);
        }
        // Only the absent checkbox's own mask updates cbCvvIsAbsent; the re-read in the 0x2000
        // block feeds just the etCvv enabled state.
        if ((dirtyFlags & 0x1804L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbCvvIsAbsent, absentChecked);
        }
        // 0x1c00 is illegibleFlags without bit 0x4. A change of the absent checkbox recomputes
        // whether etCvv is enabled but leaves cbSealed as it is.
        if ((dirtyFlags & 0x1c00L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbSealed, illegibleChecked);
        }
        // cvvHolderName receives the slot 8 hint and cvv the slot 7 hint. A null value is passed
        // straight to setHint.
        if ((dirtyFlags & 0x1900L) != 0) {
            this.cvvHolderName.setHint(viewModelDocumentHintValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            this.cvv.setHint(viewModelPhoneHintValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // Can receive null when the view model or its loading LiveData is null, or when that
            // LiveData holds no value.
            this.progressBarBinding.setEnabled(viewModelLoadingStateValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            TextViewBindingAdapter.setText(this.cardHolderName, viewModelOwnerNameValue);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            TextViewBindingAdapter.setText(this.etPin, viewModelOwnerDocumentValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            TextViewBindingAdapter.setText(this.etValue, viewModelPhoneNumberValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            TextViewBindingAdapter.setText(this.tvValueTitle, viewModelExpirationDateValue);
        }
        // Runs the included binding's pending updates within the same pass.
        executeBindingsOn(progressBarBinding);
    }
}

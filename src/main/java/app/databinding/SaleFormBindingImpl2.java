/*
 * Connects a form layout to a PaymentLinkViewModel through dirty-flag bits: nine LiveData slots (0
 * to 8) each have a bit, bit 9 marks a new view model and bit 10 a full refresh. Change callbacks
 * and setViewModel set bits under the object lock. executeBindings takes and clears the bits,
 * re-reads and re-registers only the affected LiveData, and updates text, visibility and
 * listeners. Seven edit fields are two-way: an inverse listener copies each field's text back into
 * one MutableLiveData, and the next pass writes that value back to the field. Taps on
 * acceptDateButton reach validateForm through mCallback1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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

import app.callback.CallbackListener;
import features.recurrentpayment.PaymentLinkViewModel;

/**
 * Handler names such as onFormTitleChanged or onClientNameChanged do not match the LiveData they
 * track; the slot numbers used in onFieldChange and executeBindings are what pair each handler
 * with its LiveData.
 */
public class SaleFormBindingImpl2 extends ExpirationDateFormBinding implements CallbackListener.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by resource id fill slots 11 to 33; slots 0 to 10 are the tagged views,
        // which is why mapBindings is asked for 34 slots.
        sViewsWithIds.put(R.id.login_progress_bar, 11);
        sViewsWithIds.put(R.id.text_form_header, 12);
        sViewsWithIds.put(R.id.service_description_layout, 13);
        sViewsWithIds.put(R.id.service_description_input_layout, 14);
        sViewsWithIds.put(R.id.client_name_layout, 15);
        sViewsWithIds.put(R.id.client_document_layout, 16);
        sViewsWithIds.put(R.id.sale_value_label, 17);
        sViewsWithIds.put(R.id.charge_value_layout, 18);
        sViewsWithIds.put(R.id.recurrent_option, 19);
        sViewsWithIds.put(R.id.charge_amount_layout, 20);
        sViewsWithIds.put(R.id.text_charge_value, 21);
        sViewsWithIds.put(R.id.radio_monthly, 22);
        sViewsWithIds.put(R.id.radio_flexible, 23);
        sViewsWithIds.put(R.id.charge_frequency_holder, 24);
        sViewsWithIds.put(R.id.charge_frequency_label_start, 25);
        sViewsWithIds.put(R.id.charge_frequency_layout, 26);
        sViewsWithIds.put(R.id.charge_frequency_label_end, 27);
        sViewsWithIds.put(R.id.installment_option, 28);
        sViewsWithIds.put(R.id.spinner_installments, 29);
        sViewsWithIds.put(R.id.img_arrow_up, 30);
        sViewsWithIds.put(R.id.img_arrow_down, 31);
        sViewsWithIds.put(R.id.order_description_message_layout, 32);
        sViewsWithIds.put(R.id.img_edit_expiration_date, 33);
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final RelativeLayout eventMonth;
    @NonNull
    public final TextInputEditText chargeDescriptionEditText;
    @NonNull
    public final TextInputEditText textCorporateName;
    @NonNull
    public final TextInputEditText textDocumentNumber;
    @NonNull
    public final TextInputEditText textQuestionCategory;
    @NonNull
    public final TextInputEditText textQuestionName;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;

    @Override
    public final void onClick(int callbackId, View view) {
        // callbackId is not checked because mCallback1 (id 1) is the only callback; with no view
        // model the tap does nothing.
        PaymentLinkViewModel pLinkViewModel = viewModel;
        if ((pLinkViewModel) != null) {
            pLinkViewModel.validateForm();
        }
    }

    public SaleFormBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the views indexed by slot, and the other constructor casts them by
        // position, so the slots here must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    public SaleFormBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, matching cases 0 to 8 in onFieldChange and the ids
        // given to updateLiveDataRegistration.
        super(bindingComponent, root, 9
            , (MaterialButton) bindings[10]
            , (TextInputLayout) bindings[20]
            , (ConstraintLayout) bindings[24]
            , (TextView) bindings[27]
            , (TextView) bindings[25]
            , (TextInputLayout) bindings[26]
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[18]
            , (TextInputLayout) bindings[16]
            , (TextInputLayout) bindings[15]
            , (TextView) bindings[9]
            , (ImageView) bindings[31]
            , (ImageView) bindings[30]
            , (ImageView) bindings[33]
            , (LinearLayout) bindings[28]
            , (ProgressBar) bindings[11]
            , (TextInputEditText) bindings[8]
            , (TextInputLayout) bindings[32]
            , (RadioButton) bindings[23]
            , (RadioButton) bindings[22]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[17]
            , (TextInputLayout) bindings[14]
            , (LinearLayout) bindings[13]
            , (Spinner) bindings[29]
            , (TextView) bindings[21]
            , (TextView) bindings[12]
            );
        this.acceptDateButton.setTag(null);
        this.monthInput.setTag(null);
        this.titleText.setTag(null);
        // rootLayout and the five fields declared in this class come from slots 0 to 4, 6 and 7;
        // tagged slots 5, 8, 9 and 10 go to the superclass.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.eventMonth = (RelativeLayout) bindings[1];
        this.eventMonth.setTag(null);
        this.chargeDescriptionEditText = (TextInputEditText) bindings[2];
        this.chargeDescriptionEditText.setTag(null);
        this.textCorporateName = (TextInputEditText) bindings[3];
        this.textCorporateName.setTag(null);
        this.textDocumentNumber = (TextInputEditText) bindings[4];
        this.textDocumentNumber.setTag(null);
        this.textQuestionCategory = (TextInputEditText) bindings[6];
        this.textQuestionCategory.setTag(null);
        this.textQuestionName = (TextInputEditText) bindings[7];
        this.textQuestionName.setTag(null);
        this.yearInput.setTag(null);
        // Links root to this binding so it can be looked up from the root view later.
        setRootTag(root);
        // listeners
        mCallback1 = new CallbackListener(this, 1);
        // Runs after mCallback1 is created, because the first pass installs it on
        // acceptDateButton; it replaces the all-ones starting value of mDirtyFlags with 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is flag 10, and every mask in executeBindings includes it, so one bit
                // refreshes all views and installs the click listener and the seven text watchers.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by a change callback or setViewModel counts, including one set during a
            // running pass, since executeBindings clears the field before reading.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the id of the viewModel variable
        if (9 == variableId) {
            setViewModel((PaymentLinkViewModel) variable);
        }
        else {
            // Any other variable id changes nothing and is reported as false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PaymentLinkViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 9 (0x200) is part of every per-field mask (0x601 through 0x700), so a new view
            // model makes the next pass re-read and re-register all nine LiveData.
            mDirtyFlags |= 0x200L;
        }
        // 9 is the same variable id that setVariable accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; for example, slot 1 is
        // expirationDateDescription, shown in titleText, though its handler is onFormTitleChanged,
        // and slot 4 is orderReferenceInput, handled by onExpirationStatusChanged; an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChargeFrequencyChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onFormTitleChanged((LiveData<String>) object, fieldId);
            case 2 :
                return onClientNameChanged((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onRecurrentChanged((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onExpirationStatusChanged((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onInstallmentChanged((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onClientDocumentChanged((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onExpirationDateChanged((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChargeAmountChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChargeFrequencyChanged(MutableLiveData<String> ViewModelChargesQuantityInput, int fieldId) {
        // Only fieldId 0, the id a LiveData change arrives with, marks a flag; here flag 0
        // (chargesQuantityInput), and any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFormTitleChanged(LiveData<String> ViewModelExpirationDateDescription, int fieldId) {
        // Marks flag 1 (expirationDateDescription), which updates titleText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onClientNameChanged(MutableLiveData<String> ViewModelChargeDescriptionInput, int fieldId) {
        // Marks flag 2 (chargeDescriptionInput), shown in chargeDescriptionEditText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRecurrentChanged(LiveData<Boolean> ViewModelRecurrentEnabledStatus, int fieldId) {
        // Marks flag 3 (recurrentEnabledStatus), which decides whether eventMonth is shown.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onExpirationStatusChanged(MutableLiveData<String> ViewModelOrderReferenceInput, int fieldId) {
        // Marks flag 4 (orderReferenceInput), shown in yearInput.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onInstallmentChanged(MutableLiveData<String> ViewModelDaysBetweenRecurrencesInput, int fieldId) {
        // Marks flag 5 (daysBetweenRecurrencesInput), shown in textQuestionName.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onClientDocumentChanged(MutableLiveData<String> ViewModelClientNameInput, int fieldId) {
        // Marks flag 6 (clientNameInput), shown in textCorporateName.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onExpirationDateChanged(MutableLiveData<String> ViewModelChargeValueInput, int fieldId) {
        // Marks flag 7 (chargeValueInput), shown in monthInput.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChargeAmountChanged(MutableLiveData<String> ViewModelClientDocumentInput, int fieldId) {
        // Marks flag 8 (clientDocumentInput), bit 0x100, shown in textDocumentNumber.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving while the views
            // are updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every block below uses this one reference; with a null view model all nine LiveData stay
        // null, their slots are unregistered, and the text fields get null text.
        PaymentLinkViewModel pLinkViewModel = viewModel;
        String viewModelChargesQuantityInputGetValue = null;
        MutableLiveData<String> viewModelChargesQuantityInput = null;
        String viewModelExpirationDateDescriptionGetValue = null;
        LiveData<String> viewModelExpirationDateDescription = null;
        String viewModelChargeDescriptionInputGetValue = null;
        LiveData<Boolean> viewModelRecurrentEnabledStatus = null;
        int viewModelRecurrentEnabledStatusViewVISIBLEViewGONE = 0;
        Boolean viewModelRecurrentEnabledStatusGetValue = null;
        MutableLiveData<String> viewModelChargeDescriptionInput = null;
        String viewModelOrderReferenceInputGetValue = null;
        MutableLiveData<String> viewModelOrderReferenceInput = null;
        String viewModelDaysBetweenRecurrencesInputGetValue = null;
        MutableLiveData<String> viewModelDaysBetweenRecurrencesInput = null;
        String viewModelChargeValueInputGetValue = null;
        MutableLiveData<String> viewModelChargeValueInput = null;
        String viewModelClientNameInputGetValue = null;
        MutableLiveData<String> viewModelClientNameInput = null;
        String viewModelClientDocumentInputGetValue = null;
        MutableLiveData<String> viewModelClientDocumentInput = null;

        // 0x7ff covers flags 0 to 10; when none is set, no LiveData is read.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each block's mask is its own bit plus 0x600 (view model and full refresh); here
            // 0x601 = 0x1 | 0x200 | 0x400, so a change to chargesQuantityInput alone re-reads only
            // this LiveData and updates only textQuestionCategory.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (pLinkViewModel != null) {
                        // read viewModel.chargesQuantityInput
                        viewModelChargesQuantityInput = pLinkViewModel.getChargesQuantityInput();
                    }
                    // Registering before reading means later changes come back as slot 0; passing
                    // null drops any earlier registration in that slot.
                    updateLiveDataRegistration(0, viewModelChargesQuantityInput);


                    if (viewModelChargesQuantityInput != null) {
                        // read viewModel.chargesQuantityInput.getValue()
                        viewModelChargesQuantityInputGetValue = viewModelChargesQuantityInput.getValue();
                    }
            }
            // 0x602: expirationDateDescription is typed as LiveData and has no inverse listener,
            // so titleText only displays it.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (pLinkViewModel != null) {
                        // read viewModel.expirationDateDescription
                        viewModelExpirationDateDescription = pLinkViewModel.getExpirationDateDescription();
                    }
                    updateLiveDataRegistration(1, viewModelExpirationDateDescription);


                    if (viewModelExpirationDateDescription != null) {
                        // read viewModel.expirationDateDescription.getValue()
                        viewModelExpirationDateDescriptionGetValue = viewModelExpirationDateDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (pLinkViewModel != null) {
                        // read viewModel.chargeDescriptionInput
                        viewModelChargeDescriptionInput = pLinkViewModel.getChargeDescriptionInput();
                    }
                    updateLiveDataRegistration(2, viewModelChargeDescriptionInput);


                    if (viewModelChargeDescriptionInput != null) {
                        // read viewModel.chargeDescriptionInput.getValue()
                        viewModelChargeDescriptionInputGetValue = viewModelChargeDescriptionInput.getValue();
                    }
            }
            // 0x608: recurrentEnabledStatus is read here to decide eventMonth's visibility.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (pLinkViewModel != null) {
                        // read viewModel.getRecurrentEnabledStatus()
                        viewModelRecurrentEnabledStatus = pLinkViewModel.getRecurrentEnabledStatus();
                    }
                    updateLiveDataRegistration(3, viewModelRecurrentEnabledStatus);


                    if (viewModelRecurrentEnabledStatus != null) {
                        // read viewModel.getRecurrentEnabledStatus().getValue()
                        viewModelRecurrentEnabledStatusGetValue = viewModelRecurrentEnabledStatus.getValue();
                    }
                // safeUnbox maps a null Boolean to false, so with no view model or no value yet
                // eventMonth is GONE; only true makes it VISIBLE.
                boolean recurrentEnabled = ViewDataBinding.safeUnbox(viewModelRecurrentEnabledStatusGetValue);
                if ((dirtyFlags & 0x608L) != 0) {
                    if (recurrentEnabled) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                viewModelRecurrentEnabledStatusViewVISIBLEViewGONE = ((recurrentEnabled) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x610: orderReferenceInput, shown in and written from yearInput.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (pLinkViewModel != null) {
                        // read viewModel.orderReferenceInput
                        viewModelOrderReferenceInput = pLinkViewModel.getOrderReferenceInput();
                    }
                    updateLiveDataRegistration(4, viewModelOrderReferenceInput);


                    if (viewModelOrderReferenceInput != null) {
                        // read viewModel.orderReferenceInput.getValue()
                        viewModelOrderReferenceInputGetValue = viewModelOrderReferenceInput.getValue();
                    }
            }
            // 0x620: daysBetweenRecurrencesInput, paired with textQuestionName.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (pLinkViewModel != null) {
                        // read viewModel.daysBetweenRecurrencesInput
                        viewModelDaysBetweenRecurrencesInput = pLinkViewModel.getDaysBetweenRecurrencesInput();
                    }
                    updateLiveDataRegistration(5, viewModelDaysBetweenRecurrencesInput);


                    if (viewModelDaysBetweenRecurrencesInput != null) {
                        // read viewModel.daysBetweenRecurrencesInput.getValue()
                        viewModelDaysBetweenRecurrencesInputGetValue = viewModelDaysBetweenRecurrencesInput.getValue();
                    }
            }
            // 0x640: clientNameInput, paired with textCorporateName.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (pLinkViewModel != null) {
                        // read viewModel.clientNameInput
                        viewModelClientNameInput = pLinkViewModel.getClientNameInput();
                    }
                    updateLiveDataRegistration(6, viewModelClientNameInput);


                    if (viewModelClientNameInput != null) {
                        // read viewModel.clientNameInput.getValue()
                        viewModelClientNameInputGetValue = viewModelClientNameInput.getValue();
                    }
            }
            // 0x680: chargeValueInput, paired with monthInput.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (pLinkViewModel != null) {
                        // read viewModel.chargeValueInput
                        viewModelChargeValueInput = pLinkViewModel.getChargeValueInput();
                    }
                    updateLiveDataRegistration(7, viewModelChargeValueInput);


                    if (viewModelChargeValueInput != null) {
                        // read viewModel.chargeValueInput.getValue()
                        viewModelChargeValueInputGetValue = viewModelChargeValueInput.getValue();
                    }
            }
            // 0x700 = 0x100 | 0x600: clientDocumentInput, paired with textDocumentNumber.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (pLinkViewModel != null) {
                        // read viewModel.clientDocumentInput
                        viewModelClientDocumentInput = pLinkViewModel.getClientDocumentInput();
                    }
                    updateLiveDataRegistration(8, viewModelClientDocumentInput);


                    if (viewModelClientDocumentInput != null) {
                        // read viewModel.clientDocumentInput.getValue()
                        viewModelClientDocumentInputGetValue = viewModelClientDocumentInput.getValue();
                    }
            }
        }
        // The listeners read viewModel when they fire, so they are installed only on a full
        // refresh; each watcher pairs one edit field with the inverse listener that writes its
        // LiveData, for example monthInput with saleValueInputandroidTextAttrChanged, which writes
        // chargeValueInput.
        if ((dirtyFlags & 0x400L) != 0) {

            this.acceptDateButton.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.monthInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, saleValueInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.chargeDescriptionEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, chargeDescriptionEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textCorporateName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textCorporateNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textDocumentNumber, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textDocumentNumberandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textQuestionCategory, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textQuestionCategoryandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textQuestionName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textQuestionNameandroidTextAttrChanged);
            // yearInput's watcher is textQuestionTextandroidTextAttrChanged, which writes
            // orderReferenceInput.
            TextViewBindingAdapter.setTextWatcher(this.yearInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textQuestionTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // monthInput shows chargeValueInput, the LiveData its watcher writes; typed text comes
            // back here on the next pass, and setText leaves the view untouched when the text is
            // unchanged, so the cursor stays put and the loop ends.
            TextViewBindingAdapter.setText(this.monthInput, viewModelChargeValueInputGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // titleText is one-way: it only displays expirationDateDescription.
            TextViewBindingAdapter.setText(this.titleText, viewModelExpirationDateDescriptionGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // The value is VISIBLE or GONE, as computed in the 0x608 block above.
            this.eventMonth.setVisibility(viewModelRecurrentEnabledStatusViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // Two-way with chargeDescriptionEditTextandroidTextAttrChanged through
            // chargeDescriptionInput.
            TextViewBindingAdapter.setText(this.chargeDescriptionEditText, viewModelChargeDescriptionInputGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // Two-way with textCorporateNameandroidTextAttrChanged through clientNameInput.
            TextViewBindingAdapter.setText(this.textCorporateName, viewModelClientNameInputGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // Two-way with textDocumentNumberandroidTextAttrChanged through clientDocumentInput.
            TextViewBindingAdapter.setText(this.textDocumentNumber, viewModelClientDocumentInputGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // textQuestionCategory shows chargesQuantityInput, two-way with
            // textQuestionCategoryandroidTextAttrChanged.
            TextViewBindingAdapter.setText(this.textQuestionCategory, viewModelChargesQuantityInputGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // textQuestionName shows daysBetweenRecurrencesInput, two-way with
            // textQuestionNameandroidTextAttrChanged.
            TextViewBindingAdapter.setText(this.textQuestionName, viewModelDaysBetweenRecurrencesInputGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // yearInput shows orderReferenceInput.
            TextViewBindingAdapter.setText(this.yearInput, viewModelOrderReferenceInputGetValue);
        }
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener saleValueInputandroidTextAttrChanged = new InverseBindingListener() {
        // Copies monthInput's text into chargeValueInput; the write is dropped when there is no
        // view model or the LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.chargeValueInput
            //         is viewModel.chargeValueInput.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(monthInput);
            // localize variables for thread safety
            PaymentLinkViewModel pLinkViewModel = viewModel;
            // The field was copied to a local, so this check and the getter use the same view
            // model even if setViewModel runs in between.
            if ((pLinkViewModel) != (null)) {
                MutableLiveData<String> viewModelChargeValueInput = pLinkViewModel.getChargeValueInput();
                if ((viewModelChargeValueInput) != (null)) {
                    // setValue makes the observer mark flag 7, so the next pass writes the same
                    // text back into monthInput.
                    viewModelChargeValueInput.setValue(callbackArg_0);
                }
            }
        }
    };
    public InverseBindingListener chargeDescriptionEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Copies chargeDescriptionEditText's text into chargeDescriptionInput, with the same null
        // checks as the other inverse listeners.
        @Override
        public void onChange() {
            // Inverse of viewModel.chargeDescriptionInput
            //         is viewModel.chargeDescriptionInput.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(chargeDescriptionEditText);
            // localize variables for thread safety
            PaymentLinkViewModel pLinkViewModel = viewModel;
            if ((pLinkViewModel) != (null)) {
                MutableLiveData<String> viewModelChargeDescriptionInput = pLinkViewModel.getChargeDescriptionInput();
                if ((viewModelChargeDescriptionInput) != (null)) {
                    // Marks flag 2 through the observer, leading to a rebind of
                    // chargeDescriptionEditText with the same text.
                    viewModelChargeDescriptionInput.setValue(callbackArg_0);
                }
            }
        }
    };
    public InverseBindingListener textCorporateNameandroidTextAttrChanged = new InverseBindingListener() {
        // Copies textCorporateName's text into clientNameInput; nothing is written without a view
        // model or LiveData.
        @Override
        public void onChange() {
            // Inverse of viewModel.clientNameInput
            //         is viewModel.clientNameInput.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textCorporateName);
            // localize variables for thread safety
            PaymentLinkViewModel pLinkViewModel = viewModel;
            if ((pLinkViewModel) != (null)) {
                MutableLiveData<String> viewModelClientNameInput = pLinkViewModel.getClientNameInput();
                if ((viewModelClientNameInput) != (null)) {
                    // Marks flag 6 through the observer, so textCorporateName is rebound on the
                    // next pass.
                    viewModelClientNameInput.setValue(callbackArg_0);
                }
            }
        }
    };
    public InverseBindingListener textDocumentNumberandroidTextAttrChanged = new InverseBindingListener() {
        // Copies textDocumentNumber's text into clientDocumentInput; nothing is written without a
        // view model or LiveData.
        @Override
        public void onChange() {
            // Inverse of viewModel.clientDocumentInput
            //         is viewModel.clientDocumentInput.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textDocumentNumber);
            // localize variables for thread safety
            PaymentLinkViewModel pLinkViewModel = viewModel;
            if ((pLinkViewModel) != (null)) {
                MutableLiveData<String> viewModelClientDocumentInput = pLinkViewModel.getClientDocumentInput();
                if ((viewModelClientDocumentInput) != (null)) {
                    // Marks flag 8 through the observer, so textDocumentNumber is rebound on the
                    // next pass.
                    viewModelClientDocumentInput.setValue(callbackArg_0);
                }
            }
        }
    };
    public InverseBindingListener textQuestionCategoryandroidTextAttrChanged = new InverseBindingListener() {
        // Copies textQuestionCategory's text into chargesQuantityInput; nothing is written without
        // a view model or LiveData.
        @Override
        public void onChange() {
            // Inverse of viewModel.chargesQuantityInput
            //         is viewModel.chargesQuantityInput.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textQuestionCategory);
            // localize variables for thread safety
            PaymentLinkViewModel pLinkViewModel = viewModel;
            if ((pLinkViewModel) != (null)) {
                MutableLiveData<String> viewModelChargesQuantityInput = pLinkViewModel.getChargesQuantityInput();
                if ((viewModelChargesQuantityInput) != (null)) {
                    // Marks flag 0 through the observer, so textQuestionCategory is rebound on the
                    // next pass.
                    viewModelChargesQuantityInput.setValue(callbackArg_0);
                }
            }
        }
    };
    public InverseBindingListener textQuestionNameandroidTextAttrChanged = new InverseBindingListener() {
        // Copies textQuestionName's text into daysBetweenRecurrencesInput; nothing is written
        // without a view model or LiveData.
        @Override
        public void onChange() {
            // Inverse of viewModel.daysBetweenRecurrencesInput
            //         is viewModel.daysBetweenRecurrencesInput.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textQuestionName);
            // localize variables for thread safety
            PaymentLinkViewModel pLinkViewModel = viewModel;
            if ((pLinkViewModel) != (null)) {
                MutableLiveData<String> viewModelDaysBetweenRecurrencesInput = pLinkViewModel.getDaysBetweenRecurrencesInput();
                if ((viewModelDaysBetweenRecurrencesInput) != (null)) {
                    // Marks flag 5 through the observer, so textQuestionName is rebound on the
                    // next pass.
                    viewModelDaysBetweenRecurrencesInput.setValue(callbackArg_0);
                }
            }
        }
    };
    public InverseBindingListener textQuestionTextandroidTextAttrChanged = new InverseBindingListener() {
        // Reads yearInput's current text as a String before checking the view model, so the text
        // is read even when the write is then dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.orderReferenceInput
            //         is viewModel.orderReferenceInput.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(yearInput);
            // localize variables for thread safety
            PaymentLinkViewModel pLinkViewModel = viewModel;
            // orderReferenceInput is written from yearInput; it is dropped when either
            // reference is null.
            if ((pLinkViewModel) != (null)) {
                MutableLiveData<String> viewModelOrderReferenceInput = pLinkViewModel.getOrderReferenceInput();
                if ((viewModelOrderReferenceInput) != (null)) {
                    // Marks flag 4 through the observer, so the 0x610 block rebinds yearInput with
                    // the same text on the next pass.
                    viewModelOrderReferenceInput.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.chargesQuantityInput
        flag 1 (0x2L): viewModel.expirationDateDescription
        flag 2 (0x4L): viewModel.chargeDescriptionInput
        flag 3 (0x8L): viewModel.recurrentEnabledStatus
        flag 4 (0x10L): viewModel.orderReferenceInput
        flag 5 (0x20L): viewModel.daysBetweenRecurrencesInput
        flag 6 (0x40L): viewModel.clientNameInput
        flag 7 (0x80L): viewModel.chargeValueInput
        flag 8 (0x100L): viewModel.clientDocumentInput
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
        flag 11 (0x800L): viewModel.recurrentEnabledStatus is false
        flag 12 (0x1000L): viewModel.recurrentEnabledStatus is true
    flag mapping end*/
}

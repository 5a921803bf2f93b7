/*
 * Abstract base of a data-binding class for a card payment form with a PaymentViewModel variable.
 * The constructor hands the binding component, root and field count to ViewDataBinding and keeps
 * ten of the nineteen views it receives in final fields: six text inputs, two checkboxes and two
 * text-input layouts. A subclass supplies setViewModel, and no getter is declared here.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.sales.PaymentViewModel;

public abstract class FormBinding extends ViewDataBinding {

  /**
   * With no getter declared, callers read this public field directly; it stays null until
   * assigned.
   */
  @Bindable public PaymentViewModel mViewModel;
  @NonNull public final com.google.android.material.textfield.TextInputEditText cardHolderName;
  @NonNull public final com.google.android.material.textfield.TextInputEditText cardNumber;
  @NonNull public final android.widget.CheckBox cbCvvIsAbsent;
  @NonNull public final android.widget.CheckBox cbSealed;
  @NonNull public final com.google.android.material.textfield.TextInputLayout cvv;
  @NonNull public final com.google.android.material.textfield.TextInputLayout cvvHolderName;
  @NonNull public final com.google.android.material.textfield.TextInputEditText etCvv;
  @NonNull public final com.google.android.material.textfield.TextInputEditText etPin;
  @NonNull public final com.google.android.material.textfield.TextInputEditText etValue;
  @NonNull public final com.google.android.material.textfield.TextInputEditText tvValueTitle;

  /**
   * Arguments bind by position, so a subclass must pass the views in exactly this order; nine of
   * them are accepted but not stored.
   */
  public FormBinding(Object _bindingComponent,
      @NonNull android.view.View _root, int _localFieldCount
      ,@NonNull com.google.android.material.button.MaterialButton btnContinue
      ,@NonNull com.google.android.material.textfield.TextInputEditText cardHolderName
      ,@NonNull com.google.android.material.textfield.TextInputEditText cardNumber
      ,@NonNull android.widget.TextView cardNumberTitle
      ,@NonNull com.google.android.material.textfield.TextInputLayout cardNumberView
      ,@NonNull android.widget.CheckBox cbCvvIsAbsent
      ,@NonNull android.widget.CheckBox cbSealed
      ,@NonNull android.widget.LinearLayout content
      ,@NonNull androidx.constraintlayout.widget.Guideline guideline3
      ,@NonNull com.google.android.material.textfield.TextInputLayout cvv
      ,@NonNull com.google.android.material.textfield.TextInputLayout cvvHolderName
      ,@NonNull com.google.android.material.textfield.TextInputLayout cvvPin
      ,@NonNull com.google.android.material.textfield.TextInputLayout editTextInputLayout
      ,@NonNull com.google.android.material.textfield.TextInputEditText etCvv
      ,@NonNull com.google.android.material.textfield.TextInputEditText etPin
      ,@NonNull com.google.android.material.textfield.TextInputEditText etValue
      ,@NonNull android.widget.ScrollView scrollView
      ,@NonNull com.google.android.material.textfield.TextInputEditText tvValueTitle
      ,@NonNull android.widget.LinearLayout bottomButtonLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardHolderName = cardHolderName;
    this.cardNumber = cardNumber;
    this.cbCvvIsAbsent = cbCvvIsAbsent;
    this.cbSealed = cbSealed;
    // Fields are filled from parameters by these assignments, not by matching names: the cvv field
    // holds the layout passed as cvvPin, and cvvHolderName holds the one passed as
    // editTextInputLayout. The cvv and cvvHolderName parameters themselves are not kept.
    this.cvv = cvvPin;
    this.cvvHolderName = editTextInputLayout;
    this.etCvv = etCvv;
    this.etPin = etPin;
    this.etValue = etValue;
    this.tvValueTitle = tvValueTitle;
  }
  public abstract void setViewModel(@Nullable PaymentViewModel viewModel);
}

/*
 * Abstract base for the split dialog binding. The constructor receives every mapped view of the
 * dialog and exposes a set of them as public final fields: the close, money, percentile, cancel
 * and confirm buttons, the money and percent inputs and their layouts, the tax checkbox and
 * layouts, the supplier name, the installment value and the status text. The viewModel field is
 * public and bindable. SplitDialogBinding's setViewModel stores it, sets a dirty bit and requests
 * a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.remotetransaction.SplitCollectViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TransferSplitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnMoney;

  @NonNull
  public final MaterialButton btnPercentile;

  @NonNull
  public final MaterialButton btnCancelSplits;

  @NonNull
  public final MaterialButton btnConfirmSplits;

  @NonNull
  public final TextInputEditText editTextMoney;

  @NonNull
  public final TextInputEditText editTextPercent;

  @NonNull
  public final ConstraintLayout layoutMoneyValue;

  @NonNull
  public final ConstraintLayout layoutPercentValue;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final CheckBox splitWithTaxCheckbox;

  @NonNull
  public final TextView supplierName;

  @NonNull
  public final LinearLayout taxDivisionButton;

  @NonNull
  public final ConstraintLayout taxSharingLayout;

  @NonNull
  public final TextView installmentValueText;

  /**
   * Written directly by the subclass's setViewModel and read back at the start of each
   * executeBindings pass.
   */
  @Bindable
  public SplitCollectViewModel viewModel;

  /**
   * The subclass passes the mapped views in this parameter order, which is not slot order;
   * swapping two arguments of the same type would still compile but would bind the wrong view.
   */
  public TransferSplitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomButtonLayout, ImageView btnClose, MaterialButton btnMoney,
      MaterialButton btnPercentile, MaterialButton btnCancelSplits,
      MaterialButton btnConfirmSplits, TextInputEditText editTextMoney,
      TextInputEditText editTextPercent, ConstraintLayout informationLayout,
      TextInputLayout inputLayoutMoney, TextInputLayout inputLayoutPercent,
      ConstraintLayout layoutMoneyValue, ConstraintLayout layoutPercentValue,
      TextView splitDescription, TextView statusText, CheckBox splitWithTaxCheckbox,
      TextView supplierName, LinearLayout taxDivisionButton, TextView taxDivisionButtonText,
      ConstraintLayout taxSharingLayout, TextView textViewCurrency,
      TextView installmentValueText, TextView textViewPercent,
      MaterialButtonToggleGroup toggleButtonGroup, TextView transactionTaxDescription,
      TextView transactionTaxLabel, TextView transactionTaxTitle,
      ConstraintLayout transferValueLayout, TextView transferValueTitle) {
    // The parent receives only the component, root and local field count; the assignments below
    // hold the views.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnMoney = btnMoney;
    this.btnPercentile = btnPercentile;
    this.btnCancelSplits = btnCancelSplits;
    this.btnConfirmSplits = btnConfirmSplits;
    this.editTextMoney = editTextMoney;
    this.editTextPercent = editTextPercent;
    this.layoutMoneyValue = layoutMoneyValue;
    this.layoutPercentValue = layoutPercentValue;
    this.statusText = statusText;
    this.splitWithTaxCheckbox = splitWithTaxCheckbox;
    this.supplierName = supplierName;
    this.taxDivisionButton = taxDivisionButton;
    this.taxSharingLayout = taxSharingLayout;
    this.installmentValueText = installmentValueText;
  }

  /**
   * The concrete version assigns viewModel, sets dirty bit 0x4 and notifies variable id 9 before
   * requesting a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable SplitCollectViewModel viewModel);
}

package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.receivables.SplitViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class SupplierPaymentBindingBase extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonPay;

  @NonNull
  public final MaterialCardView cardViewByDay;

  @NonNull
  public final MaterialCardView cardViewByTransaction;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineBalance;

  @NonNull
  public final ConstraintLayout layoutButtons;

  @NonNull
  public final FrameLayout layoutCards;

  @NonNull
  public final RelativeLayout layoutPaymentDate;

  @NonNull
  public final LinearLayout layoutPaymentToSupplier;

  @NonNull
  public final RelativeLayout layoutSummary;

  @NonNull
  public final ConstraintLayout layoutSupplier;

  @NonNull
  public final ConstraintLayout layoutTransactionBalance;

  @NonNull
  public final RelativeLayout layoutValues;

  @NonNull
  public final ProgressBar progressBarSplit;

  @NonNull
  public final TextView receiptsLabel;

  @NonNull
  public final RecyclerView recyclerViewInstallment;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView splitCurrency;

  @NonNull
  public final TextView thirdTotalValueText;

  @NonNull
  public final TextView textViewPayment;

  @NonNull
  public final TextView textViewPaymentDate;

  @NonNull
  public final TextView firstTotalValueText;

  @NonNull
  public final TextView paymentDateText;

  @NonNull
  public final TextView textViewSupplier;

  @NonNull
  public final TextView remainingValueText;

  @NonNull
  public final TextView textViewTotal;

  @NonNull
  public final TextView secondRemainingValueText;

  @NonNull
  public final TextView secondTotalValueText;

  @NonNull
  public final TextView selectedSupplierText;

  @NonNull
  public final TextView transactionBalance;

  protected SupplierPaymentBindingBase(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      MaterialButton buttonCancel,
      MaterialButton buttonPay,
      MaterialCardView cardViewByDay,
      MaterialCardView cardViewByTransaction,
      RelativeLayout contentLayout,
      Guideline guideline,
      Guideline guidelineBalance,
      ConstraintLayout layoutButtons,
      FrameLayout layoutCards,
      RelativeLayout layoutPaymentDate,
      LinearLayout layoutPaymentToSupplier,
      RelativeLayout layoutSummary,
      ConstraintLayout layoutSupplier,
      ConstraintLayout layoutTransactionBalance,
      RelativeLayout layoutValues,
      ProgressBar progressBarSplit,
      TextView receiptsLabel,
      RecyclerView recyclerViewInstallment,
      ScrollView scrollView,
      TextView splitCurrency,
      TextView thirdTotalValueText,
      TextView textViewPayment,
      TextView textViewPaymentDate,
      TextView firstTotalValueText,
      TextView paymentDateText,
      TextView textViewSupplier,
      TextView remainingValueText,
      TextView textViewTotal,
      TextView secondRemainingValueText,
      TextView secondTotalValueText,
      TextView selectedSupplierText,
      TextView transactionBalance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonPay = buttonPay;
    this.cardViewByDay = cardViewByDay;
    this.cardViewByTransaction = cardViewByTransaction;
    this.contentLayout = contentLayout;
    this.guideline = guideline;
    this.guidelineBalance = guidelineBalance;
    this.layoutButtons = layoutButtons;
    this.layoutCards = layoutCards;
    this.layoutPaymentDate = layoutPaymentDate;
    this.layoutPaymentToSupplier = layoutPaymentToSupplier;
    this.layoutSummary = layoutSummary;
    this.layoutSupplier = layoutSupplier;
    this.layoutTransactionBalance = layoutTransactionBalance;
    this.layoutValues = layoutValues;
    this.progressBarSplit = progressBarSplit;
    this.receiptsLabel = receiptsLabel;
    this.recyclerViewInstallment = recyclerViewInstallment;
    this.scrollView = scrollView;
    this.splitCurrency = splitCurrency;
    this.thirdTotalValueText = thirdTotalValueText;
    this.textViewPayment = textViewPayment;
    this.textViewPaymentDate = textViewPaymentDate;
    this.firstTotalValueText = firstTotalValueText;
    this.paymentDateText = paymentDateText;
    this.textViewSupplier = textViewSupplier;
    this.remainingValueText = remainingValueText;
    this.textViewTotal = textViewTotal;
    this.secondRemainingValueText = secondRemainingValueText;
    this.secondTotalValueText = secondTotalValueText;
    this.selectedSupplierText = selectedSupplierText;
    this.transactionBalance = transactionBalance;
  }

  @Bindable
  protected SplitViewModel viewModel;

  public abstract void setViewModel(@Nullable SplitViewModel viewModel);

  @Nullable
  public SplitViewModel getViewModel() {
    return viewModel;
  }
}

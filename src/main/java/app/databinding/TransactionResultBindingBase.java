/*
 * Abstract holder for the views of a remote transaction result screen and for the
 * RemoteTransactionSummaryViewModel exposed as the plan property. The views cover a scrolling main
 * layout, loading and progress views, success and failure cards with titles and descriptions, and
 * a summary area. That summary area shows fee, installments, brand, split amounts, remaining value
 * and supplier currency, along with several action buttons. The protected constructor stores each
 * view in a public final field. setPlan is left abstract for the subclass, and getPlan reads
 * mPlan.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.remotetransaction.RemoteTransactionSummaryViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class TransactionResultBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout anticipatedPaymentView;

  /**
   * createTransactionButton and buttonCreateTransaction are separate fields, each set from its own
   * constructor argument, so code changing one button does not affect the other.
   */
  @NonNull
  public final MaterialButton createTransactionButton;

  @NonNull
  public final MaterialButton buttonCreateTransaction;

  @NonNull
  public final MaterialButton buttonIndividualSummary;

  /**
   * Despite its name, errorLayout is typed MaterialButton, and buttonTryAgain is typed TextView.
   * Code that uses them must rely on these declared types.
   */
  @NonNull
  public final MaterialButton errorLayout;

  @NonNull
  public final TextView buttonTryAgain;

  @NonNull
  public final TextView cardFailDescription;

  @NonNull
  public final TextView cardFailTitle;

  @NonNull
  public final TextView feeTextView;

  /**
   * The loading view is a MaterialCardView, while successLayout and contentLayout below are plain
   * CardView.
   */
  @NonNull
  public final MaterialCardView loadingLayout;

  @NonNull
  public final TextView cardSuccessDescription;

  @NonNull
  public final TextView cardSuccessTitle;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final TextView installmentTextView;

  @NonNull
  public final ConstraintLayout successCardLayout;

  /**
   * The main layout is a ScrollView, so the views inside it scroll together.
   */
  @NonNull
  public final ScrollView mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView successLayout;

  @NonNull
  public final CardView contentLayout;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final TextView brandTextView;

  @NonNull
  public final TextView textLabelRemainingValue;

  @NonNull
  public final TextView splitAmountTextView;

  @NonNull
  public final TextView textRemainingValueCurrency;

  @NonNull
  public final TextView textSplitSummaryHeader;

  @NonNull
  public final TextView textSupplierCurrency;

  @NonNull
  public final TextView splitSummaryTextView;

  /**
   * Arguments are matched purely by position. There are many same-typed parameters, such as four
   * ConstraintLayout, four MaterialButton, two CardView and many TextView, so swapping two of one
   * type compiles and stores each view under the other's field name.
   */
  protected TransactionResultBindingBase(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout anticipatedPaymentView,
      MaterialButton createTransactionButton,
      MaterialButton buttonCreateTransaction,
      MaterialButton buttonIndividualSummary,
      MaterialButton errorLayout,
      TextView buttonTryAgain,
      TextView cardFailDescription,
      TextView cardFailTitle,
      TextView feeTextView,
      MaterialCardView loadingLayout,
      TextView cardSuccessDescription,
      TextView cardSuccessTitle,
      TextView cardTitle,
      ConstraintLayout fragmentContainer,
      TextView installmentTextView,
      ConstraintLayout successCardLayout,
      ScrollView mainLayout,
      ProgressBar progressBar,
      CardView successLayout,
      CardView contentLayout,
      ConstraintLayout summaryLayout,
      TextView brandTextView,
      TextView textLabelRemainingValue,
      TextView splitAmountTextView,
      TextView textRemainingValueCurrency,
      TextView textSplitSummaryHeader,
      TextView textSupplierCurrency,
      TextView splitSummaryTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anticipatedPaymentView = anticipatedPaymentView;
    this.createTransactionButton = createTransactionButton;
    this.buttonCreateTransaction = buttonCreateTransaction;
    this.buttonIndividualSummary = buttonIndividualSummary;
    this.errorLayout = errorLayout;
    this.buttonTryAgain = buttonTryAgain;
    this.cardFailDescription = cardFailDescription;
    this.cardFailTitle = cardFailTitle;
    this.feeTextView = feeTextView;
    this.loadingLayout = loadingLayout;
    this.cardSuccessDescription = cardSuccessDescription;
    this.cardSuccessTitle = cardSuccessTitle;
    this.cardTitle = cardTitle;
    this.fragmentContainer = fragmentContainer;
    this.installmentTextView = installmentTextView;
    this.successCardLayout = successCardLayout;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.successLayout = successLayout;
    this.contentLayout = contentLayout;
    this.summaryLayout = summaryLayout;
    this.brandTextView = brandTextView;
    this.textLabelRemainingValue = textLabelRemainingValue;
    this.splitAmountTextView = splitAmountTextView;
    this.textRemainingValueCurrency = textRemainingValueCurrency;
    this.textSplitSummaryHeader = textSplitSummaryHeader;
    this.textSupplierCurrency = textSupplierCurrency;
    this.splitSummaryTextView = splitSummaryTextView;
  }

  /**
   * The field is named mPlan, but the property is exposed through setPlan and getPlan. It stays
   * null until a plan is set.
   */
  @Bindable
  protected RemoteTransactionSummaryViewModel mPlan;

  public abstract void setPlan(@Nullable RemoteTransactionSummaryViewModel plan);

  @Nullable
  public RemoteTransactionSummaryViewModel getPlan() {
    // Returns the current mPlan, which is null before any setPlan call.
    return mPlan;
  }
}

/*
 * Abstract holder for the views of a transaction details screen and for the
 * TransactionDetailsViewModel2 bound to it. These include a MotionLayout header, a status chip,
 * and label/value text pairs for code, authorization, status, sale value, receivables, and
 * cancellation protocol. There are also client and card texts, installment info, buttons for
 * anticipation, more details, cancellation and receipts, and a RecyclerView. The protected
 * constructor stores each view in a public final field. setViewModel is left abstract, and
 * getViewModel reads mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.payment.TransactionDetailsViewModel2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

public abstract class ViewDataBindingBase extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAnticipate;

  @NonNull
  public final MaterialButton btnMoreDetails;

  @NonNull
  public final ImageView buttonCancellation;

  @NonNull
  public final ImageView buttonReceipts;

  @NonNull
  public final Chip chipStatusColor;

  /**
   * Both contentLayout and separator are FrameLayout, so code that looks them up by type alone
   * cannot tell them apart.
   */
  @NonNull
  public final FrameLayout contentLayout;

  /**
   * A Guideline only positions other views inside a ConstraintLayout and draws nothing itself.
   */
  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final ImageView imgAnticipation;

  /**
   * MotionLayout animates its children between constraint sets, so views inside the header can
   * move during transitions.
   */
  @NonNull
  public final MotionLayout motionHeader;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final TextView textCancellationLabel;

  @NonNull
  public final TextView textCancellationProtocol;

  @NonNull
  public final TextView textCancellationProtocolLabel;

  @NonNull
  public final TextView textCardDetails;

  @NonNull
  public final TextView textClientName;

  @NonNull
  public final TextView textInstallmentInfo;

  @NonNull
  public final TextView textReceiptsLabel;

  /**
   * The receivable value has a label here plus two value fields, textReceivablesValue and
   * textReceivableValue, whose names differ by one letter and are set from separate arguments.
   */
  @NonNull
  public final TextView textReceivableValueLabel;

  @NonNull
  public final TextView textReceivablesValue;

  @NonNull
  public final TextView textReceivablesSectionTitle;

  @NonNull
  public final TextView textTransactionAuthValue;

  @NonNull
  public final TextView textSaleValueLabel;

  @NonNull
  public final TextView textTransactionCodeValue;

  @NonNull
  public final TextView textTransactionAuthLabel;

  /**
   * Status has three views, textTransactionStatus, textTransactionStatusLabel and
   * textTransactionStatusValue, each with its own argument. Updating one leaves the others
   * unchanged.
   */
  @NonNull
  public final TextView textTransactionStatus;

  @NonNull
  public final TextView textTransactionCodeLabel;

  @NonNull
  public final TextView textTransactionStatusValue;

  @NonNull
  public final TextView textTransactionValue;

  @NonNull
  public final TextView textTransactionStatusLabel;

  @NonNull
  public final TextView textValue;

  @NonNull
  public final TextView textReceivableValue;

  /**
   * viewPrimaryInfoLoading is a RecyclerView, so it shows nothing until an adapter is attached.
   */
  @NonNull
  public final RecyclerView viewPrimaryInfoLoading;

  /**
   * Arguments are matched by position, and twenty-three of them are TextView. Reordering any two
   * compiles but silently stores each view under the other's field name.
   */
  protected ViewDataBindingBase(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      MaterialButton btnAnticipate,
      MaterialButton btnMoreDetails,
      ImageView buttonCancellation,
      ImageView buttonReceipts,
      Chip chipStatusColor,
      FrameLayout contentLayout,
      Guideline guidelineMiddle,
      ImageView imgAnticipation,
      MotionLayout motionHeader,
      FrameLayout separator,
      TextView textCancellationLabel,
      TextView textCancellationProtocol,
      TextView textCancellationProtocolLabel,
      TextView textCardDetails,
      TextView textClientName,
      TextView textInstallmentInfo,
      TextView textReceiptsLabel,
      TextView textReceivableValueLabel,
      TextView textReceivablesValue,
      TextView textReceivablesSectionTitle,
      TextView textTransactionAuthValue,
      TextView textSaleValueLabel,
      TextView textTransactionCodeValue,
      TextView textTransactionAuthLabel,
      TextView textTransactionStatus,
      TextView textTransactionCodeLabel,
      TextView textTransactionStatusValue,
      TextView textTransactionValue,
      TextView textTransactionStatusLabel,
      TextView textValue,
      TextView textReceivableValue,
      RecyclerView viewPrimaryInfoLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAnticipate = btnAnticipate;
    this.btnMoreDetails = btnMoreDetails;
    this.buttonCancellation = buttonCancellation;
    this.buttonReceipts = buttonReceipts;
    this.chipStatusColor = chipStatusColor;
    this.contentLayout = contentLayout;
    this.guidelineMiddle = guidelineMiddle;
    this.imgAnticipation = imgAnticipation;
    this.motionHeader = motionHeader;
    this.separator = separator;
    this.textCancellationLabel = textCancellationLabel;
    this.textCancellationProtocol = textCancellationProtocol;
    this.textCancellationProtocolLabel = textCancellationProtocolLabel;
    this.textCardDetails = textCardDetails;
    this.textClientName = textClientName;
    this.textInstallmentInfo = textInstallmentInfo;
    this.textReceiptsLabel = textReceiptsLabel;
    this.textReceivableValueLabel = textReceivableValueLabel;
    this.textReceivablesValue = textReceivablesValue;
    this.textReceivablesSectionTitle = textReceivablesSectionTitle;
    this.textTransactionAuthValue = textTransactionAuthValue;
    this.textSaleValueLabel = textSaleValueLabel;
    this.textTransactionCodeValue = textTransactionCodeValue;
    this.textTransactionAuthLabel = textTransactionAuthLabel;
    this.textTransactionStatus = textTransactionStatus;
    this.textTransactionCodeLabel = textTransactionCodeLabel;
    this.textTransactionStatusValue = textTransactionStatusValue;
    this.textTransactionValue = textTransactionValue;
    this.textTransactionStatusLabel = textTransactionStatusLabel;
    this.textValue = textValue;
    this.textReceivableValue = textReceivableValue;
    this.viewPrimaryInfoLoading = viewPrimaryInfoLoading;
  }

  @Bindable
  protected TransactionDetailsViewModel2 mViewModel;

  public abstract void setViewModel(@Nullable TransactionDetailsViewModel2 viewModel);

  @Nullable
  public TransactionDetailsViewModel2 getViewModel() {
    // Returns the current mViewModel, which is null before any setViewModel call.
    return mViewModel;
  }
}

/*
 * Abstract base of a data-binding class for a layout with start and end buttons, a brand list and
 * title, summary and footer texts, whose variable is a RemoteTransactionSplitViewModel. The
 * constructor forwards the component, root and field count to ViewDataBinding and keeps eight of
 * its eleven views in final fields. A subclass implements setViewModel, and getViewModel returns
 * mViewModel as it stands.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.remotetransaction.RemoteTransactionSplitViewModel;

public abstract class PaymentMethodsBinding extends ViewDataBinding {

  /**
   * Null until assigned. It is public and mutable, so a subclass's setViewModel or any caller can
   * set it.
   */
  @Bindable public RemoteTransactionSplitViewModel mViewModel;
  @NonNull public final com.google.android.material.button.MaterialButton commonDefaultBankBtnStart;
  @NonNull public final com.google.android.material.button.MaterialButton commonDefaultBankBtnEnd;
  @NonNull public final LinearLayout commonDefaultBankBrandLayout;
  @NonNull public final RecyclerView commonDefaultBankBrandList;
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout commonDefaultBankTitle;
  @NonNull public final android.widget.TextView commonDefaultBankTitleText;
  @NonNull public final android.widget.TextView commonDefaultBankSummaryText;
  @NonNull public final android.widget.TextView commonDefaultBankFooterText;

  /**
   * Arguments bind by position. The content card, summary title and skip layout are accepted but
   * not stored, so code holding this type cannot reach them.
   */
  public PaymentMethodsBinding(Object _bindingComponent,
      @NonNull android.view.View _root, int _localFieldCount
      ,@NonNull androidx.constraintlayout.widget.ConstraintLayout commonDefaultBankContentCard
      ,@NonNull com.google.android.material.button.MaterialButton commonDefaultBankBtnStart
      ,@NonNull com.google.android.material.button.MaterialButton commonDefaultBankBtnEnd
      ,@NonNull android.widget.TextView commonDefaultBankSummaryTitle
      ,@NonNull LinearLayout commonDefaultBankBrandLayout
      ,@NonNull RecyclerView commonDefaultBankBrandList
      ,@NonNull androidx.constraintlayout.widget.ConstraintLayout commonDefaultBankTitle
      ,@NonNull android.widget.TextView commonDefaultBankTitleText
      ,@NonNull androidx.constraintlayout.widget.ConstraintLayout commonDefaultBankSkipLayout
      ,@NonNull android.widget.TextView commonDefaultBankSummaryText
      ,@NonNull android.widget.TextView commonDefaultBankFooterText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonDefaultBankBtnStart = commonDefaultBankBtnStart;
    this.commonDefaultBankBtnEnd = commonDefaultBankBtnEnd;
    this.commonDefaultBankBrandLayout = commonDefaultBankBrandLayout;
    this.commonDefaultBankBrandList = commonDefaultBankBrandList;
    this.commonDefaultBankTitle = commonDefaultBankTitle;
    this.commonDefaultBankTitleText = commonDefaultBankTitleText;
    this.commonDefaultBankSummaryText = commonDefaultBankSummaryText;
    this.commonDefaultBankFooterText = commonDefaultBankFooterText;
  }
  public abstract void setViewModel(@Nullable RemoteTransactionSplitViewModel viewModel);

  @Nullable
  public RemoteTransactionSplitViewModel getViewModel() {
      return mViewModel;
  }
}

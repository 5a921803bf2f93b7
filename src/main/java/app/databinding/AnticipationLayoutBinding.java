/*
 * Declares the binding type for the anticipation preview layout. It holds final references to a
 * progress bar, two linear layouts and four text views taken from the inflated hierarchy, plus the
 * view model that a concrete subclass binds into them. The constructor only stores views handed in
 * by that subclass, and the subclass implements setViewModel to mark the views for refresh.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import anticipation.AnticipatePreviewViewModel;

public abstract class AnticipationLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout anticipationsLayout;

  @NonNull
  public final TextView bankNameView;

  @NonNull
  public final TextView captchaView;

  @NonNull
  public final TextView bankAccountView;

  @NonNull
  public final TextView anticipationAmountView;

  /**
   * Writing this field directly skips the dirty flags and change notification that setViewModel
   * performs, so the views are not refreshed; assign it through setViewModel.
   */
  @Bindable
  public AnticipatePreviewViewModel mViewModel;

  public AnticipationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, View captchaAnticipationPreview, View captchaBadAnticipation,
      LinearLayout infoLayout, LinearLayout anticipationsLayout,
      RecyclerView recyclerViewBankAccountInfo, RecyclerView recyclerViewBadAnticipations,
      TextView bankNameView, TextView captchaView, TextView bankAccountView,
      TextView anticipationAmountView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.infoLayout = infoLayout;
    this.anticipationsLayout = anticipationsLayout;
    this.bankNameView = bankNameView;
    this.captchaView = captchaView;
    this.bankAccountView = bankAccountView;
    this.anticipationAmountView = anticipationAmountView;
  }

  public abstract void setViewModel(@Nullable AnticipatePreviewViewModel viewModel);

  @Nullable
  public AnticipatePreviewViewModel getViewModel() {
    return mViewModel;
  }
}

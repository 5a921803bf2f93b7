/*
 * Declares the binding for a receivables screen built from payment and filter lists, a refresh
 * layout, a progress bar and retry views. Only retryContainer is kept as a field. The
 * ReceivablesViewModel slot is protected, so code outside this package and its subclasses reads it
 * through getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import features.receivables.ReceivablesViewModel;

public abstract class ReceivablesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout retryContainer;

  public ReceivablesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomAnticipation, LinearLayout emptyPayments, RecyclerView listFilter,
      RecyclerView paymentList, RelativeLayout retryContainer, ProgressBar progressBar,
      SwipeRefreshLayout refreshPayment, View retryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryContainer = retryContainer;
  }

  public abstract void setViewModel(@Nullable ReceivablesViewModel viewModel);

  @Bindable
  protected ReceivablesViewModel mViewModel;

  @Nullable
  public ReceivablesViewModel getViewModel() {
      return mViewModel;
  }
}

package app.databinding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.payments.SuppliersPaymentsListViewModel;

public abstract class SupplierPaymentsBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView allSuppliersPaymentsList;

  @NonNull
  public final ChipStatusBinding filterChipBinding;

  @NonNull
  public final TextView retryTotalsText;

  @NonNull
  public final GridLayout contentLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ProgressBar sumsLoadingBar;

  @NonNull
  public final TextView suppliersPaymentLoadingText;

  @NonNull
  public final ProgressBar suppliersPaymentsLoadingBar;

  @NonNull
  public final TextView textViewEmptySubTitle;

  @NonNull
  public final TextView totalsText;

  protected SupplierPaymentsBindingBase(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView allSuppliersPaymentsList,
      ChipStatusBinding filterChipBinding,
      TextView retryTotalsText,
      GridLayout contentLayout,
      LinearLayout emptyLayout,
      ConstraintLayout loadingLayout,
      SwipeRefreshLayout swipeRefreshLayout,
      ProgressBar sumsLoadingBar,
      TextView suppliersPaymentLoadingText,
      ProgressBar suppliersPaymentsLoadingBar,
      TextView textViewEmptySubTitle,
      TextView totalsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allSuppliersPaymentsList = allSuppliersPaymentsList;
    this.filterChipBinding = filterChipBinding;
    this.retryTotalsText = retryTotalsText;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.sumsLoadingBar = sumsLoadingBar;
    this.suppliersPaymentLoadingText = suppliersPaymentLoadingText;
    this.suppliersPaymentsLoadingBar = suppliersPaymentsLoadingBar;
    this.textViewEmptySubTitle = textViewEmptySubTitle;
    this.totalsText = totalsText;
  }

  @Bindable
  protected SuppliersPaymentsListViewModel mModel;

  public abstract void setModel(@Nullable SuppliersPaymentsListViewModel model);

  @Nullable
  public SuppliersPaymentsListViewModel getModel() {
    return mModel;
  }
}

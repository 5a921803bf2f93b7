package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.history.HistoryViewModel;

public abstract class HistoryFragmentBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout historyFragmentMainLayout;

  @NonNull
  public final ProgressBar historyFragmentProgressBar;

  @NonNull
  public final RecyclerView listFilter;

  @NonNull
  public final LinearLayout noSaleFound;

  @NonNull
  public final View retryContainer;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final RecyclerView transactionList;

  protected HistoryFragmentBindingBase(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LinearLayout historyFragmentMainLayout,
      ProgressBar historyFragmentProgressBar,
      RecyclerView listFilter,
      LinearLayout noSaleFound,
      View retryContainer,
      SwipeRefreshLayout swipeContainer,
      RecyclerView transactionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyFragmentMainLayout = historyFragmentMainLayout;
    this.historyFragmentProgressBar = historyFragmentProgressBar;
    this.listFilter = listFilter;
    this.noSaleFound = noSaleFound;
    this.retryContainer = retryContainer;
    this.swipeContainer = swipeContainer;
    this.transactionList = transactionList;
  }

  @Bindable
  protected HistoryViewModel viewModel;

  public abstract void setViewModel(@Nullable HistoryViewModel viewModel);

  @Nullable
  public HistoryViewModel getViewModel() {
    return viewModel;
  }
}

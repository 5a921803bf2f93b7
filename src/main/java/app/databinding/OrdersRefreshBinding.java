/*
 * Abstract base for a history screen binding with swipe refresh, order and transaction lists and a
 * paging loader; subclasses implement setViewModel for a HistoryViewModel, and the constructor
 * forwards the component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.history.HistoryViewModel;

public abstract class OrdersRefreshBinding extends ViewDataBinding {
  public OrdersRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutDisabled, ProgressBar pagingLoader, RecyclerView recyclerViewOrders,
      LinearLayout textViewFilterTransactions, View view13,
      SwipeRefreshLayout swipeRefreshLayout, RecyclerView transactionsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable HistoryViewModel viewModel);
}

/*
 * Declares the binding type for a swipe-refreshable list tied to a supplier details model. The
 * constructor keeps the recycler view and the refresh layout as final fields. A subclass
 * implements setDataModel, and getDataModel returns the stored model.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.payments.SupplierDetailsViewModel;

public abstract class ListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Nullable and unset until setDataModel runs, so callers of getDataModel must handle null.
   */
  @Bindable
  protected SupplierDetailsViewModel dataModel;

  public ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionsContainer, SwipeRefreshLayout refreshLayout, TextView supplierName,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setDataModel(@Nullable SupplierDetailsViewModel dataModel);

  @Nullable
  public SupplierDetailsViewModel getDataModel() {
    return dataModel;
  }
}

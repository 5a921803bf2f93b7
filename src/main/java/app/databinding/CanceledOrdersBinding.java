/*
 * Abstract binding for the canceled-orders screen that keeps the cancel button and the content
 * frame and holds the view model for a subclass to bind. The list, the swipe-refresh layout and
 * the empty layout reach the constructor but are not kept, so they cannot be reached through this
 * class.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.orderdetails.CanceledOrdersViewModel;

import br.com.cylafen.ui.component.InterceptScrollingRecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class CanceledOrdersBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final FrameLayout contentFrame;

  @Bindable
  public CanceledOrdersViewModel viewModel;

  public CanceledOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelButton, InterceptScrollingRecyclerView canceledOrdersList,
      SwipeRefreshLayout contentLayout, LinearLayout emptyLayout, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.contentFrame = contentFrame;
  }

  /**
   * CanceledOrdersBindingImpl implements this by storing the model and marking its model bit
   * dirty.
   */
  public abstract void setViewModel(@Nullable CanceledOrdersViewModel viewModel);
}

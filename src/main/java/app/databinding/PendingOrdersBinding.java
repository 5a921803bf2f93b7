/*
 * Declares the typed view holder for the pending orders screen. It keeps the button and
 * contentFrame views and the PendingOrdersViewModel that the subclass stores, so callers can reach
 * them through this base type.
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

import app.orderdetails.PendingOrdersViewModel;
import br.com.cylafen.ui.component.InterceptScrollingRecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class PendingOrdersBinding extends ViewDataBinding {
    /**
     * Stays null until the subclass's setViewModel assigns it. That setter also sets a dirty bit
     * and requests a rebind, so the field should not be assigned directly.
     */
    @Bindable
    public PendingOrdersViewModel mViewModel;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final FrameLayout contentFrame;
    /**
     * The subclass supplies the looked-up views in this parameter order. The button and
     * contentFrame are final and are set only here.
     */
    public PendingOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
       MaterialButton button, SwipeRefreshLayout contentLayout, LinearLayout emptyLayout,
       InterceptScrollingRecyclerView pendingOrdersList, FrameLayout contentFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.contentFrame = contentFrame;
    }
    public abstract void setViewModel(@Nullable PendingOrdersViewModel viewModel);

  @Nullable
  public PendingOrdersViewModel getViewModel() {
    // Returns the last model set, which may be null.
    return mViewModel;
  }
}

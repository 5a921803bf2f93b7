/*
 * Abstract binding that keeps a finish button and a frame container as final fields and holds an
 * AllOrdersViewModel in a bindable public field. It leaves setViewModel to a subclass. The
 * constructor passes the component, root and observer-slot count to ViewDataBinding before storing
 * the two views.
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

import app.orderdetails.AllOrdersViewModel;

import br.com.cylafen.ui.component.InterceptScrollingRecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class RefreshListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonFinish;

  @NonNull
  public final FrameLayout containerFrame;

  @Bindable
  public AllOrdersViewModel mViewModel;

  public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InterceptScrollingRecyclerView data, MaterialButton buttonFinish,
      SwipeRefreshLayout swipeRefreshLayout, LinearLayout emptyLayout, FrameLayout containerFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFinish = buttonFinish;
    this.containerFrame = containerFrame;
  }

  /**
   * Takes a nullable view model, so callers may clear the binding's view model through this type.
   */
  public abstract void setViewModel(@Nullable AllOrdersViewModel viewModel);
}

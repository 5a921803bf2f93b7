/*
 * Declares the binding type for a layout with a button and a RecyclerView. It holds final
 * references to both and an OrderNotificationHistoryViewModel that a subclass binds through
 * setViewModel; getViewModel returns the stored field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import orders.notification.OrderNotificationHistoryViewModel;

public abstract class RecyclerButtonLayoutBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Direct writes skip setViewModel, so the implementation in this package does not refresh the
   * button's visibility.
   */
  @Bindable
  public OrderNotificationHistoryViewModel mViewModel;

  public RecyclerButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable OrderNotificationHistoryViewModel viewModel);

  @Nullable
  public OrderNotificationHistoryViewModel getViewModel() {
    return mViewModel;
  }
}

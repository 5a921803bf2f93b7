/*
 * Abstract binding for a tabbed payment-brand screen. It keeps the action button, two lists and
 * the tab layout, and holds a bindable view model that a subclass stores through setViewModel. The
 * container and both tab items reach the constructor but are not kept.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.remotetransaction.RemoteTransactionPaymentBrandViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final TabLayout tabs;

  public TabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, ConstraintLayout container, RecyclerView primaryList,
      RecyclerView secondaryList, TabItem debit, TabItem credit, TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.tabs = tabs;
  }

  public abstract void setViewModel(@Nullable RemoteTransactionPaymentBrandViewModel viewModel);

  /**
   * Protected, so only subclasses and this package can write it directly. getViewModel returns it,
   * and it is null until set.
   */
  @Bindable
  protected RemoteTransactionPaymentBrandViewModel mViewModel;

  @Nullable
  public RemoteTransactionPaymentBrandViewModel getViewModel() {
      return mViewModel;
  }
}

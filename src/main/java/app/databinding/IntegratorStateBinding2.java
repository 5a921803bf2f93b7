/*
 * Holds an integrator state view and its RelativeLayout container for a layout bound to a
 * TransactionCancelViewModel. A subclass supplies setViewModel, and getViewModel returns
 * mViewModel as it stands, which is null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import br.com.cylafen.ui.component.IntegratorStateView;
import app.payment2.TransactionCancelViewModel;

public abstract class IntegratorStateBinding2 extends ViewDataBinding {
  @NonNull
  public final IntegratorStateView integratorState;

  @NonNull
  public final RelativeLayout container;

  @Bindable
  public TransactionCancelViewModel mViewModel;

  public IntegratorStateBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      IntegratorStateView integratorState, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.integratorState = integratorState;
    this.container = container;
  }

  public abstract void setViewModel(@Nullable TransactionCancelViewModel viewModel);

  @Nullable
  public TransactionCancelViewModel getViewModel() {
    return mViewModel;
  }
}

/*
 * Abstract binding for a reload view. It keeps the clickable view and the root layout, and holds a
 * no-argument Kotlin callback as the retry action for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public abstract class ReloadStateBinding extends ViewDataBinding {
  @NonNull
  public final View reloadView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A Kotlin function with no arguments. While it is null, a click in ReloadStateBindingImpl does
   * nothing.
   */
  @Bindable
  public Function0<Unit> retryAction;

  public ReloadStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View reloadView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reloadView = reloadView;
    this.rootLayout = rootLayout;
  }

  public abstract void setRetryAction(@Nullable Function0<Unit> retryAction);
}

package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import c4.x_2;

import o4.a_2;

public abstract class ReloadStateBinding extends ViewDataBinding {
  @NonNull
  public final View reloadView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  public a_2<x_2> retryAction;

  public ReloadStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View reloadView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reloadView = reloadView;
    this.rootLayout = rootLayout;
  }

  public abstract void setRetryAction(@Nullable a_2<x_2> retryAction);
}

/*
 * Abstract binding for a grid layout driven by a SalesViewModel. The constructor takes two layouts
 * but keeps neither, so the only state here is the bindable mViewModel slot.
 */
package app.databinding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.dashboard.SalesViewModel;

public abstract class ListGridBinding extends ViewDataBinding {
  @Bindable
  public SalesViewModel mViewModel;

  public ListGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout gridLayout, GridLayout listGridLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SalesViewModel viewModel);
}

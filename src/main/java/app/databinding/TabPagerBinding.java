/*
 * Abstract binding for a layout with a ViewPager2 and a TabLayout. It holds a FilterViewModel in a
 * protected bindable field, which getViewModel exposes and a subclass's setViewModel assigns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.orderdetails.FilterViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
  public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 pagerContainer, TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable FilterViewModel viewModel);

  @Bindable
  protected FilterViewModel mViewModel;

  @Nullable
  public FilterViewModel getViewModel() {
      // Returns null until a view model has been assigned to the field.
      return mViewModel;
  }
}

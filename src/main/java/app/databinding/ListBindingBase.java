/*
 * Gives a list layout binding a bindable split view model and nothing else; the swipe refresh,
 * empty-list layout and recycler view passed to the constructor are not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.receivables.SplitViewModel;

public abstract class ListBindingBase extends ViewDataBinding {

@Bindable
    public SplitViewModel mViewModel;

    public ListBindingBase(Object bindingComponent, View root, int localFieldCount
        , SwipeRefreshLayout swipeRefresh, LinearLayout emptyListLayout, RecyclerView recyclerTransaction
    ) {
        super(bindingComponent, root, localFieldCount);

    }

    public abstract void setViewModel(@Nullable SplitViewModel ViewModel);

  @Nullable
  public SplitViewModel getViewModel() {
    // Returns the field as it stands, which is null until a view model is set.
    return mViewModel;
  }
}

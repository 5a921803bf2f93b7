/*
 * Abstract binding for a swipe-to-refresh list with an empty view. Its constructor only forwards
 * the binding component, root and local field count, while the SplitViewModel lives in the
 * bindable mViewModel field, which is set through a concrete setViewModel and read back, possibly
 * null, through getViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RefreshListBinding2 extends ViewDataBinding {

// variables
    @Bindable
    public app.receivables.SplitViewModel mViewModel;

    public RefreshListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh
        , android.widget.LinearLayout emptyView
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable app.receivables.SplitViewModel viewModel);

  @Nullable
  public app.receivables.SplitViewModel getViewModel() {
    return mViewModel;
  }
}

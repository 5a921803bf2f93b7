/*
 * Abstract base of a data-binding class for a list layout with a SplitViewModel variable. The
 * constructor forwards only the component, root and field count to ViewDataBinding and keeps none
 * of its four views, so they cannot be reached through this type. getViewModel returns mViewModel,
 * which is null until assigned.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.receivables.SplitViewModel;

public abstract class ListBinding extends ViewDataBinding {

  @Bindable public SplitViewModel mViewModel;

  public ListBinding(Object _bindingComponent,
      @NonNull android.view.View _root, int _localFieldCount
      ,@NonNull android.widget.LinearLayout bankAccountHeaderLayout
      ,@NonNull android.widget.LinearLayout bottomButtonLayout
      ,@NonNull androidx.recyclerview.widget.RecyclerView listView
      ,@NonNull android.widget.TextView textViewStatus
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setViewModel(@Nullable SplitViewModel viewModel);

  @Nullable
  public SplitViewModel getViewModel() {
      return mViewModel;
  }
}

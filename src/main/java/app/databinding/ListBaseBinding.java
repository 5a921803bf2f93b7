/*
 * Abstract binding for a list layout that keeps the RecyclerView in a final field and exposes a
 * bindable SupplierListViewModel item through getItem. Concrete subclasses must implement setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.payments.SupplierListViewModel;

public
abstract class ListBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView listView;

    @Bindable
    protected SupplierListViewModel item;

    public ListBaseBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            LinearLayout containerLayout,
            LinearLayout statusLayout,
            RecyclerView listView,
            TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
    }

    public abstract void setItem(@Nullable SupplierListViewModel item);

  /**
   * Returns the item field as is, or null if none has been assigned.
   */
  @Nullable
  public SupplierListViewModel getItem() {
    return item;
  }

}

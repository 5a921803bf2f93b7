/*
 * Abstract data-binding base for a scrolling layout bound to a SaleSimulatorViewModel. It keeps
 * the NestedScrollView as a public final field set in the constructor. The view model is held in
 * the protected @Bindable mViewModel, which subclass setViewModel implementations write and
 * getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.simulator.SaleSimulatorViewModel;

public abstract class BaseScrollBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView scrollContainer;


    public BaseScrollBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageSale, LinearLayout layoutSalesInfo, RelativeLayout layoutSaleSummary, RecyclerView historyRecyclerView, NestedScrollView scrollContainer) {
        super(bindingComponent, root, localFieldCount);
        this.scrollContainer = scrollContainer;
    }

    public abstract void setViewModel(@Nullable SaleSimulatorViewModel viewModel);

    @Bindable
    protected SaleSimulatorViewModel mViewModel;

    /**
     * Returns null until a subclass stores a view model, since the field starts unset.
     */
    @Nullable
    public SaleSimulatorViewModel getViewModel() {
        return mViewModel;
    }
}

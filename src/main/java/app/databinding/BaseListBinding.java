/*
 * Abstract data-binding base for a layout bound to a SaleSimulatorViewModel: the model lives in
 * the protected mViewModel field, which subclasses fill through setViewModel and callers read
 * through getViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.simulator.SaleSimulatorViewModel;

public abstract class BaseListBinding extends ViewDataBinding {

    public BaseListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView historyRecyclerView) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable SaleSimulatorViewModel viewModel);

    @Bindable
    protected SaleSimulatorViewModel mViewModel;

    @Nullable
    public SaleSimulatorViewModel getViewModel() {
        return mViewModel;
    }
}

/*
 * Abstract data-binding base for a statement layout with two lists, bound to a
 * SaleSimulatorViewModel held in the protected @Bindable mViewModel field. The constructor hands
 * only the binding component, the root and the observed-field count to ViewDataBinding.
 * getViewModel returns whatever mViewModel holds, which is null by default.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.simulator.SaleSimulatorViewModel;

public abstract class BaseStatementBinding extends ViewDataBinding {

    public BaseStatementBinding(Object bindingComponent, View root, int localFieldCount, TextView textView, ConstraintLayout constraintLayout, TextView anchor, ConstraintLayout constraintLayout2, RecyclerView recyclerDebit, RecyclerView recyclerCredit) {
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

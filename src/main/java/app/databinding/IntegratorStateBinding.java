/*
 * Abstract binding for a sale screen that combines an IntegratorStateView, a container layout and
 * an included toolbar binding, with a bindable SaleViewModel. PinpadSaleBindingImpl in this
 * package extends it and fills mViewModel from setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.payment2.SaleViewModel;
import br.com.cylafen.ui.component.IntegratorStateView;

public abstract class IntegratorStateBinding extends ViewDataBinding {

    @Bindable
    public SaleViewModel mViewModel;

    @NonNull
    public final IntegratorStateView stateView;
    @NonNull
    public final RelativeLayout container;
    /**
     * Binding of the included toolbar layout; the subclass forwards the view model and the
     * lifecycle owner to it.
     */
    @NonNull
    public final ToolbarTextBinding toolbarBinding;

    public IntegratorStateBinding(Object theComponent, View theView, int viewId,
                                     IntegratorStateView
                                             stateView, RelativeLayout container, ToolbarTextBinding
                                             toolbarBinding) {

        super(theComponent, theView, viewId);

        this.stateView = stateView;
        this.container = container;
        this.toolbarBinding = toolbarBinding;

    }

    public abstract void setViewModel(@Nullable SaleViewModel viewModel);

  /**
   * Null until setViewModel stores a view model.
   */
  @Nullable
  public SaleViewModel getViewModel() {
    return mViewModel;
  }

}

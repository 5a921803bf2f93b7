/*
 * Declares the binding type for the supplier details header. It holds two buttons, a nested
 * ChipStatusBinding for the included header, a title and a subtitle, plus a
 * SupplierDetailsViewModel field. The static bind methods attach a binding to a view already
 * inflated from fragment_supplier_details_header, using the default component when none is given.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.payments.SupplierDetailsViewModel;

import br.com.saudeservice.R;

import com.google.android.material.button.MaterialButton;

public abstract class SupplierDetailsHeaderBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  /**
   * Carries its own binding for the included layout, so that layout's views are reached through
   * it.
   */
  @NonNull
  public final ChipStatusBinding includedHeader;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @Bindable
  public SupplierDetailsViewModel mViewModel;

  public SupplierDetailsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton firstButton, MaterialButton secondButton, ChipStatusBinding includedHeader,
      ProgressBar progressBar, TextView titleView, TextView titleValue, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.includedHeader = includedHeader;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(@Nullable SupplierDetailsViewModel viewModel);

  @Nullable
  public SupplierDetailsViewModel getViewModel() {
    return mViewModel;
  }

  public static SupplierDetailsHeaderBinding bind(@NonNull View view) {
    // Uses whatever component was set with DataBindingUtil.setDefaultComponent, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SupplierDetailsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already attached to the view, or has the generated mapper create one for
    // this layout id. The cast fails if a different binding type comes back.
    return (SupplierDetailsHeaderBinding)bind(component, view, R.layout.fragment_supplier_details_header);
  }
}

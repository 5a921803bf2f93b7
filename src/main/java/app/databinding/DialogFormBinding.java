/*
 * Declares the binding type for a form dialog driven by a sale simulator view model. The
 * constructor passes the root and the LiveData slot count to ViewDataBinding and keeps four of the
 * given views as final fields for callers. A subclass supplies setViewModel, while getViewModel
 * returns whatever that setter stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.simulator.SaleSimulatorViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DialogFormBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextInputEditText inputField;

  /**
   * Marked bindable so changes can be signalled for this property. It stays null until a
   * subclass's setViewModel assigns it.
   */
  @Bindable
  protected SaleSimulatorViewModel viewModel;

  public DialogFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, View separatorView, ConstraintLayout constraintLayout,
      ConstraintLayout contentLayout, ConstraintLayout documentInputLayout,
      TextInputLayout inputContainer, TextInputEditText inputField, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.separatorView = separatorView;
    this.contentLayout = contentLayout;
    this.inputField = inputField;
  }

  public abstract void setViewModel(@Nullable SaleSimulatorViewModel viewModel);

  @Nullable
  public SaleSimulatorViewModel getViewModel() {
    return viewModel;
  }
}

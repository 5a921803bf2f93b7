/*
 * Declares the binding type for a layout holding a MaterialButton. It keeps a final reference to
 * that button and a field for a ButtonProgressViewModel. The constructor stores the button, and
 * setViewModel is left abstract for a concrete subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import features.recurrentpayment.ButtonProgressViewModel;

public abstract class ButtonProgressLayoutBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton button;

  @Bindable
  public ButtonProgressViewModel mViewModel;

  public ButtonProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, ProgressBar progressBar, RecyclerView recyclerView, TextView title,
      TextView titleValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setViewModel(@Nullable ButtonProgressViewModel viewModel);
}

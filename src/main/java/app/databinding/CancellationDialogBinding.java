/*
 * Declares the bound views and view model slot for a dialog layout with a name field and a confirm
 * button. The subclass below fills these fields from its mapped view array and drives them from
 * mViewModel. The constructor receives seven views but keeps only closeButton, confirmButton,
 * nameEditText and nameLayout as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.cancel.CancelTransactionViewModel;

public abstract class CancellationDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameLayout;

  /**
   * Set by setViewModel in the subclass. executeBindings and the inverse text listener both read
   * it, and both treat null as nothing to bind.
   */
  @Bindable
  public CancelTransactionViewModel mViewModel;

  public CancellationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, MaterialButton confirmButton, ProgressBar progressBar,
      TextInputEditText nameEditText, TextInputLayout nameLayout, TextView textView,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.nameEditText = nameEditText;
    this.nameLayout = nameLayout;
  }

  public abstract void setViewModel(@Nullable CancelTransactionViewModel viewModel);
}

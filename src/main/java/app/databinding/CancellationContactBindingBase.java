/*
 * Abstract holder for the views of a cancellation contact form and for the
 * TransactionCancelSummaryViewModel bound to it. The views are a close button, a confirm button, a
 * progress bar, a title, an email description, and name and email inputs, each wrapped in its own
 * TextInputLayout. The protected constructor stores every view in a public final field. Assigning
 * the model is left to the subclass's setViewModel.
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
import app.cancel.TransactionCancelSummaryViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CancellationContactBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final ProgressBar cancellationProgressBar;

  @NonNull
  public final TextView contactEmailDescription;

  /**
   * Typed text is read from this TextInputEditText, while its wrapper contactEmailLayout is where
   * Material shows hints and error messages for the field.
   */
  @NonNull
  public final TextInputEditText contactEmailInput;

  @NonNull
  public final TextInputLayout contactEmailLayout;

  /**
   * The same split applies to the name: the text comes from contactNameInput, and errors and hints
   * belong on contactNameLayout.
   */
  @NonNull
  public final TextInputEditText contactNameInput;

  @NonNull
  public final TextInputLayout contactNameLayout;

  @NonNull
  public final TextView title;

  /**
   * Arguments are matched by position, so the two TextInputEditText and two TextInputLayout
   * parameters must keep their name-then-email pairing as declared.
   */
  protected CancellationContactBindingBase(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView buttonClose,
      MaterialButton confirmButton,
      ProgressBar cancellationProgressBar,
      TextView contactEmailDescription,
      TextInputEditText contactEmailInput,
      TextInputLayout contactEmailLayout,
      TextInputEditText contactNameInput,
      TextInputLayout contactNameLayout,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.confirmButton = confirmButton;
    this.cancellationProgressBar = cancellationProgressBar;
    this.contactEmailDescription = contactEmailDescription;
    this.contactEmailInput = contactEmailInput;
    this.contactEmailLayout = contactEmailLayout;
    this.contactNameInput = contactNameInput;
    this.contactNameLayout = contactNameLayout;
    this.title = title;
  }

  @Bindable
  protected TransactionCancelSummaryViewModel viewModel;

  public abstract void setViewModel(@Nullable TransactionCancelSummaryViewModel viewModel);

  @Nullable
  public TransactionCancelSummaryViewModel getViewModel() {
    // Returns the current field value, which is null when no model has been set.
    return viewModel;
  }
}

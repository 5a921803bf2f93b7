/*
 * Declares the binding type for the cancellation-reason screen. It holds final references to the
 * back button, the submit button, the progress bar, the custom reason input and its layout, and
 * the radio group of reasons, plus the CancelTransactionReasonViewModel that a subclass binds.
 * Views arrive already located through the constructor. setViewModel is abstract, and getViewModel
 * returns the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cancel.CancelTransactionReasonViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CancellationLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ProgressBar cancellationProgressBar;

  @NonNull
  public final TextInputEditText customReasonInput;

  @NonNull
  public final TextInputLayout customReasonLayout;

  @NonNull
  public final RadioGroup reasonsList;

  /**
   * Assigning this field directly bypasses setViewModel, so no dirty flag is set and no rebind is
   * scheduled. The two-way text listener reads whatever model is stored here at the moment of each
   * edit.
   */
  @Bindable
  public CancelTransactionReasonViewModel mViewModel;

  public CancellationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, MaterialButton submitButton, ProgressBar cancellationProgressBar,
      TextInputEditText customReasonInput, TextInputLayout customReasonLayout,
      RadioGroup reasonsList, ScrollView reasonsScrollView, TextView reasonsTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.submitButton = submitButton;
    this.cancellationProgressBar = cancellationProgressBar;
    this.customReasonInput = customReasonInput;
    this.customReasonLayout = customReasonLayout;
    this.reasonsList = reasonsList;
  }

  public abstract void setViewModel(@Nullable CancelTransactionReasonViewModel viewModel);

  @Nullable
  public CancelTransactionReasonViewModel getViewModel() {
    return mViewModel;
  }
}

/*
 * Abstract holder for the views of a cancellation summary screen and for the CancellationViewModel
 * bound to it. The views are the back and continue buttons, a progress bar, a title area, and
 * title/text pairs for type, amount, operation number, client email, contact name, contact email
 * and reason. The protected constructor stores each view in a public final field. setViewModel is
 * left abstract, so how the model reaches the views is decided by the subclass. getViewModel only
 * reads the protected field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.cancel.CancellationViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class CancellationBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final ProgressBar cancellationProgressBar;

  @NonNull
  public final TextView clientEmailText;

  @NonNull
  public final TextView clientEmailTitle;

  @NonNull
  public final TextView contactEmailText;

  @NonNull
  public final TextView contactEmailTitle;

  @NonNull
  public final TextView contactNameText;

  @NonNull
  public final TextView contactNameTitle;

  @NonNull
  public final TextView operationNumberText;

  @NonNull
  public final TextView operationNumberTitle;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView reasonTitle;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView typeTitle;

  /**
   * The amount's text view is paired with valueTitle, not with a field named after the amount, so
   * both names must be used as they stand.
   */
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView valueTitle;

  /**
   * Arguments are matched by position, and most share the TextView type, so a swapped pair still
   * compiles but lands in the wrong fields.
   */
  protected CancellationBaseBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView buttonBack,
      MaterialButton buttonContinue,
      ProgressBar cancellationProgressBar,
      TextView clientEmailText,
      TextView clientEmailTitle,
      TextView contactEmailText,
      TextView contactEmailTitle,
      TextView contactNameText,
      TextView contactNameTitle,
      TextView operationNumberText,
      TextView operationNumberTitle,
      TextView reasonText,
      TextView reasonTitle,
      ConstraintLayout titleView,
      TextView title,
      TextView typeText,
      TextView typeTitle,
      TextView amountText,
      TextView valueTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonContinue = buttonContinue;
    this.cancellationProgressBar = cancellationProgressBar;
    this.clientEmailText = clientEmailText;
    this.clientEmailTitle = clientEmailTitle;
    this.contactEmailText = contactEmailText;
    this.contactEmailTitle = contactEmailTitle;
    this.contactNameText = contactNameText;
    this.contactNameTitle = contactNameTitle;
    this.operationNumberText = operationNumberText;
    this.operationNumberTitle = operationNumberTitle;
    this.reasonText = reasonText;
    this.reasonTitle = reasonTitle;
    this.titleView = titleView;
    this.title = title;
    this.typeText = typeText;
    this.typeTitle = typeTitle;
    this.amountText = amountText;
    this.valueTitle = valueTitle;
  }

  @Bindable
  protected CancellationViewModel viewModel;

  public abstract void setViewModel(@Nullable CancellationViewModel viewModel);

  @Nullable
  public CancellationViewModel getViewModel() {
    // Returns whatever the field currently holds, including null before any setViewModel call.
    return viewModel;
  }
}

/*
 * Abstract holder for the views of an expiration-date choice: a title, a description, a chip group
 * of options, a checkbox and an accept button. The protected constructor stores each one in a
 * public final field, and no bindable variable is declared, so screen code reads and wires these
 * views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public abstract class ExpirationDateBindingBase extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonAcceptDate;

  @NonNull
  public final ChipGroup expirationDateChipGroup;

  @NonNull
  public final CheckBox expirationEternalCheckbox;

  @NonNull
  public final TextView orderExpirationDateDescription;

  @NonNull
  public final TextView orderExpirationDateTitle;

  protected ExpirationDateBindingBase(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      MaterialButton buttonAcceptDate,
      ChipGroup expirationDateChipGroup,
      CheckBox expirationEternalCheckbox,
      TextView orderExpirationDateDescription,
      TextView orderExpirationDateTitle) {
    // Arguments are matched by position, so the two TextView parameters, description then title,
    // must be passed in that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAcceptDate = buttonAcceptDate;
    this.expirationDateChipGroup = expirationDateChipGroup;
    this.expirationEternalCheckbox = expirationEternalCheckbox;
    this.orderExpirationDateDescription = orderExpirationDateDescription;
    this.orderExpirationDateTitle = orderExpirationDateTitle;
  }
}

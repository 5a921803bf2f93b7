/*
 * Abstract holder for the views of a cancellation info card: a title, a warning, a close button,
 * and title/message text pairs for receipts, retentions, taxes and the filtered total. A subclass
 * passes each view into the protected constructor, which stores it in a public final field. No
 * bindable variable is declared, so the class only exposes these views to screen code.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CancelInfoBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView cardInfoFilteredTotalMessage;

  @NonNull
  public final TextView cardInfoFilteredTotalTitle;

  @NonNull
  public final TextView cardInfoReceiptsMessage;

  @NonNull
  public final TextView cardInfoReceiptsTitle;

  @NonNull
  public final TextView cardInfoRetentionsMessage;

  @NonNull
  public final TextView cardInfoRetentionsTitle;

  @NonNull
  public final TextView cardInfoTaxesMessage;

  @NonNull
  public final TextView cardInfoTaxesTitle;

  @NonNull
  public final TextView cardInfoTitle;

  @NonNull
  public final TextView cardInfoWarning;

  @NonNull
  public final ImageButton imageBtnClose;

  /**
   * Arguments are matched by position, and ten of them are TextView, so passing two of them in
   * swapped order compiles and silently stores each view under the other's field name.
   */
  protected CancelInfoBindingBase(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView cardInfoFilteredTotalMessage,
      TextView cardInfoFilteredTotalTitle,
      TextView cardInfoReceiptsMessage,
      TextView cardInfoReceiptsTitle,
      TextView cardInfoRetentionsMessage,
      TextView cardInfoRetentionsTitle,
      TextView cardInfoTaxesMessage,
      TextView cardInfoTaxesTitle,
      TextView cardInfoTitle,
      TextView cardInfoWarning,
      ImageButton imageBtnClose) {
    // _localFieldCount goes to ViewDataBinding unchanged, and _bindingComponent is typed Object
    // here and handed through as well.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardInfoFilteredTotalMessage = cardInfoFilteredTotalMessage;
    this.cardInfoFilteredTotalTitle = cardInfoFilteredTotalTitle;
    this.cardInfoReceiptsMessage = cardInfoReceiptsMessage;
    this.cardInfoReceiptsTitle = cardInfoReceiptsTitle;
    this.cardInfoRetentionsMessage = cardInfoRetentionsMessage;
    this.cardInfoRetentionsTitle = cardInfoRetentionsTitle;
    this.cardInfoTaxesMessage = cardInfoTaxesMessage;
    this.cardInfoTaxesTitle = cardInfoTaxesTitle;
    this.cardInfoTitle = cardInfoTitle;
    this.cardInfoWarning = cardInfoWarning;
    this.imageBtnClose = imageBtnClose;
  }
}

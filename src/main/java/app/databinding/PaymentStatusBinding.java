/*
 * Abstract base for the payment card binding; its constructor receives the card's date, status,
 * chip, value and supplier views and forwards the component, root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

public abstract class PaymentStatusBinding extends ViewDataBinding {
  public PaymentStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView paymentDate, TextView paymentStatus, Chip paymentStatusChip,
      TextView paymentValue, TextView supplierName) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

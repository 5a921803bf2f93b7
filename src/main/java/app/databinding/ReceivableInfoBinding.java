/*
 * Abstract binding whose constructor accepts a row's text views and a menu button but passes only
 * the binding component, root view and local field count to the superclass; it declares no fields
 * of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ReceivableInfoBinding extends ViewDataBinding {

    public ReceivableInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView amount
        , TextView statusText
        , TextView feeText
        , TextView date
        , TextView transactionDate
        , TextView status
        , TextView title
        , TextView subtitle
        , TextView value
        , TextView installments
        , android.widget.ImageButton menuButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

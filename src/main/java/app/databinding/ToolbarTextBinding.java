/*
 * Holds the toolbar text views of a layout bound to a SaleViewModel. subtitleText, summaryText and
 * titleText are kept as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.payment2.SaleViewModel;

public abstract class ToolbarTextBinding extends ViewDataBinding {
    /**
     * Stored by a subclass's setViewModel. This class declares no getter for it.
     */
    @Bindable
    public SaleViewModel mViewModel;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView titleText;
    /**
     * The three text views are assigned once here, in the order the subclass passes them.
     */
    public ToolbarTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
       LinearLayout container, TextView subtitleText, TextView summaryText, TextView titleText,
       Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.titleText = titleText;
    }
    /**
     * Implemented by a subclass. Null is accepted, as the annotation shows.
     */
    public abstract void setViewModel(@Nullable SaleViewModel viewModel);
}

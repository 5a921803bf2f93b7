/*
 * Abstract binding for a summary card. It keeps a constraint container and two text views as
 * fields and declares a bindable PinpadViewModel that is set through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.dashboard.PinpadViewModel;

public abstract class SummaryBinding2 extends ViewDataBinding {

    @Bindable
    public PinpadViewModel mViewModel;
    @NonNull
    public final ConstraintLayout summaryContainer;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView valueView;

    /**
     * Both LinearLayouts are taken but not stored; only the container and the two text views
     * become fields.
     */
    public SummaryBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                              LinearLayout cardroot, LinearLayout layoutContainer,
                              ConstraintLayout summaryContainer, TextView titleView, TextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.summaryContainer = summaryContainer;
        this.titleView = titleView;
        this.valueView = valueView;
    }

    public abstract void setViewModel(@Nullable PinpadViewModel viewModel);

}

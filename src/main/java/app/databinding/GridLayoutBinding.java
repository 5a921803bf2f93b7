/*
 * Abstract binding for a grid-based management screen that only declares a bindable
 * ManagementViewModel slot and the setter that subclasses must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.dashboard.ManagementViewModel;

public abstract class GridLayoutBinding extends ViewDataBinding {

    @Bindable
    public ManagementViewModel mViewModel;

    /**
     * The four layout views are taken but none is stored as a field; only the component, the root
     * and the observed-field count reach the base class.
     */
    public GridLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                FrameLayout recyclerCardView, RelativeLayout categoryLayout,
                                RelativeLayout categoryBackView, GridLayout gridBackView) {
        super(_bindingComponent, _root, _localFieldCount);

    }

    public abstract void setViewModel(@Nullable ManagementViewModel viewModel);

}

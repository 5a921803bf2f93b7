/*
 * Holds the views of a search form layout along with the SaleSimulatorViewModel bound to it.
 * searchInput, coordinatorLayout and statusText are exposed as public final fields. The view model
 * is stored by a subclass's setViewModel and read back through getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.simulator.SaleSimulatorViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SearchFormBinding extends ViewDataBinding {
    /**
     * Remains null until a subclass's setViewModel runs, and getViewModel returns it unchanged.
     */
    @Bindable
    public SaleSimulatorViewModel mViewModel;
    @NonNull
    public final TextInputEditText searchInput;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextView statusText;
    /**
     * A subclass passes each view in this order after looking it up. The three stored views are
     * final, so they never change after construction.
     */
    public SearchFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
       AppBarLayout appbarLayout, ImageButton button, TextInputEditText searchInput,
       TextInputLayout searchInputLayout, FrameLayout resultsFrame, LinearLayout contentEmpty,
       RelativeLayout contentLayout, ConstraintLayout contentLayout2, CoordinatorLayout coordinatorLayout,
       TextView text, TextView statusText, TextView subtitleText, Toolbar toolbar, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.coordinatorLayout = coordinatorLayout;
        this.statusText = statusText;
    }
    /**
     * Left to a subclass, which must store the model in mViewModel for getViewModel to return it.
     */
    public abstract void setViewModel(@Nullable SaleSimulatorViewModel viewModel);

  @Nullable
  public SaleSimulatorViewModel getViewModel() {
    // May return null, because no model is required to be set.
    return mViewModel;
  }
}

/*
 * Abstract base of a data-binding class for a card layout whose one variable is a
 * ProfileViewModel. The constructor passes the binding component, root view and observed-field
 * count to ViewDataBinding and keeps six of the fifteen views it receives in final fields. A
 * subclass supplies setViewModel, and getViewModel returns whatever mViewModel holds.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ProfileViewModel;

public abstract class CardSummaryBinding extends ViewDataBinding {

  /**
   * Public and not final, so a subclass or any caller can assign it; it stays null until then.
   */
  @Bindable public ProfileViewModel mViewModel;
  @NonNull public final androidx.cardview.widget.CardView cardView;
  @NonNull public final android.widget.TextView labelText;
  @NonNull public final android.widget.TextView footerText;
  @NonNull public final android.widget.TextView hintText;
  @NonNull public final android.widget.TextView valueText;
  @NonNull public final android.widget.RelativeLayout contentLayout;

  /**
   * Arguments bind by position, not by name, so a subclass must pass the views in exactly this
   * order; the other nine views are accepted but not kept.
   */
  public CardSummaryBinding(Object _bindingComponent,
      @NonNull android.view.View _root, int _localFieldCount
      ,@NonNull android.widget.TextView assignedValueTitle
      ,@NonNull androidx.cardview.widget.CardView cardView
      ,@NonNull android.widget.TextView labelText
      ,@NonNull android.widget.TextView valueText
      ,@NonNull android.widget.TextView footerText
      ,@NonNull com.google.android.material.floatingactionbutton.FloatingActionButton fabAdd
      ,@NonNull android.widget.ImageView ic
      ,@NonNull android.widget.LinearLayout layoutCDB
      ,@NonNull android.widget.RelativeLayout layoutCDI
      ,@NonNull android.widget.TextView line
      ,@NonNull android.widget.RelativeLayout contentLayout
      ,@NonNull android.widget.RelativeLayout layoutFB
      ,@NonNull android.widget.TextView text1
      ,@NonNull android.widget.TextView hintText
      ,@NonNull android.widget.TextView linkText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.labelText = labelText;
    this.footerText = footerText;
    this.hintText = hintText;
    this.valueText = valueText;
    this.contentLayout = contentLayout;
  }
  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  /**
   * Returns null until mViewModel has been assigned.
   */
  @Nullable
  public ProfileViewModel getViewModel() {
      return mViewModel;
  }
}

/*
 * Abstract base for a binding whose only bindable state is an AnticipateViewModel; a subclass
 * implements setViewModel and fills the protected viewModel field, which getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import anticipation.AnticipateViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonBinding extends ViewDataBinding {
  @Bindable
  protected AnticipateViewModel viewModel;

  public ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonNext, RelativeLayout buttonNextLayout, ImageView disabledImage,
      TextView disabledTextView, LinearLayout disabledView) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation assigns the model to viewModel so getViewModel can return it; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable AnticipateViewModel viewModel);

  @Nullable
  public AnticipateViewModel getViewModel() {
    return viewModel;
  }
}

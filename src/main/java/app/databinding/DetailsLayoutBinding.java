/*
 * Declares the binding type for a transaction details layout. It holds final references to a title
 * view, an icon view, a container and six label views, plus a TransactionDetailsViewModel field
 * that an implementing class fills through the abstract setViewModel. The constructor receives the
 * located views already cast and stores nine of them in these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.payment.TransactionDetailsViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class DetailsLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  /**
   * setViewModel is abstract here, so direct writes to this field bypass whatever the implementing
   * class does when the model is assigned.
   */
  @Bindable
  public TransactionDetailsViewModel mViewModel;

  public DetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineStart, MaterialButton buttonFour, MaterialButton buttonFive,
      TextView titleView, ImageView iconView, LinearLayout lastLayoutFour,
      LinearLayout lastLayoutOne, MaterialButton buttonSix, ConstraintLayout container,
      TextView textLabelFive, TextView labelOne, TextView textLabelSix, TextView textLabelSeven,
      TextView textLabelOne, TextView labelTwo, TextView labelThree, TextView labelFour,
      TextView labelFive, TextView labelSix, LinearLayout lastLayoutThree,
      Guideline guidelineEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.container = container;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
  }

  public abstract void setViewModel(@Nullable TransactionDetailsViewModel viewModel);
}

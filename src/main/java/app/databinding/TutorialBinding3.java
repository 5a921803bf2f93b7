/*
 * Abstract binding that keeps a tutorial component, an included toggle binding, two frame layouts
 * and a constraint-layout root as final fields. It leaves setViewModel for a PaymentLinkViewModel
 * to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import features.recurrentpayment.PaymentLinkViewModel;

import br.com.cylafen.ui.component.TutorialComponent;

public abstract class TutorialBinding3 extends ViewDataBinding {
  @NonNull
  public final TutorialComponent tutorial;

  /**
   * Unlike the other fields, this holds the binding of an included layout rather than a view.
   */
  @NonNull
  public final BaseToggleBinding progressBar;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final ConstraintLayout constraintRoot;

  public TutorialBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TutorialComponent tutorial, BaseToggleBinding progressBar, FrameLayout leftFrame,
      FrameLayout rightFrame, ConstraintLayout constraintRoot) {
    // The component, root and observer-slot count go to ViewDataBinding first. Each remaining
    // argument is then stored in the field of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.tutorial = tutorial;
    this.progressBar = progressBar;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.constraintRoot = constraintRoot;
  }

  public abstract void setViewModel(@Nullable PaymentLinkViewModel viewModel);
}

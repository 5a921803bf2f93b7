/*
 * Abstract base for a tutorial dialog binding. It keeps the TutorialComponent and the root
 * ConstraintLayout as public fields and holds a bindable RemoteTransactionViewModel2 that
 * getViewModel returns. Subclasses implement setViewModel to fill the protected viewModel field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.remotetransaction.RemoteTransactionViewModel2;

import br.com.cylafen.ui.component.TutorialComponent;

public abstract class TutorialDialogBinding extends ViewDataBinding {
  @NonNull
  public final TutorialComponent tutorialComponent;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected RemoteTransactionViewModel2 viewModel;

  public TutorialDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, TutorialComponent tutorialComponent,
      FrameLayout RightFrame, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tutorialComponent = tutorialComponent;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable RemoteTransactionViewModel2 viewModel);

  /**
   * Returns null until a subclass has stored a model through setViewModel.
   */
  @Nullable
  public RemoteTransactionViewModel2 getViewModel() {
    return viewModel;
  }
}

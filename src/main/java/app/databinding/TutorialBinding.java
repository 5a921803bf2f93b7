/*
 * Abstract binding for the tutorial screen that keeps only the root layout; the bottom navigation
 * and tutorial component it receives are not stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.com.cylafen.ui.component.TutorialComponent;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.tutorial.TutorialState;

public abstract class TutorialBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public TutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, TutorialComponent tutorialComponent,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  /**
   * Takes a TutorialState, but this class declares no field for it, so storing it is left entirely
   * to the subclass.
   */
  public abstract void setViewModel(@Nullable TutorialState viewModel);
}

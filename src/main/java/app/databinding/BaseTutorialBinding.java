/*
 * Abstract data-binding base for a tutorial layout. It keeps the FrameLayout and ConstraintLayout
 * passed to its constructor as public final fields, and leaves setViewModel, typed to
 * SplitViewModel, to subclasses. Unlike the sale-simulator bases, it declares no field to hold the
 * view model.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.receivables.SplitViewModel;

import br.com.cylafen.ui.component.TutorialComponent;

public abstract class BaseTutorialBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout tutorialFrame;

    @NonNull
    public final ConstraintLayout tutorialContainer;

    public BaseTutorialBinding(Object bindingComponent, View root, int localFieldCount, TutorialComponent tutorialView, FrameLayout tutorialFrame, ConstraintLayout tutorialContainer) {
        super(bindingComponent, root, localFieldCount);
        this.tutorialFrame = tutorialFrame;
        this.tutorialContainer = tutorialContainer;
    }

    public abstract void setViewModel(@Nullable SplitViewModel viewModel);
}

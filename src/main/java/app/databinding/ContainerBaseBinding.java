/*
 * Abstract binding that keeps a container layout's action view and content ConstraintLayout in
 * final, non-null fields and declares no bindable variable of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public
abstract class ContainerBaseBinding extends ViewDataBinding {

    @NonNull
    public final View actionView;
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Passes the component, root and observed-field count straight to ViewDataBinding before
     * storing the two views.
     */
    public ContainerBaseBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            View actionView,
            ConstraintLayout contentLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionView = actionView;
        this.contentLayout = contentLayout;
    }

}

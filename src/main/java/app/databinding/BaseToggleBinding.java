/*
 * Abstract data-binding base exposing a FrameLayout container and a public @Bindable Boolean
 * enabled field, which may be null; the setEnabled setter is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseToggleBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;

    @Bindable
    public Boolean enabled;


    public BaseToggleBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameContainer) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
    }

    public abstract void setEnabled(@Nullable Boolean enabled);
}

package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base. Only the root and localFieldCount reach ViewDataBinding, and no view is kept.
 */
public
abstract class RecyclerBaseBinding extends ViewDataBinding {

    public RecyclerBaseBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RecyclerView listView
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}

/*
 * Abstract data-binding base that exposes one RecyclerView from the inflated layout as the public
 * final recyclerList, assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerBinding extends ViewDataBinding {

    /**
     * Subclasses pass this view in from their bindings array.
     */
    @NonNull
    public final RecyclerView recyclerList;


    public BaseRecyclerBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerList, TextView secondText, TextView firstText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerList = recyclerList;
    }

}

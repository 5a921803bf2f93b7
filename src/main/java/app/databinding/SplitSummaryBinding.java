/*
 * Holds the views of a split summary layout that binds no variables. closeButton and splitsList
 * are final fields, assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class SplitSummaryBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton closeButton;
    @NonNull
    public final RecyclerView splitsList;
    /**
     * SplitSummaryBindingImpl passes every looked-up view in this argument order. Only the close
     * button and the list are kept.
     */
    public SplitSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
       MaterialButton closeButton, FrameLayout dividerBottom, RecyclerView splitsList,
       TextView textSplitSummaryHeader, TextView textSummarySubtitle, TextView textSummaryTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.splitsList = splitsList;
    }
}

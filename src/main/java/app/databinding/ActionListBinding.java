/*
 * Abstract binding for a layout with an action button, an icon, a list and a title. It holds each
 * view in a final field, plus a bindable RemoteTransactionInstallmentsViewModel item, and concrete
 * subclasses must implement setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.remotetransaction.RemoteTransactionInstallmentsViewModel;

import com.google.android.material.button.MaterialButton;

public
abstract class ActionListBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ImageView iconView;

    @Bindable
    public RemoteTransactionInstallmentsViewModel item;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView titleView;

    /**
     * Hands the binding component, root and count of observed fields to ViewDataBinding, then
     * keeps the four child views. All four fields are marked non-null, so callers must pass real
     * views.
     */
    public ActionListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            MaterialButton actionButton,
            ImageView iconView,
            ConstraintLayout actionLayout,
            RecyclerView listView,
            TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.listView = listView;
        this.titleView = titleView;
    }

    public abstract void setItem(@Nullable RemoteTransactionInstallmentsViewModel item);

}

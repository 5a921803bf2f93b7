/*
 * Declares the view references and the bindable model for a payments history list layout, and
 * leaves setModel to a concrete subclass. The constructor receives every view in the layout in a
 * fixed order but keeps only five of them as fields. getModel reads mModel, so it reflects
 * whatever the subclass's setModel stores there.
 */
package app.databinding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.payments.SuppliersPaymentsListViewModel;

public abstract class HistoryListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView transactionList;
    @NonNull
    public final ChipStatusBinding filterChip;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final SwipeRefreshLayout swipeContainer;
    @NonNull
    public final TextView totalText;
    /**
     * Holds the model read by getModel. It is null until setModel assigns it.
     */
    @Bindable
    public SuppliersPaymentsListViewModel mModel;

    /**
     * Callers must pass the views in exactly this order. Only transactionList, filterChip,
     * emptyText, swipeContainer and totalText are kept as fields.
     */
    public HistoryListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView transactionList,
                                 ChipStatusBinding filterChip, TextView emptyText, GridLayout filterGrid,
                                 LinearLayout homeFilterLayout, ConstraintLayout historyFragmentMainLayout,
                                 SwipeRefreshLayout swipeContainer, ProgressBar historyFragmentProgressBar,
                                 TextView textRetry, ProgressBar progressCircular, TextView noSaleFound, TextView totalText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.transactionList = transactionList;
        this.filterChip = filterChip;
        this.emptyText = emptyText;
        this.swipeContainer = swipeContainer;
        this.totalText = totalText;
    }

    /**
     * getModel returns mModel, so an implementation must assign that field for the getter to see
     * the new model.
     */
    public abstract void setModel(@Nullable SuppliersPaymentsListViewModel model);

  @Nullable
  public SuppliersPaymentsListViewModel getModel() {
    return mModel;
  }
}

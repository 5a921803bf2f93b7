/*
 * Abstract base of a data-binding class for a summary card layout with a SplitViewModel variable.
 * The constructor forwards the component, root and field count to ViewDataBinding and keeps three
 * of its eight views: the card, its text and the title. The two action buttons, the button
 * container, the bottom layout and the RecyclerView are not stored. A subclass supplies
 * setViewModel, and with no getter declared, mViewModel is read directly.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.receivables.SplitViewModel;

public abstract class SummaryBinding extends ViewDataBinding {

  @Bindable public SplitViewModel mViewModel;
  @NonNull public final com.google.android.material.card.MaterialCardView summaryCard;
  @NonNull public final android.widget.TextView summaryText;
  @NonNull public final android.widget.TextView title;

  public SummaryBinding(Object _bindingComponent,
      @NonNull android.view.View _root, int _localFieldCount
      ,@NonNull com.google.android.material.button.MaterialButton actionTab
      ,@NonNull com.google.android.material.button.MaterialButton actionTab2
      ,@NonNull com.google.android.material.card.MaterialCardView summaryCard
      ,@NonNull android.widget.RelativeLayout buttonsCard
      ,@NonNull android.widget.LinearLayout cardBottom
      ,@NonNull androidx.recyclerview.widget.RecyclerView recyclerView
      ,@NonNull android.widget.TextView summaryText
      ,@NonNull android.widget.TextView title
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryCard = summaryCard;
    this.summaryText = summaryText;
    this.title = title;
  }
  public abstract void setViewModel(@Nullable SplitViewModel viewModel);
}

/*
 * Holds the three card views of a summary layout together with the
 * RemoteTransactionTerminalViewModel bound to it. A subclass stores the model through
 * setViewModel, and getViewModel returns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.remotetransaction.RemoteTransactionTerminalViewModel;

import com.google.android.material.card.MaterialCardView;

public abstract class SummaryCardsBinding extends ViewDataBinding {
    /**
     * Null until a subclass's setViewModel stores a model.
     */
    @Bindable
    public RemoteTransactionTerminalViewModel mViewModel;
    @NonNull
    public final MaterialCardView firstCard;
    @NonNull
    public final MaterialCardView secondCard;
    @NonNull
    public final MaterialCardView thirdCard;
    /**
     * firstCard, secondCard and thirdCard are assigned here once and stay fixed for the life of
     * the binding.
     */
    public SummaryCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
       MaterialCardView firstCard, MaterialCardView secondCard, MaterialCardView thirdCard,
       LinearLayout cardsContainer, TextView firstCardLabel, TextView secondCardLabel,
       TextView thirdCardLabel, ImageView firstCardIcon, ImageView secondCardIcon,
       TextView firstCardValue, TextView secondCardValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
    }
    /**
     * A subclass implements this and must assign mViewModel so that getViewModel reflects the
     * change. A null model is accepted.
     */
    public abstract void setViewModel(@Nullable RemoteTransactionTerminalViewModel viewModel);

  @Nullable
  public RemoteTransactionTerminalViewModel getViewModel() {
    // Returns whatever the last setViewModel stored, possibly null.
    return mViewModel;
  }
}

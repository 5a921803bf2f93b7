/*
 * Declares the view references and the bindable plan view model for a plan detail layout, with
 * setPlan left to a concrete subclass. The constructor is given 28 views in a fixed order and
 * stores 16 of them as public final fields. These include the four buttons, the cards, the text
 * views and the progress bar. getPlan reads mPlan, which is the field setPlan is expected to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.remotetransaction.RemoteTransactionSummaryViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class PlanDetailBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout planRoot;
    @NonNull
    public final MaterialButton buttonOne;
    @NonNull
    public final MaterialButton buttonTwo;
    @NonNull
    public final MaterialButton buttonThree;
    @NonNull
    public final MaterialButton buttonFour;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final MaterialCardView cardDetails;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final CardView cardFirst;
    @NonNull
    public final CardView cardSecond;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final TextView textThird;
    /**
     * Backing field for getPlan. It stays null until a plan is set.
     */
    @Bindable
    public RemoteTransactionSummaryViewModel mPlan;

    /**
     * The argument order must match the order the concrete binding uses. Parameters such as
     * textView through textView9, headerLayout, scrollView and footerLayout are accepted but not
     * kept as fields.
     */
    public PlanDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout planRoot,
                                MaterialButton buttonOne, MaterialButton buttonTwo, MaterialButton buttonThree,
                                MaterialButton buttonFour, TextView titleText, TextView textView, TextView textView2,
                                TextView subtitleText, MaterialCardView cardDetails, TextView textView3,
                                TextView textView4, TextView textView5, ConstraintLayout headerLayout, TextView valueText,
                                ConstraintLayout contentLayout, ScrollView scrollView, ProgressBar progressBar,
                                CardView cardFirst, CardView cardSecond, ConstraintLayout footerLayout,
                                TextView textFirst, TextView textView6, TextView textSecond, TextView textView7,
                                TextView textView8, TextView textView9, TextView textThird) {
        // _localFieldCount tells ViewDataBinding how many observable slots to reserve for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.planRoot = planRoot;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cardDetails = cardDetails;
        this.valueText = valueText;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

    /**
     * getPlan returns mPlan, so an implementation has to assign that field for the getter to
     * reflect the new plan.
     */
    public abstract void setPlan(@Nullable RemoteTransactionSummaryViewModel plan);

  @Nullable
  public RemoteTransactionSummaryViewModel getPlan() {
    // Returns null until setPlan has stored a view model.
    return mPlan;
  }
}

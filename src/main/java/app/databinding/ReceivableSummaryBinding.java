/*
 * Abstract binding that keeps a scroll view and seven text views as final, non-null fields for
 * callers. A SplitViewModel is held in the bindable mViewModel field. Concrete subclasses
 * implement setViewModel to supply it, and getViewModel returns the field as is, so it is null
 * until something assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ReceivableSummaryBinding extends ViewDataBinding {

// views
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final android.widget.TextView totalText;
    @NonNull
    public final android.widget.TextView feeText;
// variables
    @Bindable
    public app.receivables.SplitViewModel mViewModel;

    /**
     * Runs the superclass constructor first, then stores the views exposed as fields. The argument
     * order must match the caller's, since many parameters share the TextView type and a swap
     * would not be caught when compiling.
     */
    public ReceivableSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton buttonAction
        , com.google.android.material.button.MaterialButton buttonDetails
        , com.google.android.material.card.MaterialCardView card
        , com.google.android.material.card.MaterialCardView cardTimeline
        , android.widget.RelativeLayout cell
        , androidx.constraintlayout.widget.Guideline middleGuide
        , androidx.constraintlayout.widget.Guideline rightGuide
        , androidx.constraintlayout.widget.ConstraintLayout content
        , android.widget.FrameLayout iconLayout
        , android.widget.RelativeLayout layout
        , android.widget.LinearLayout linearLayoutButtons
        , android.widget.RelativeLayout mainLayout
        , androidx.constraintlayout.widget.ConstraintLayout motionContent
        , androidx.constraintlayout.widget.ConstraintLayout outer
        , android.widget.RelativeLayout progress
        , android.widget.ProgressBar progressBar
        , android.widget.TextView receivableKey
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.ScrollView scrollView
        , android.widget.TextView subtitleText2
        , android.widget.TextView titleText
        , android.widget.TextView titleText2
        , android.widget.TextView infoText
        , android.widget.TextView amountText
        , android.widget.TextView dateText
        , android.widget.TextView receivableDescription
        , android.widget.TextView statusText
        , android.widget.TextView statusText2
        , android.widget.TextView descriptionText
        , android.widget.TextView totalText
        , android.widget.TextView feeText
        , android.widget.TextView warrantyHint
    ) {
        // _localFieldCount goes straight to the superclass and sets how many observable slots the
        // concrete binding may register.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies the matching parameter into its final field; once the constructor
        // ends, these references stay fixed for the life of the binding.
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.descriptionText = descriptionText;
        this.totalText = totalText;
        this.feeText = feeText;
    }
    /**
     * The concrete subclass decides how the model is stored and how the views are refreshed; the
     * annotation allows null.
     */
    public abstract void setViewModel(@Nullable app.receivables.SplitViewModel viewModel);

  @Nullable
  public app.receivables.SplitViewModel getViewModel() {
    // Null until a view model has been assigned to the field.
    return mViewModel;
  }
}

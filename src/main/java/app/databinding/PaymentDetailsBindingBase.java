/*
 * Holds the view references and bindable view model for an order payment details screen, for a
 * subclass to fill in through the constructor. The constructor copies most of the passed views
 * into public final fields: text views, buttons, chips, layouts, frames and an included toolbar
 * binding. The scroll view, two of the four frames and the payment request composite view are
 * accepted but not stored. The view model is set only through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.orderdetails.OrderDetailsViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

public abstract class PaymentDetailsBindingBase extends ViewDataBinding {

@NonNull
    public final TextView descriptionText;
@NonNull
    public final MaterialButton firstButton;
@NonNull
    public final MaterialButton secondButton;
@NonNull
    public final MaterialButton thirdButton;
@NonNull
    public final MaterialButton fourthButton;
@NonNull
    public final MaterialButton fifthButton;
@NonNull
    public final MaterialButton sixthButton;
@NonNull
    public final MaterialButton seventhButton;
@NonNull
    public final TextView labelText;
@NonNull
    public final Chip firstChip;
@NonNull
    public final Chip secondChip;
@NonNull
    public final Chip thirdChip;
@NonNull
    public final ConstraintLayout contentLayout;
@NonNull
    public final FrameLayout firstFrame;
@NonNull
    public final FrameLayout secondFrame;
/**
 * A nested binding for an included layout rather than a view, so its own views and variables are
 * reached through it.
 */
@NonNull
    public final ContainerBaseBinding toolbarInclude;
@NonNull
    public final TextView headerText;
@NonNull
    public final ImageView iconImage;
@NonNull
    public final TextView valueText;
@NonNull
    public final TextView amountText;
@NonNull
    public final Chip statusChip;
@NonNull
    public final ConstraintLayout footerLayout;
@NonNull
    public final TextView footerText;
@NonNull
    public final TextView detailTextA;
@NonNull
    public final TextView detailTextB;
@NonNull
    public final TextView detailTextC;
@NonNull
    public final TextView detailTextD;
@NonNull
    public final TextView detailTextE;
@NonNull
    public final TextView detailTextF;
@NonNull
    public final TextView detailTextG;
@NonNull
    public final TextView detailTextH;
/**
 * Set through setViewModel and marked bindable; it stays null until a view model is set.
 */
@Bindable
    public OrderDetailsViewModel mViewModel;

    public PaymentDetailsBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextView descriptionText, MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton, MaterialButton fourthButton, MaterialButton fifthButton, MaterialButton sixthButton, MaterialButton seventhButton, TextView labelText, Chip firstChip, Chip secondChip, Chip thirdChip, ConstraintLayout contentLayout, ScrollView details, FrameLayout first, FrameLayout forth, FrameLayout second, FrameLayout third, LinearLayout paymentRequestCompositeView, ContainerBaseBinding toolbarInclude, TextView headerText, ImageView iconImage, TextView valueText, TextView amountText, Chip statusChip, ConstraintLayout footerLayout, TextView footerText, TextView detailTextA, TextView detailTextB, TextView detailTextC, TextView detailTextD, TextView detailTextE, TextView detailTextF, TextView detailTextG, TextView detailTextH
    ) {
        // The base class is given the subclass's count of observed fields; no observers or
        // bindings are set up here.
        super(bindingComponent, root, localFieldCount);

        this.descriptionText = descriptionText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.seventhButton = seventhButton;
        this.labelText = labelText;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.thirdChip = thirdChip;
        this.contentLayout = contentLayout;
        // The frame passed as first becomes firstFrame and the one passed as second becomes
        // secondFrame; the frames passed as third and forth are not kept.
        this.firstFrame = first;
        this.secondFrame = second;
        this.toolbarInclude = toolbarInclude;
        this.headerText = headerText;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.amountText = amountText;
        this.statusChip = statusChip;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.detailTextA = detailTextA;
        this.detailTextB = detailTextB;
        this.detailTextC = detailTextC;
        this.detailTextD = detailTextD;
        this.detailTextE = detailTextE;
        this.detailTextF = detailTextF;
        this.detailTextG = detailTextG;
        this.detailTextH = detailTextH;
    }

    /**
     * Subclasses store the model and request a rebind; no other setter for the view model exists
     * on this class.
     */
    public abstract void setViewModel(@Nullable OrderDetailsViewModel ViewModel);
}

/*
 * Declares the shared part of the payment link summary binding: two retained views and the
 * bindable PaymentLinkViewModel. SummaryBindingImpl supplies the constructor arguments and
 * implements setViewModel. There is no getter, so the view model is read straight from mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import features.recurrentpayment.PaymentLinkViewModel;

public abstract class SummaryBaseBinding extends ViewDataBinding {
    @NonNull
    public final CardView installmentsCard;
    @NonNull
    public final FrameLayout contentFrame;
    /**
     * Assigned by the subclass's setViewModel and read in executeBindings. It can be null.
     */
    @Bindable
    public PaymentLinkViewModel mViewModel;

    /**
     * The constructor receives two CardView parameters but keeps only installmentsCard.
     * SummaryBindingImpl passes the card_installments view as cardInstallments, and the tagged
     * slot 1 view as installmentsCard.
     */
    public SummaryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardInstallments,
                                 CardView installmentsCard, LinearLayout contentLayout, ConstraintLayout errorLayout,
                                 ImageView imgCredit, ImageView imgRecurrence, FrameLayout contentFrame,
                                 TextView summaryHeader, TextView textPlanError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.installmentsCard = installmentsCard;
        this.contentFrame = contentFrame;
    }

    public abstract void setViewModel(@Nullable PaymentLinkViewModel viewModel);
}

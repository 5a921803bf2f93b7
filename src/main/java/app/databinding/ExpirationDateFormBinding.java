/*
 * Declares an abstract base for a data-bound form. Its constructor passes the root view and local
 * field count to ViewDataBinding and keeps four of the supplied views as final fields: the accept
 * button, the month and year inputs and the title text. Subclasses must implement setViewModel to
 * bind a PaymentLinkViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import features.recurrentpayment.PaymentLinkViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ExpirationDateFormBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton acceptDateButton;

    @NonNull
    public final TextInputEditText monthInput;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextInputEditText yearInput;

    @Bindable
    public PaymentLinkViewModel viewModel;

    public ExpirationDateFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton acceptDateButton, TextInputLayout dayLayout, ConstraintLayout donationForm,
        TextView donationText, TextView donationTipText, TextInputLayout monthLayout, TextInputEditText monthInput,
        TextInputLayout monthInputLayout, TextInputLayout yearLayout, TextInputLayout yearInputLayout,
        TextView titleText, ImageView titleProgress, ImageView titleSuccess, ImageView titleWarning, LinearLayout
        datesChipGroup, ProgressBar loadingIndicator, TextInputEditText yearInput, TextInputLayout timeLayout,
        RadioButton buttonForever, RadioButton buttonTwoYears, LinearLayout donationLayout, TextView errorText,
        TextInputLayout passwordLayout, LinearLayout summaryLayout, Spinner dateSpinner, TextView totalLabel,
        TextView totalText) {
        // _localFieldCount tells ViewDataBinding how many observable slots to reserve, and
        // _bindingComponent is passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptDateButton = acceptDateButton;
        this.monthInput = monthInput;
        this.titleText = titleText;
        this.yearInput = yearInput;
    }

    public abstract void setViewModel(@Nullable PaymentLinkViewModel viewModel);
}

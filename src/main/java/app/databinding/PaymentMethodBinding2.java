/*
 * Declares an abstract base for a data-bound layout tied to a PartialCancellationViewModel. It
 * stores seven of the views it receives as final fields and leaves setViewModel abstract.
 * getViewModel returns the protected viewModel field, which stays null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cancel.PartialCancellationViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PaymentMethodBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final RadioGroup optionsGroup;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final RadioButton radioOption;

    @NonNull
    public final TextView descriptionText;

    @Bindable
    protected PartialCancellationViewModel viewModel;

    public PaymentMethodBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView logoImage, MaterialButton confirmButton, ProgressBar loadingIndicator,
        RadioGroup optionsGroup, TextInputEditText inputField, TextInputLayout inputLayout,
        TextView inputHelperText, RadioButton optionOther, RadioButton radioOption, TextView optionTitle,
        TextView descriptionText) {
        // _localFieldCount sets how many observable registrations the binding can hold.
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.confirmButton = confirmButton;
        this.optionsGroup = optionsGroup;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.radioOption = radioOption;
        this.descriptionText = descriptionText;
    }

    public abstract void setViewModel(@Nullable PartialCancellationViewModel viewModel);

  @Nullable
  public PartialCancellationViewModel getViewModel() {
    return viewModel;
  }

}

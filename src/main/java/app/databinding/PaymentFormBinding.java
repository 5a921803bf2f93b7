/*
 * Abstract binding for a single-input form with a submit button. It exposes the image, the button,
 * the text input and its layout as fields, alongside a bindable ContactEmailViewModel that
 * subclasses set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cancel.ContactEmailViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PaymentFormBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * Like the view fields it is filled by subclass code; it stays null until setViewModel stores
     * a value.
     */
    @Bindable
    public ContactEmailViewModel mViewModel;


    /**
     * Of the seven views passed in, the progress bar and the two text views are not stored; the
     * other four become the public fields.
     */
    public PaymentFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView imageView, MaterialButton submitButton, ProgressBar progressBar,
                                 TextView textView, TextInputEditText inputField,
                                 TextInputLayout inputLayout, TextView textViewSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);

        this.imageView = imageView;
        this.submitButton = submitButton;

        this.inputField = inputField;
        this.inputLayout = inputLayout;
    }

    public abstract void setViewModel(@Nullable ContactEmailViewModel viewModel);

}

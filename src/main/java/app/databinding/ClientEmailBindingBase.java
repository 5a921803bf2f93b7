/*
 * Holds the view references and the bindable view model that ClientEmailBinding fills in. Only the
 * back button, submit button, input and input layout are kept; the progress bar, description and
 * title passed to the constructor are not stored.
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

import app.cancel.CancelTransactionClientDataViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ClientEmailBindingBase extends ViewDataBinding {

@NonNull
    public final MaterialButton submitButton;
@NonNull
    public final TextInputEditText emailInput;
@NonNull
    public final TextInputLayout emailLayout;
@NonNull
    public final ImageView backButton;
/**
 * Written by the subclass's setViewModel and read by its executeBindings and its inverse text
 * listener; it stays null until a view model is set.
 */
@Bindable
    public CancelTransactionClientDataViewModel mViewModel;

    public ClientEmailBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageView buttonBack, MaterialButton submitButton, ProgressBar cancellationProgressBar, TextInputEditText emailInput, TextInputLayout clientEmailLayout, TextView contactEmailDescription, TextView title
    ) {
        super(bindingComponent, root, localFieldCount);

        this.backButton = buttonBack;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.emailLayout = clientEmailLayout;
    }

    /**
     * In ClientEmailBinding this also flags bit 2 and requests a rebind, so the text and button
     * follow the new view model.
     */
    public abstract void setViewModel(@Nullable CancelTransactionClientDataViewModel ViewModel);
}

/*
 * Abstract binding for a form with an icon, an action button and two text inputs, each with its
 * own input layout, all kept as final, non-null fields for callers. A
 * TransactionCancelSummaryViewModel is held in the bindable mViewModel field. Concrete subclasses
 * must implement setViewModel, which is the entry point for supplying that model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FormFieldsBinding extends ViewDataBinding {

// views
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final com.google.android.material.button.MaterialButton actionButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputField;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText secondInputField;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout secondInputLayout;
// variables
    @Bindable
    public app.cancel.TransactionCancelSummaryViewModel mViewModel;

    /**
     * Calls the superclass first so the root view and binding component are in place, then stores
     * only the six views this class exposes. _localFieldCount is handed to the superclass
     * unchanged and sets how many observable slots the concrete binding may register.
     */
    public FormFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , com.google.android.material.button.MaterialButton actionButton
        , android.widget.ProgressBar progressButton
        , android.widget.TextView errorView
        , com.google.android.material.textfield.TextInputEditText inputField
        , com.google.android.material.textfield.TextInputLayout inputLayout
        , com.google.android.material.textfield.TextInputEditText secondInputField
        , com.google.android.material.textfield.TextInputLayout secondInputLayout
        , android.widget.TextView successView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.secondInputField = secondInputField;
        this.secondInputLayout = secondInputLayout;
    }
    /**
     * Left abstract, so the concrete subclass decides how the model is stored and when the views
     * are refreshed. The annotation allows null to be passed.
     */
    public abstract void setViewModel(@Nullable app.cancel.TransactionCancelSummaryViewModel viewModel);
}

/*
 * Declares an abstract base for a form binding that takes a LoginViewModel. Concrete subclasses
 * pass the views through the constructor and implement setViewModel. The base forwards the
 * component, root and observed-field count to ViewDataBinding, keeps five of the views as final
 * fields, and holds the current model in mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.auth.LoginViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormLayoutBinding extends ViewDataBinding {

    @Bindable
    public LoginViewModel mViewModel;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final RelativeLayout rootLayout;

    public FormLayoutBinding(
            Object component, View root, int fieldCount,
            ImageView image, MaterialButton button, RelativeLayout relativeLayout,
            TextView text, ProgressBar progressBar, LinearLayout container,
            TextInputEditText emailEdit, TextInputLayout emailLabel,
            TextInputEditText nameEdit, TextInputLayout nameLabel, TextView subtitle,
            RelativeLayout rootLayout) {
        // fieldCount is the number of local ids a subclass can use to observe fields.
        super(component, root, fieldCount);
        this.progressBar = progressBar;
        this.container = container;
        this.emailInput = emailEdit;
        this.nameInput = nameEdit;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

}

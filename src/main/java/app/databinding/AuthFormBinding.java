/*
 * Abstract binding for the authentication form. The constructor receives the form's views from a
 * concrete subclass and keeps seven of them in public final fields; the forgot-password and
 * register-link text views it is given are not stored. The view model lives in a public bindable
 * field, and the abstract setViewModel leaves storing it and scheduling a rebind to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.auth.AuthViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AuthFormBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final MaterialButton authenticationButton;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final FrameLayout snackbarAlignBottom;

  /**
   * Marked bindable so a change to it can be announced through notifyPropertyChanged. It stays
   * null until setViewModel is called.
   */
  @Bindable
  public AuthViewModel viewModel;

  public AuthFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, MaterialButton authenticationButton, TextView forgotPassword,
      TextInputEditText emailInput, TextInputLayout passwordLayout, ProgressBar loadingBar,
      ConstraintLayout formLayout, FrameLayout snackbarAlignBottom, TextView registerLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.authenticationButton = authenticationButton;
    this.emailInput = emailInput;
    this.passwordLayout = passwordLayout;
    this.loadingBar = loadingBar;
    this.formLayout = formLayout;
    this.snackbarAlignBottom = snackbarAlignBottom;
  }

  public abstract void setViewModel(@Nullable AuthViewModel viewModel);
}

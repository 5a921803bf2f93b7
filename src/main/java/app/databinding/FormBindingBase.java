/*
 * Holds the two text inputs, the content frame and the bindable view model of a two-field
 * notification form. The cancel button and title passed to the constructor are not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import orders.notification.SendOrderNotificationViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FormBindingBase extends ViewDataBinding {

@NonNull
    public final TextInputEditText firstInput;
@NonNull
    public final TextInputEditText secondInput;
@NonNull
    public final FrameLayout contentFrame;
@Bindable
    public SendOrderNotificationViewModel mViewModel;

    public FormBindingBase(Object bindingComponent, View root, int localFieldCount
        , MaterialButton buttonCancelTransaction, TextInputEditText clientEmailInput, TextInputEditText clientMobileInput, FrameLayout content, TextView title
    ) {
        super(bindingComponent, root, localFieldCount);

        // The e-mail input becomes firstInput and the mobile input becomes secondInput, so callers
        // use these positional names.
        this.firstInput = clientEmailInput;
        this.secondInput = clientMobileInput;
        this.contentFrame = content;
    }

    public abstract void setViewModel(@Nullable SendOrderNotificationViewModel ViewModel);

  @Nullable
  public SendOrderNotificationViewModel getViewModel() {
    // Returns the field as it stands, which is null until a view model is set.
    return mViewModel;
  }
}

/*
 * Abstract data-binding holder for a checkout form. It exposes the confirm button and three edit
 * texts as public fields, plus a bindable RemoteTransactionViewModel slot. A subclass must supply
 * setViewModel, and getViewModel only reads back whatever mViewModel holds.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.remotetransaction.RemoteTransactionViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class CheckoutFormBinding extends ViewDataBinding {

    @Bindable
    public RemoteTransactionViewModel mViewModel;

    @NonNull
    public final MaterialButton confirmButton;
    @NonNull
    public final EditText firstField;
    @NonNull
    public final EditText secondField;
    @NonNull
    public final EditText thirdField;

    /**
     * The caller passes every view of the layout, but only the button and the three edit texts are
     * stored. The base class receives only the component, the root and the count of observed local
     * fields.
     */
    public CheckoutFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  MaterialButton confirmButton, TextView textView,
                                  TextView textViewSubtitle, EditText firstField, EditText secondField,
                                  EditText thirdField, TextView textView4,
                                  TextView textView5, TextView textView6,
                                  FrameLayout frameLayout, FrameLayout frameLayout1,
                                  FrameLayout frameLayout2, TextView
                                          cardBrandView, Guideline guideline,
                                  TextView textViewMessage) {

        super(_bindingComponent, _root, _localFieldCount);

        this.confirmButton = confirmButton;
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;

    }

    public abstract void setViewModel(@Nullable RemoteTransactionViewModel viewModel);

  /**
   * Returns null when no view model has been stored yet.
   */
  @Nullable
  public RemoteTransactionViewModel getViewModel() {
    return mViewModel;
  }

}

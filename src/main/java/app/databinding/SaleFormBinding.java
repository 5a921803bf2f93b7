/*
 * Declares the bound views of a new-sale form driven by a NewSaleViewModel. The constructor
 * receives eighteen views but keeps seven as public fields, three of them under new names.
 * valueTextEdit becomes valueInput, clientNameEditText becomes clientNameInput and rootScrollView
 * becomes contentContainer, while editClientLayout, loadingProgressBar, valueContainer and
 * nameUnderbar keep their names. The subclass writes the two text inputs and sets the visibility
 * of the last four from view model state.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.sales.NewSaleViewModel;

public abstract class SaleFormBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText valueInput;

  @NonNull
  public final EditText clientNameInput;

  @NonNull
  public final RelativeLayout editClientLayout;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final RelativeLayout valueContainer;

  @NonNull
  public final View nameUnderbar;

  @NonNull
  public final RelativeLayout contentContainer;

  /**
   * Read by both inverse text listeners and by executeBindings in the subclass. Each of them
   * treats null as nothing to read or write.
   */
  @Bindable
  public NewSaleViewModel mViewModel;

  public SaleFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonContinue, FrameLayout containerEditValue,
      TextInputLayout clientNameLayout, TextInputEditText valueTextEdit, EditText clientNameEditText,
      FrameLayout underbarLayout, LinearLayout layoutNewSale, RelativeLayout editClientLayout,
      RelativeLayout nimbusLayout, FrameLayout layoutValueUnderbar, ProgressBar loadingProgressBar,
      RelativeLayout valueContainer, TextView pendingAdditionalTextView, View nameUnderbar,
      RelativeLayout rootScrollView, TextView textAddClientName, TextView clientNameLabelTextView,
      TextView textSaleCurrency) {
    super(_bindingComponent, _root, _localFieldCount);
    this.valueInput = valueTextEdit;
    this.clientNameInput = clientNameEditText;
    this.editClientLayout = editClientLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.valueContainer = valueContainer;
    this.nameUnderbar = nameUnderbar;
    this.contentContainer = rootScrollView;
  }

  public abstract void setViewModel(@Nullable NewSaleViewModel viewModel);

  @Nullable
  public NewSaleViewModel getViewModel() {
    return mViewModel;
  }
}

/*
 * Keeps a dialog's name field and confirm button in step with a CancelTransactionViewModel through
 * two LiveData values. inputText feeds the text field in both directions, and canSubmitLiveData
 * enables the button. Setters and LiveData callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes those bits and touches only the views whose masks they hit,
 * while nameChangeListener carries typed text back to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import br.com.saudeservice.R;

import app.cancel.CancelTransactionViewModel;

public class CancellationDialogBindingImpl extends CancellationDialogBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * executeBindings attaches this listener to nameEditText. Writing the LiveData makes
   * onChangeViewModelName set bit 0x1, and the next pass calls TextViewBindingAdapter.setText.
   * That call skips text that already matches, so an edit does not echo back in a loop.
   */
  public InverseBindingListener nameChangeListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Pushes the edited text back into viewModel.getInputText()
      String callbackArg_0 = TextViewBindingAdapter.getTextString(nameEditText);
      // localize variables for thread safety
      // viewModel
      CancelTransactionViewModel viewModel = mViewModel;
      // viewModel.getInputText()
      MutableLiveData<String> viewModelInputText = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.getInputText() != null
      boolean viewModelInputTextJavaLangObjectNull = false;



      // With no view model, or no inputText LiveData, the typed text is dropped rather than
      // stored.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelInputText = viewModel.getInputText();

        viewModelInputTextJavaLangObjectNull = (viewModelInputText) != (null);
        if (viewModelInputTextJavaLangObjectNull) {




          viewModelInputText.setValue(((java.lang.String) callbackArg_0));
        }
      }
    }
  };
  /**
   * The bits are 0x1 for an inputText change, 0x2 for a canSubmitLiveData change, 0x4 for a
   * replaced view model and 0x8 for a full invalidation. The starting -1 is replaced by 0x8 as
   * soon as the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout mboundView0;

  static {
    // Views without binding expressions are found by id and take indices 3 to 7. Indices 0 to 2
    // are the tagged root, text field and button.
    sViewsWithIds.put(R.id.button_close, 3);
    sViewsWithIds.put(br.com.saudeservice.R.id.title, 4);
    sViewsWithIds.put(R.id.contact_name_description, 5);
    sViewsWithIds.put(R.id.cancellation_progress_bar, 6);
    sViewsWithIds.put(R.id.client_name_layout, 7);
  }

  public CancellationDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public CancellationDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 is the number of observed local fields: slot 0 holds inputText and slot 1 holds
    // canSubmitLiveData, matching onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (android.widget.ProgressBar) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the tags that mapBindings read to locate these views.
    this.confirmButton.setTag(null);
    this.nameEditText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts with only bit 0x8, so the first executeBindings pass reads both LiveData values and
    // attaches the text watcher.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment is enough here because 0x8 falls in every mask executeBindings tests.
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returning false for any id other than 9 tells the caller this layout has no such variable.
    boolean variableSet = true;
    // 9 is the id of the viewModel variable
    if (9 == variableId) {
      setViewModel((CancelTransactionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CancelTransactionViewModel ViewModel) {
    // A null view model is accepted. The next pass then unregisters both LiveData slots and
    // empties the text. It also disables the button, because safeUnbox turns the missing Boolean
    // into false.
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 makes the next pass re-read both LiveData objects from the new view model.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
    // A LiveData update reports field id 0. Only then is bit 0x1 set and true returned; any other
    // id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and zeroed in one locked step. A change that lands during this pass
      // therefore sets fresh bits and gets its own rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelNameGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
    boolean viewModelEnabledDispatcherLevelSafeUnbox = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
    CancelTransactionViewModel viewModel = mViewModel;
    java.lang.Boolean viewModelEnabledGetValue = null;

    if ((dirtyFlags & 0xfL) != 0) {



        // 0xd is 0x1, 0x4 and 0x8 combined, so the text is re-read when inputText changed, the
        // view model changed or everything was invalidated. For example, dirty flags of 0x2 skip
        // this block and leave the text field alone.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.inputText
                    viewModelName = viewModel.getInputText();
                }
                // Re-registering slot 0 moves the observer to the current LiveData. It removes the
                // observer when the view model or its LiveData is null.
                updateLiveDataRegistration(0, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.inputText.getValue()
                    viewModelNameGetValue = viewModelName.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.canSubmitLiveData
                    viewModelEnabled = viewModel.getCanSubmitLiveData();
                }
                updateLiveDataRegistration(1, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read viewModel.canSubmitLiveData.getValue()
                    viewModelEnabledGetValue = viewModelEnabled.getValue();
                }


                // A null Boolean becomes false, so the button stays disabled until the LiveData
                // holds true.
                viewModelEnabledDispatcherLevelSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledGetValue);
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        this.confirmButton.setEnabled(viewModelEnabledDispatcherLevelSafeUnbox);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, viewModelNameGetValue);
    }
    // Only a full invalidation attaches the watcher; setViewModel does not need to.
    // nameChangeListener reads mViewModel afresh on each edit.
    if ((dirtyFlags & 0x8L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameChangeListener);
    }
  }
}

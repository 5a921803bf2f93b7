/*
 * Concrete data binding for a contact-email form whose one variable is an AuthViewModel. The
 * constructor resolves views into a nine-slot array, clears the tags on the two bound views and
 * calls invalidateAll, so the first executeBindings does a full pass. setViewModel and LiveData
 * changes reported through onFieldChange each set a bit in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the same lock, re-reads viewModel.email, moves
 * the LiveData observer, pushes the value into emailInput and, on a full pass only, installs
 * textChangeListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.auth.AuthViewModel;

import br.com.saudeservice.R;

/**
 * Binds a single two-way value: viewModel.email is shown in, and written back from, the text field
 * held in emailInput.
 */
public class ContactEmailBinding extends AuthFormBinding {

  /**
   * No included layouts, so mapBindings receives null here.
   */
  @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout view ids to slots of the bindings array. Slots 0 (formLayout) and 1 (emailInput)
   * are not listed; they are the two views whose tags the constructor clears.
   */
  @Nullable public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.button_close, 2);
    sViewsWithIds.put(br.com.saudeservice.R.id.title, 3);
    sViewsWithIds.put(R.id.contact_name_description, 4);
    sViewsWithIds.put(R.id.email_layout, 5);
    sViewsWithIds.put(R.id.button_continue, 6);
    sViewsWithIds.put(R.id.loading_layout, 7);
    sViewsWithIds.put(R.id.snackbar_align_bottom, 8);
  }

  // Writes the edited text back into viewModel.email
  public InverseBindingListener textChangeListener = new InverseBindingListener() {
    // Runs on each text change once executeBindings has installed the watcher; if the view model
    // or its email LiveData is null, the edit is not stored anywhere.
    @Override public void onChange() {
        String value = TextViewBindingAdapter.getTextString(emailInput);
        AuthViewModel viewModel = ContactEmailBinding.this.viewModel;
        MutableLiveData<String> email = null;
        if (viewModel != null) {
          email = viewModel.getEmail();
          if (email != null) {
            email.setValue(((String) value));
          }
        }
      }
  };
  // bit 0: viewModel.email changed, bit 1: viewModel set, bit 2: full rebind
  public long mDirtyFlags = -1L;

  public ContactEmailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is the slot count: slots 0 and 1 plus the ids mapped to slots 2 through 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public ContactEmailBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {

    // A field count of 1 reserves one observed field, local id 0, which holds viewModel.email.
    // Each cast must match the view type at that slot, or construction throws ClassCastException.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (android.widget.ProgressBar) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.TextView) bindings[3]
        );

    // Clears the tags on the two bound views after mapBindings has read them.
    this.emailInput.setTag(null);
    this.formLayout.setTag(null);

    setRootTag(root);

    // Starting dirty makes the first binding pass set the text and install the text watcher.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs, because bit 2 alone already makes executeBindings do
      // everything that bits 0 and 1 would.
      mDirtyFlags = 4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Id 9 is the only variable handled; any other id returns false so the caller knows nothing
      // was set. An object with id 9 that is not an AuthViewModel fails the cast.
      if (9 == variableId) {
        setViewModel((AuthViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AuthViewModel ViewModel) {
    // Stores the model before marking it dirty, so the pass requested below reads the new one.
    // Passing null clears the field on that pass: viewModel null gives ViewModelData null, then
    // ViewModelDataGet null, then setText(null).
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    // Notifies listeners of the bindable property under the same id 9 that setVariable accepts.
    notifyPropertyChanged(9);
    super.requestRebind();
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the email LiveData registered in executeBindings; no other local id is
    // observed, so any other id reports no change.
    switch (localFieldId) {
        case 0 :
            return onViewModelDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  public final boolean onViewModelDataChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelData, int fieldId) {
    // Only fieldId 0 marks bit 0 and returns true; any other id is ignored.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Flags are copied and zeroed inside the lock. A change that arrives while this pass runs sets
    // fresh bits and is picked up by a later pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String ViewModelDataGet = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelData = null;
    app.auth.AuthViewModel viewModel = this.viewModel;

    // Any of bits 0 to 2 (mask 0x7) means the email value may have changed, so it is re-read.
    // Example: after construction and setViewModel the flags are 4|2 = 6, and 6 & 7 = 6, so this
    // block runs.
    if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
              // read viewModel.email
              ViewModelData = viewModel.getEmail();
            }
        // Points the observation for local field 0 at the current LiveData. When the value is
        // null, no LiveData stays registered, so a replaced view model's email no longer triggers
        // this binding.
        updateLiveDataRegistration(0, ViewModelData);


            if (ViewModelData != null) {
              // read viewModel.email.getValue()
              ViewModelDataGet = ViewModelData.getValue();
            }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Passes null when there is no model, no LiveData or no value.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, ViewModelDataGet);
    }
    // Only a full rebind (bit 2) installs the watcher. A later email change gives flags 1, and 1 &
    // 4 = 0, so the text is updated without reinstalling the watcher.
    if ((dirtyFlags & 0x4L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textChangeListener);
    }
  }
}

/*
 * Drives a new-sale form from a NewSaleViewModel. Two MutableLiveData strings fill two text fields
 * in both directions. A uiState LiveData holding a ViewStateObservable, together with a loading
 * LiveData, decides which of four views are visible. Each observed source sets its own bit in
 * mDirtyFlags, and executeBindings turns the collected bits into masks that choose what to re-read
 * and which views to write. The inverse listeners, attached on the first full pass, copy typed
 * text back into the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.saudeservice.R;

import app.sales.NewSaleViewModel;
import app.state.ViewStateObservable;

public class SaleFormBindingImpl extends SaleFormBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Reads valueInput and writes into clientName, the same LiveData that executeBindings shows in
   * valueInput, so the field and clientName form one two-way pair.
   */
  public InverseBindingListener valueTextListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Pushes the edited text back into viewModel.getClientName()
      String callbackArg_0 = TextViewBindingAdapter.getTextString(valueInput);
      // localize variables for thread safety
      // viewModel
      NewSaleViewModel viewModel = mViewModel;
      // viewModel.getClientName()
      MutableLiveData<String> viewModelClientName = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.getClientName() != null
      boolean viewModelClientNameJavaLangObjectNull = false;



      // A missing view model or clientName LiveData drops the edit without storing it.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelClientName = viewModel.getClientName();

        viewModelClientNameJavaLangObjectNull = (viewModelClientName) != (null);
        if (viewModelClientNameJavaLangObjectNull) {




          viewModelClientName.setValue(((java.lang.String) callbackArg_0));
        }
      }
    }
  };
  /**
   * Pairs clientNameInput with saleValueText the same way. executeBindings fills clientNameInput
   * from saleValueText, and this listener writes edits back to it.
   */
  public InverseBindingListener clientNameTextListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Pushes the edited text back into viewModel.getSaleValueText()
      String callbackArg_0 = TextViewBindingAdapter.getTextString(clientNameInput);
      // localize variables for thread safety
      // viewModel
      NewSaleViewModel viewModel = mViewModel;
      // viewModel.getSaleValueText()
      MutableLiveData<String> viewModelSaleValueText = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.getSaleValueText() != null
      boolean viewModelSaleValueTextJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelSaleValueText = viewModel.getSaleValueText();

        viewModelSaleValueTextJavaLangObjectNull = (viewModelSaleValueText) != (null);
        if (viewModelSaleValueTextJavaLangObjectNull) {




          viewModelSaleValueText.setValue(((java.lang.String) callbackArg_0));
        }
      }
    }
  };

  /**
   * Bits 0x1 to 0x10 mark the five observed sources: clientName, saleValueText, the uiState
   * LiveData, loading and the state object itself. 0x20 marks a new view model, 0x40, 0x80 and
   * 0x100 mark three state property ids, and 0x200 a full invalidation. The starting -1 lasts only
   * until the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ScrollView mboundView0;

  static {
    // Views matched by id take indices 7 to 18. Indices 0 to 6 are the tagged views whose tags the
    // constructor clears.
    sViewsWithIds.put(R.id.retry_container, 7);
    sViewsWithIds.put(R.id.pending_additional_message, 8);
    sViewsWithIds.put(R.id.layout_new_sale_fragment_info, 9);
    sViewsWithIds.put(R.id.layout_sale_value, 10);
    sViewsWithIds.put(R.id.container_edit_sale_value, 11);
    sViewsWithIds.put(R.id.layout_value_underbar, 12);
    sViewsWithIds.put(R.id.text_sale_currency, 13);
    sViewsWithIds.put(R.id.text_add_client_name, 14);
    sViewsWithIds.put(R.id.text_client_name_label, 15);
    sViewsWithIds.put(R.id.edit_client_layout, 16);
    sViewsWithIds.put(R.id.layout_name_underbar, 17);
    sViewsWithIds.put(R.id.button_continue, 18);
  }

  public SaleFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  public SaleFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 is the number of observed local fields, slots 0 to 4. nameUnderbar receives bindings[7],
    // the view found by the id retry_container.
    super(bindingComponent, root, 5
        , (com.google.android.material.button.MaterialButton) bindings[18]
        , (android.widget.FrameLayout) bindings[11]
        , (com.google.android.material.textfield.TextInputLayout) bindings[16]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (android.widget.EditText) bindings[5]
        , (android.widget.FrameLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[12]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[7]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[13]
        );
    this.valueInput.setTag(null);
    this.clientNameInput.setTag(null);
    this.editClientLayout.setTag(null);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.loadingProgressBar.setTag(null);
    this.valueContainer.setTag(null);
    this.contentContainer.setTag(null);
    setRootTag(root);
    // Leaves only bit 0x200, which lies in every mask executeBindings tests. The first pass
    // therefore reads every source and attaches both text watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x200L;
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
    boolean variableSet = true;
    // 9 is the id of the viewModel variable
    if (9 == variableId) {
      setViewModel((NewSaleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable NewSaleViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x20 lies in every mask except the 0x200-only test, so a new view model re-reads all
      // sources without re-attaching the watchers.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers follow the registration calls in executeBindings: 0 is clientName, 1 is
    // saleValueText, 2 is uiState, 3 is loading and 4 is the current state object.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelValueText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelClientName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelStateLiveData((androidx.lifecycle.LiveData<ViewStateObservable>) object, fieldId);
      case 3 :
        return onChangeViewModelFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelState((ViewStateObservable) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelValueText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelV, int fieldId) {
    // LiveData updates report field id 0. Any other id is ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelClientName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelV, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelStateLiveData(androidx.lifecycle.LiveData<ViewStateObservable> ViewModelStateLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelFlag(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelState(ViewStateObservable ViewModelState, int fieldId) {
    // Id 0, meaning the whole object changed, sets 0x10, which feeds all three show flags. Ids 6,
    // 5 and 8 set bits that only the showError, showLoading and showContent masks contain, so each
    // of these property changes updates just one view.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 6) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 5) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 8) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and zeroed together under the lock. Any change that arrives mid-pass
      // sets new bits and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NewSaleViewModel viewModel = mViewModel;
    MutableLiveData<String> viewModelClientName = null;
    String viewModelClientNameGetValue = null;
    MutableLiveData<String> viewModelV = null;
    String viewModelVGetValue = null;
    LiveData<ViewStateObservable> viewModelStateLiveData = null;
    ViewStateObservable viewModelStateState1 = null;
    LiveData<Boolean> viewModelFlag1 = null;
    Boolean viewModelFlagGetValue = null;
    boolean viewModelFlagGetValue_1 = false;
    boolean viewModelNotLoading = false;
    boolean viewModelShowError = false;
    boolean viewModelShowContent = false;
    boolean viewModelShowLoading = false;
    boolean viewModelErrorVisible = false;
    boolean viewModelContentVisible = false;
    boolean viewModelLoadingVisible = false;
    int editClientLayoutVisibility = 0;
    int progressBarVisibility = 0;
    int valueContainerVisibility = 0;
    int nameUnderbarVisibility = 0;

    if ((dirtyFlags & 0x3ffL) != 0) {


        // 0x221 is 0x1, 0x20 and 0x200 combined. For example, dirty flags of 0x2 skip this block,
        // so a saleValueText change leaves valueInput untouched.
        if ((dirtyFlags & 0x221L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clientName
                    viewModelClientName = viewModel.getClientName();
                }
                // Re-registering slot 0 moves the observer to the current clientName LiveData, or
                // drops it when none is available.
                updateLiveDataRegistration(0, viewModelClientName);


                if (viewModelClientName != null) {
                    // read viewModel.clientName.getValue()
                    viewModelClientNameGetValue = viewModelClientName.getValue();
                }
        }
        if ((dirtyFlags & 0x222L) != 0) {

                if (viewModel != null) {
                    // read viewModel.saleValueText
                    viewModelV = viewModel.getSaleValueText();
                }
                updateLiveDataRegistration(1, viewModelV);


                if (viewModelV != null) {
                    // read viewModel.saleValueText.getValue()
                    viewModelVGetValue = viewModelV.getValue();
                }
        }
        // Any change to uiState, loading, the state object or its three properties re-reads both
        // uiState and loading, because every visibility below depends on loading.
        if ((dirtyFlags & 0x3fcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.uiState
                    viewModelStateLiveData = viewModel.getUiState();
                    // read viewModel.loading
                    viewModelFlag1 = viewModel.getLoading();
                }
                updateLiveDataRegistration(2, viewModelStateLiveData);
                updateLiveDataRegistration(3, viewModelFlag1);


                if (viewModelStateLiveData != null) {
                    // read viewModel.uiState.getValue()
                    viewModelStateState1 = viewModelStateLiveData.getValue();
                }
                // Registering slot 4 on the state object itself, not only on its LiveData, lets
                // property changes inside it reach onChangeViewModelState.
                updateRegistration(4, viewModelStateState1);
                if (viewModelFlag1 != null) {
                    // read viewModel.loading.getValue()
                    viewModelFlagGetValue = viewModelFlag1.getValue();
                }

            // A null state value leaves all three show flags false, which hides editClientLayout,
            // valueContainer and nameUnderbar.
            if ((dirtyFlags & 0x27cL) != 0 && viewModelStateState1 != null) {
                viewModelShowError = viewModelStateState1.getShowError();
            }
            if ((dirtyFlags & 0x33cL) != 0 && viewModelStateState1 != null) {
                viewModelShowContent = viewModelStateState1.getShowContent();
            }
            if ((dirtyFlags & 0x2bcL) != 0 && viewModelStateState1 != null) {
                viewModelShowLoading = viewModelStateState1.getShowLoading();
            }

                // safeUnbox maps a null loading value to false, so the progress bar stays hidden
                // until loading holds true.
                viewModelFlagGetValue_1 = ViewDataBinding.safeUnbox(viewModelFlagGetValue);
            if ((dirtyFlags & 0x228L) != 0) {
                dirtyFlags |= viewModelFlagGetValue_1 ? 0x2000L : 0x1000L;
                // the progress bar is shown only while loading
                progressBarVisibility = viewModelFlagGetValue_1 ? View.VISIBLE : View.GONE;
            }

                // The content, error and loading-state views all require loading to be false. For
                // example, showError true with loading true leaves valueContainer GONE. When
                // loading turns false, bit 0x8 lies in the 0x27c mask and makes valueContainer
                // VISIBLE.
                viewModelNotLoading = !viewModelFlagGetValue_1;
            if ((dirtyFlags & 0x33cL) != 0) {
                viewModelContentVisible = viewModelShowContent & viewModelNotLoading;
                dirtyFlags |= viewModelContentVisible ? 0x8000L : 0x4000L;
                nameUnderbarVisibility = viewModelContentVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x27cL) != 0) {
                viewModelErrorVisible = viewModelShowError & viewModelNotLoading;
                dirtyFlags |= viewModelErrorVisible ? 0x20000L : 0x10000L;
                valueContainerVisibility = viewModelErrorVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2bcL) != 0) {
                viewModelLoadingVisible = viewModelNotLoading & viewModelShowLoading;
                dirtyFlags |= viewModelLoadingVisible ? 0x800L : 0x400L;
                editClientLayoutVisibility = viewModelLoadingVisible ? View.VISIBLE : View.GONE;
            }
        }
    }
    // Each view is written only when its mask hits. A clientName change with flags 0x1, for
    // instance, leaves all visibilities as they are.
    if ((dirtyFlags & 0x2bcL) != 0) {

        this.editClientLayout.setVisibility(editClientLayoutVisibility);
    }
    if ((dirtyFlags & 0x228L) != 0) {

        this.loadingProgressBar.setVisibility(progressBarVisibility);
    }
    if ((dirtyFlags & 0x27cL) != 0) {

        this.valueContainer.setVisibility(valueContainerVisibility);
    }
    if ((dirtyFlags & 0x33cL) != 0) {

        this.nameUnderbar.setVisibility(nameUnderbarVisibility);
    }
    if ((dirtyFlags & 0x221L) != 0) {

        // valueInput shows clientName and clientNameInput shows saleValueText, the same pairs the
        // inverse listeners write to. TextViewBindingAdapter.setText skips unchanged text, so the
        // echo of a user edit does not rewrite the field.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueInput, viewModelClientNameGetValue);
    }
    // The watchers are attached only on a full invalidation. They read mViewModel on every edit,
    // so a later setViewModel needs no re-attachment.
    if ((dirtyFlags & 0x200L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.valueInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, valueTextListener);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.clientNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, clientNameTextListener);
    }
    if ((dirtyFlags & 0x222L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientNameInput, viewModelVGetValue);
    }
  }
}

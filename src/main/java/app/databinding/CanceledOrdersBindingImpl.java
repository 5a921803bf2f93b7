/*
 * Concrete binding for the canceled-orders layout. It maps the inflated views into a seven-slot
 * array and wires in an included error-state layout. It keeps the cancel button's visibility and
 * the content frame's view state in step with two LiveData values read from the view model.
 * Changes arrive as bits in mDirtyFlags, set by setViewModel, invalidateAll or the LiveData
 * callbacks through onFieldChange, and executeBindings takes and clears those bits to decide which
 * views to update. The included binding is invalidated, given the lifecycle owner and executed
 * together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.BindingAdaptersKt;
import app.orderdetails.BaseOrdersFilterViewModel;
import app.orderdetails.CanceledOrdersViewModel;
import app.state.LayoutState;
import app.state.ViewStateBindingsKt;

import br.com.cylafen.ui.component.InterceptScrollingRecyclerView;
import br.com.saudeservice.R;

import com.google.android.material.button.MaterialButton;

public class CanceledOrdersBindingImpl extends CanceledOrdersBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new IncludedLayouts(7);

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes.setIncludes(2, 
        new String[] {"error_state_view"},
        new int[] {3},
        new int[] {R.layout.error_state_view});
    // These views are found by id at indices 4 to 6. Indices 0 to 2 hold the root, the cancel
    // button and the content frame.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty_layout, 4);
    sViewsWithIds.put(R.id.content_layout, 5);
    sViewsWithIds.put(R.id.canceled_orders_list, 6);
  }

  @NonNull
  public final LinearLayout rootLayout;
  @Nullable
  public final ContainerBaseBinding errorStateBinding;

  /**
   * Bits: 0x1 means the items LiveData changed, 0x2 the loading LiveData changed, 0x4 the view
   * model was replaced, and 0x8 a full invalidation. The field starts with every bit set, and the
   * constructor's invalidateAll then narrows it to 0x8.
   */
  public long mDirtyFlags = -1L;

  public CanceledOrdersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public CanceledOrdersBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 is the number of LiveData slots this binding observes: slot 0 for the items value and slot
    // 1 for the loading value.
    super(bindingComponent, root, 2
        , (MaterialButton) bindings[1]
        , (InterceptScrollingRecyclerView) bindings[6]
        , (SwipeRefreshLayout) bindings[5]
        , (LinearLayout) bindings[4]
        , (FrameLayout) bindings[2]
        );
    this.cancelButton.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.errorStateBinding = (ContainerBaseBinding) bindings[3];
    setContainedBinding(this.errorStateBinding);
    this.contentFrame.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so both views receive a value even before any view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This replaces the flags rather than ORing into them. 0x8 alone selects every update in
      // executeBindings, because both masks 0xd and 0xe include it.
      mDirtyFlags = 0x8L;
    }
    errorStateBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (errorStateBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 9 is the only variable id this binding accepts. Any other id returns false, so the caller
    // knows the value was not taken.
    if (9 == variableId) {
      setViewModel((CanceledOrdersViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included error-state binding then observes its LiveData against the same owner as this
    // one.
    errorStateBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(@Nullable CanceledOrdersViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 makes the next executeBindings re-read both LiveData from the new model and move
      // the observer registrations to them.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelItems((LiveData<LayoutState>) object, fieldId);
      case 1 :
        return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeViewModelItems(LiveData<LayoutState> object, int fieldId) {
    // Only a field id of 0 marks the items bit and returns true; any other id leaves the flags
    // alone.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeViewModelLoading(LiveData<Boolean> object, int fieldId) {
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
      // Flags are copied and cleared under the lock. A change that arrives while the views are
      // being updated therefore sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BaseOrdersFilterViewModel viewModel = this.viewModel;
    LiveData<LayoutState> viewModelItems = null;
    boolean viewModelLoadingGetValueViewModelLoading = false;
    Boolean viewModelLoadingGetValue = null;
    LiveData<Boolean> viewModelLoading = null;
    LayoutState viewModelItemsGetValue = null;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd covers an items change, a new model or a full invalidation. Example: a loading-only
      // change leaves dirtyFlags at 0x2, which skips this block and leaves the content frame
      // untouched.
      if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
          // The state shown in the content frame comes from getTotalsLiveData.
          viewModelItems = viewModel.getTotalsLiveData();
        }
        // Passing null when there is no model drops the slot 0 observer; otherwise slot 0 observes
        // the new LiveData.
        updateLiveDataRegistration(0, viewModelItems);

        if (viewModelItems != null) {
          viewModelItemsGetValue = viewModelItems.getValue();
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {
        if (viewModel != null) {
          // The cancel button's visibility comes from getPaymentLinkTypeLiveData.
          viewModelLoading = viewModel.getPaymentLinkTypeLiveData();
        }
        updateLiveDataRegistration(1, viewModelLoading);

        if (viewModelLoading != null) {
          viewModelLoadingGetValue = viewModelLoading.getValue();
        }


        // A null model, null LiveData or null value unboxes to false, so the button is bound as
        // not visible.
        viewModelLoadingGetValueViewModelLoading = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {

      BindingAdaptersKt.bindVisible(this.cancelButton, viewModelLoadingGetValueViewModelLoading);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // With no model or no value yet, setViewState receives null.
      ViewStateBindingsKt.setViewState(this.contentFrame, viewModelItemsGetValue);
    }
    // Runs the included error-state binding's pending updates in the same pass.
    executeBindingsOn(errorStateBinding);
  }
}

/*
 * Concrete reload binding that routes clicks on the reload view to whatever retryAction is set at
 * the moment of the click. One click listener is created in the constructor and attached during
 * the first executeBindings. Because onClick reads the field fresh each time, replacing the action
 * does not require attaching the listener again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.saudeservice.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.callback.CallbackListener;

public class ReloadStateBindingImpl extends ReloadStateBinding implements CallbackListener.ClickListener {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The reload view is found by id at index 1; the root is index 0 of the two-slot array.
    sViewsWithIds.put(R.id.click_to_reload, 1);
  }

  @Nullable
  public final View.OnClickListener mCallback1;

  /**
   * Bits: 0x1 means the retry action was replaced, and 0x2 a full invalidation.
   */
  public long mDirtyFlags = -1L;

  public ReloadStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public ReloadStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are no LiveData slots, so onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Built with this binding and id 1, so clicks come back to onClick below.
    mCallback1 = new CallbackListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    if (7 == variableId) {
      setRetryAction((Function0<Unit>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRetryAction(@Nullable Function0<Unit> RetryAction) {
    this.retryAction = RetryAction;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only a full invalidation attaches the listener. Setting a new action sets just 0x1, which
    // updates no view.
    if ((dirtyFlags & 0x2L) != 0) {
      this.reloadView.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onClick(int callbackId, View view) {
    // retryAction
    Function0<Unit> retryAction = this.retryAction;
    // retryAction != null
    boolean retryActionJavaLangObjectNull = false;

    retryActionJavaLangObjectNull = (retryAction) != (null);
    // The callback id is ignored, and if no action is set the click does nothing.
    if (retryActionJavaLangObjectNull) {

      retryAction.invoke();
    }
  }
}

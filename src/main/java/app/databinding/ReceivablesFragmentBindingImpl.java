/*
 * Binds the receivables layout without any binding expressions. The constructor maps ten views,
 * clears the tags of the three tagged ones and schedules one pass, and that pass only clears the
 * dirty flags. Nothing is observed, so the constructor passes 0 as the local field count and
 * onFieldChange always reports no change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.saudeservice.R;

import features.receivables.ReceivablesViewModel;

public class ReceivablesFragmentBindingImpl extends ReceivablesFragmentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Only bit 0x2 is used, set by invalidateAll. hasPendingBindings stays true from then until
   * executeBindings zeroes the flags.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final LinearLayout mboundView0;

  @NonNull
  public final RelativeLayout mboundView1;

  static {
    // Views matched by id fill indices 3 to 9. Indices 0 to 2 are the tagged root LinearLayout,
    // the inner RelativeLayout and retryContainer.
    sViewsWithIds.put(R.id.bottom_anticipation, 3);
    sViewsWithIds.put(R.id.retry_container, 4);
    sViewsWithIds.put(R.id.list_filter, 5);
    sViewsWithIds.put(R.id.receivables_fragment_progress_bar, 6);
    sViewsWithIds.put(R.id.refresh_payment, 7);
    sViewsWithIds.put(R.id.payment_list, 8);
    sViewsWithIds.put(R.id.empty_payments, 9);
  }

  public ReceivablesFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public ReceivablesFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[2], a tagged view, becomes retryContainer. bindings[4], found by the id
    // retry_container, is passed as retryView.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.ProgressBar) bindings[6]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
        , (android.view.View) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.retryContainer.setTag(null);
    setRootTag(root);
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
    // 9 is the id of the viewModel variable
    if (9 == variableId) {
      setViewModel((ReceivablesViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores nothing and schedules no rebind, so mViewModel and getViewModel are unaffected.
   * setVariable still returns true for id 9.
   */
  @Override
  public void setViewModel(@Nullable ReceivablesViewModel ViewModel) {
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flags is the whole pass, so hasPendingBindings returns false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

/*
 * Concrete data binding for a credit and debit payment-method screen that binds no data. The
 * constructor resolves eight slots, passes slots 1 to 7 to the TabsBinding constructor, keeps the
 * LinearLayout root from slot 0 and marks itself dirty. setVariable accepts id 9 with a
 * RemoteTransactionPaymentBrandViewModel, but setViewModel discards it, so a true result does not
 * mean anything was stored. executeBindings only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.saudeservice.R;

public class PaymentMethodBinding extends TabsBinding {

  @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Holds the ids for slots 1 to 7. Slot 0, the root, is not listed, and it is the view whose tag
   * the constructor clears.
   */
  @Nullable public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tabs_payment_method, 1);
    sViewsWithIds.put(R.id.tab_credit, 2);
    sViewsWithIds.put(R.id.tab_debit, 3);
    sViewsWithIds.put(R.id.recycler_view_credit, 4);
    sViewsWithIds.put(R.id.recycler_view_debit, 5);
    sViewsWithIds.put(R.id.layout_skip_brand, 6);
    sViewsWithIds.put(R.id.btn_skip, 7);
  }

  @NonNull public final android.widget.LinearLayout mboundView0;
  public  long mDirtyFlags = -1L;

  public PaymentMethodBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 slots: the root plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public PaymentMethodBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {

    // A field count of 0 means no observable is registered, which is why onFieldChange always
    // returns false. Each cast must match the actual view type at its slot.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.google.android.material.tabs.TabItem) bindings[2]
        , (com.google.android.material.tabs.TabItem) bindings[3]
        , (com.google.android.material.tabs.TabLayout) bindings[1]
        );

    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only a nonzero value matters, because executeBindings reads no bit.
      mDirtyFlags = 2L;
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
      // An object with id 9 of any other type fails the cast before setViewModel is reached; any
      // other id returns false.
      if (9 == variableId) {
        setViewModel((app.remotetransaction.RemoteTransactionPaymentBrandViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  // The view model is not used by this layout's bindings
  @Override
  public void setViewModel(@Nullable app.remotetransaction.RemoteTransactionPaymentBrandViewModel ViewModel) {
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void executeBindings() {
    // Clearing the flags is the whole pass, and it turns hasPendingBindings false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

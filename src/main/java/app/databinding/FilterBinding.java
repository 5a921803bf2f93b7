/*
 * Concrete data binding for a filter screen that binds no data; it only resolves views and keeps
 * the dirty-flag bookkeeping that ViewDataBinding expects. The constructor looks up 22 slots,
 * hands slots 1 to 21 to the OrderDetailsBinding constructor in the order its signature takes
 * them, keeps the NestedScrollView root from slot 0 and marks itself dirty. setVariable accepts
 * every id without storing anything, and onFieldChange never reports a change. executeBindings
 * only clears mDirtyFlags, so after the first pass hasPendingBindings returns false until
 * invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.saudeservice.R;

public class FilterBinding extends OrderDetailsBinding {

  @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Holds the ids for slots 1 to 21. Slot 0, the root scroll view, is not listed, and it is the
   * only view whose tag the constructor clears.
   */
  @Nullable public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layout_base, 1);
    sViewsWithIds.put(R.id.text_base_filter_title, 2);
    sViewsWithIds.put(R.id.btn_clear_all, 3);
    sViewsWithIds.put(R.id.layout_date_filter, 4);
    sViewsWithIds.put(R.id.text_applied_date_filter, 5);
    sViewsWithIds.put(R.id.layout_open_supplier_filter, 6);
    sViewsWithIds.put(R.id.text_selected_suppliers, 7);
    sViewsWithIds.put(R.id.layout_date, 8);
    sViewsWithIds.put(R.id.text_date_filter_title, 9);
    sViewsWithIds.put(R.id.btn_clear_date, 10);
    sViewsWithIds.put(R.id.text_filter_date_header, 11);
    sViewsWithIds.put(R.id.chip_group, 12);
    sViewsWithIds.put(R.id.chip_date_range, 13);
    sViewsWithIds.put(R.id.chip_single_day, 14);
    sViewsWithIds.put(R.id.empty_space, 15);
    sViewsWithIds.put(R.id.button_apply_date, 16);
    sViewsWithIds.put(R.id.layout_supplier_filter, 17);
    sViewsWithIds.put(R.id.text_supplier_filter, 18);
    sViewsWithIds.put(R.id.btn_clear_suppliers, 19);
    sViewsWithIds.put(R.id.recycler_view_suppliers, 20);
    sViewsWithIds.put(R.id.button_apply_suppliers, 21);
  }

  @NonNull public final androidx.core.widget.NestedScrollView mboundView0;
  public  long mDirtyFlags = -1L;

  public FilterBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 22 slots: slot 0 for the root plus the 21 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  public FilterBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {

    // A field count of 0 means nothing is observed. Each cast must match the real view type at its
    // slot, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[10]
        , (com.google.android.material.button.MaterialButton) bindings[19]
        , (com.google.android.material.button.MaterialButton) bindings[16]
        , (com.google.android.material.button.MaterialButton) bindings[21]
        , (com.google.android.material.chip.Chip) bindings[13]
        , (com.google.android.material.chip.ChipGroup) bindings[12]
        , (com.google.android.material.chip.Chip) bindings[14]
        , (android.widget.FrameLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[18]
        );

    // Slot 0 is not passed to the base class, so this field is the only reference to the root
    // scroll view.
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);

    // Marks the binding dirty, so hasPendingBindings reports true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only a nonzero value matters, because executeBindings reads no bit.
      mDirtyFlags = 1L;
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

  // This layout declares no variables; every id is reported as handled
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered (the field count is 0), so there is never a change to act on.
    return false;
  }
  @Override
  public void executeBindings() {
    // There is nothing to bind. Clearing the flags is what makes hasPendingBindings return false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

/*
 * Concrete data binding for a tutorial screen that binds no data; it resolves four view slots,
 * passes three to the TutorialBinding constructor and keeps the FrameLayout root from slot 0.
 * setVariable accepts id 9 with a TutorialState, which setViewModel discards. executeBindings only
 * clears mDirtyFlags, so hasPendingBindings is true from construction until the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.saudeservice.R;

public class TutorialBinding2 extends TutorialBinding {

  @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Holds the ids for slots 2 and 3 only. Slots 0 and 1 are not listed; the constructor clears the
   * tags of mboundView0 and rootLayout instead.
   */
  @Nullable public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.bottom_bar_nav, 2);
    sViewsWithIds.put(R.id.layout_tutorial, 3);
  }

  @NonNull public final android.widget.FrameLayout mboundView0;
  public  long mDirtyFlags = -1L;

  public TutorialBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 slots: slots 0 and 1 plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public TutorialBinding2(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {

    // A field count of 0 means no observable is registered, so onFieldChange always returns false.
    // Each cast must match the actual view type at its slot.
    super(bindingComponent, root, 0
        , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
        , (br.com.cylafen.ui.component.TutorialComponent) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );

    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rootLayout.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // Any other id returns false. An object with id 9 that is not a TutorialState fails the
      // cast.
      if (9 == variableId) {
        setViewModel((app.tutorial.TutorialState) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  // The view model is not used by this layout's bindings
  @Override
  public void setViewModel(@Nullable app.tutorial.TutorialState ViewModel) {
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void executeBindings() {
    // Clearing the flags is all the pass does; hasPendingBindings then stays false until
    // invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

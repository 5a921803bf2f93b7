/*
 * Binds a nullable Boolean enabled value to one FrameLayout. When the value is true the frame is
 * visible, clickable and focusable; otherwise it is gone and neither clickable nor focusable.
 * setEnabled stores the value and sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings
 * applies the three view properties whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VisibilityBindingImpl extends BaseToggleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdsToIndex;
    static {
        // No id table is used because the only mapped view is the root.
        viewIdsToIndex = null;
    }

    /**
     * All bits are set at first, so a pass is pending before any value is given.
     */
    public long dirtyFlags = -1L;
    @Override
    public void executeBindings() {
        // A local copy lets a setEnabled call made during the pass set its bit again for the next
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean enabled = this.enabled;
        boolean javaLangBooleanEnabledJavaLangBooleanFalseEnabled = false;
        int viewVISIBLEViewGONE = 0;

        // 0x3 covers a new value (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // read enabled
                javaLangBooleanEnabledJavaLangBooleanFalseEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            // Bits 0x4 and 0x8 record the branch taken in the local copy only; nothing reads them
            // afterwards.
            if((dirtyFlags & 0x3L) != 0) {
                if(javaLangBooleanEnabledJavaLangBooleanFalseEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read enabled ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONE = javaLangBooleanEnabledJavaLangBooleanFalseEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // For example, setEnabled(null) sets 0x1, and safeUnbox turns null into false, so the
        // frame becomes GONE, not clickable and not focusable; setEnabled(true) makes it VISIBLE,
        // clickable and focusable.
        if ((dirtyFlags & 0x3L) != 0) {

            this.frameContainer.setVisibility(viewVISIBLEViewGONE);
            this.frameContainer.setClickable(javaLangBooleanEnabledJavaLangBooleanFalseEnabled);
            this.frameContainer.setFocusable(javaLangBooleanEnabledJavaLangBooleanFalseEnabled);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is enabled, the same property id that setEnabled notifies.
        if (4 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        // The value is stored before the bit is set, so the pass that the bit schedules reads the
        // new value.
        this.enabled = Enabled;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): enabled
        flag 1 (0x2L): null
        flag 2 (0x4L): enabled ? View.VISIBLE : View.GONE
        flag 3 (0x8L): enabled ? View.VISIBLE : View.GONE
    flag mapping end*/
    public VisibilityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: 0 is the root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIdsToIndex));
    }
    public VisibilityBindingImpl(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            );
        // After its tag is cleared, invalidateAll sets 0x2 so the first pass applies whatever
        // enabled holds at that time.
        this.frameContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}

/*
 * Binds a tutorial screen layout: a root frame, a constraint layout holding an included
 * progress_bar_layout, a nav fragment holder and a TutorialComponent. The included
 * BaseToggleBinding is the one observed local field, and a change to it sets a dirty bit.
 * executeBindings clears the flags and then runs the included binding. invalidateAll,
 * hasPendingBindings and setLifecycleOwner are passed on to the included binding so both stay in
 * step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.saudeservice.R;

public class TutorialBinding4 extends TutorialBinding3  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root frame, slot 1 the constraint layout holding the include, slot 2 the
        // included binding, and slots 3 and 4 the ids below; five slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"progress_bar_layout"},
            new int[] {2},
            new int[] {R.layout.progress_bar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_fragment_holder, 3);
        sViewsWithIds.put(R.id.blurView, 4);
    }

    public TutorialBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public TutorialBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the included binding, the only case
        // onFieldChange handles. The arguments follow the parent's order: component slot 4,
        // include 2, holder 3, root 0, constraint layout 1.
        super(bindingComponent, root, 1
            , (br.com.cylafen.ui.component.TutorialComponent) bindings[4]
            , (app.databinding.BaseToggleBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Hooks the included binding under this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.progressBar);
        this.rightFrame.setTag(null);
        this.constraintRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh, separate from bit 0x1, which is set when the
                // included binding reports a change.
                mDirtyFlags = 0x4L;
        }
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding keeps this binding pending even when its own flags
        // are zero.
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted; any other id returns false.
        if (9 == variableId) {
            setViewModel((features.recurrentpayment.PaymentLinkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable features.recurrentpayment.PaymentLinkViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBar((app.databinding.BaseToggleBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeProgressBar(app.databinding.BaseToggleBinding ProgressBar, int fieldId) {
        // Only field id 0 from the included binding sets bit 0x1 and returns true so a rebind can
        // be requested; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The included binding is bound after this binding's flags are cleared; this binding has
        // no views of its own to update.
        executeBindingsOn(progressBar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so anything it observes follows the same
        // lifecycle.
        progressBar.setLifecycleOwner(lifecycleOwner);
    }
}

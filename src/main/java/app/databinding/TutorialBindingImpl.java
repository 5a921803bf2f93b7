/*
 * Binding for a tutorial screen that hands a TutorialComponent, a FrameLayout and a
 * ConstraintLayout to BaseTutorialBinding. The layout has no binding expressions, so the class
 * only tracks pending work in a dirty mask and accepts a SplitViewModel that it never stores.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.receivables.SplitViewModel;
import br.com.cylafen.ui.component.TutorialComponent;
import br.com.saudeservice.R;

public class TutorialBindingImpl extends BaseTutorialBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdsToIndex;
    static {
        viewIdsToIndex = new SparseIntArray();
        // Only slot 2 is located by id; slots 0 and 1, the FrameLayout and the ConstraintLayout,
        // are mapped without an entry here.
        viewIdsToIndex.put(R.id.layout_tutorial, 2);
    }

    /**
     * Starts with every bit set, so hasPendingBindings stays true until executeBindings runs.
     */
    public long dirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets 0x2 and schedules a pass, and that pass only clears the mask again.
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
        // Variable id 9 is cast to SplitViewModel, so a non-null value of any other type throws
        // ClassCastException.
        if (9 == variableId) {
            setViewModel((SplitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // the layout has no expressions that read the view model
    @Override
    public void setViewModel(@Nullable SplitViewModel viewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public TutorialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 is the FrameLayout root, 1 the ConstraintLayout and 2 the
        // tutorial component.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdsToIndex));
    }
    public TutorialBindingImpl(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        super(bindingComponent, root, 0
            , (TutorialComponent) bindings[2]
            , (FrameLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            );
        // Both container fields lose their tags before invalidateAll schedules the first pass.
        this.tutorialFrame.setTag(null);
        this.tutorialContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}

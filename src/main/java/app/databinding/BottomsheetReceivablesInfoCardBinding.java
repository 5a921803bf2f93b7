/*
 * Holds direct references to the root layout, a close button and two text views of a bottom-sheet
 * card, found once at construction, and tracks whether a rebind is pending. The two-argument
 * constructor walks the view tree with mapBindings using the id table, and the three-argument
 * constructor casts each array slot to its field. It then marks the binding dirty through
 * invalidateAll, which schedules executeBindings. Because nothing is bound, executeBindings only
 * clears the flag, and hasPendingBindings reports that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.saudeservice.R;

/**
 * Static info card of the receivables screen: no variables and no observed fields.
 */
public class BottomsheetReceivablesInfoCardBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is kept for the root layout. These ids fill slots 1 to 3, which are the same
        // indexes the constructor casts to ImageButton and TextView, so an id moved to another
        // slot breaks those casts.
        sViewsWithIds.put(R.id.image_btn_close, 1);
        sViewsWithIds.put(R.id.card_info_title, 2);
        sViewsWithIds.put(R.id.card_info_message, 3);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageButton imageBtnClose;
    @NonNull
    public final TextView cardInfoTitle;
    @NonNull
    public final TextView cardInfoMessage;

    /**
     * Starts at -1, with all bits set, so the binding already counts as pending before
     * invalidateAll narrows it to the single bit 0x1.
     */
    public long dirtyFlags = -1;

    public BottomsheetReceivablesInfoCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array as the root plus the three views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public BottomsheetReceivablesInfoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.imageBtnClose = (ImageButton) bindings[1];
        this.cardInfoTitle = (TextView) bindings[2];
        this.cardInfoMessage = (TextView) bindings[3];
        // The root's tag is cleared after mapping, and setRootTag then stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only one dirty bit exists here, and assigning rather than OR-ing it is enough.
            // requestRebind then schedules executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is declared for this layout, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push into the views, so clearing the flags is the whole rebind;
            // afterwards hasPendingBindings returns false.
            dirtyFlags = 0;
        }
    }
}

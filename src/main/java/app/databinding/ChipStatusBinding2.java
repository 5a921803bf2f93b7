/*
 * Binds two LiveData variables, status and title, onto a Chip and a ProgressBar held in a
 * FrameLayout root. The setters register an observer on each LiveData and record the change as a
 * bit in mDirtyFlags. LiveData callbacks only set that bit and ask for a rebind. executeBindings
 * later takes and clears the bits under the object lock, reads the current values and pushes them
 * to the views. Bit 0x1 tracks status, 0x2 title and 0x4 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.chip.Chip;

import app.state.LayoutState;
import app.state.ViewStateBindingsKt;

public class ChipStatusBinding2 extends ChipStatusBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final FrameLayout rootLayout;

    public ChipStatusBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout and fills a three-slot array: index 0 is the root
        // FrameLayout, 1 the Chip and 2 the ProgressBar. There are no included layouts and no
        // id-only views, so both static tables stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ChipStatusBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the number of LiveData observer slots, matching local field ids 0
        // (status) and 1 (title) used with updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (Chip) bindings[1]
            , (ProgressBar) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views in the
        // inflated layout.
        this.chip.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with just 0x4, which both masks in executeBindings
        // contain, so the first pass binds status and title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough here, because the 0x4 bit alone matches both masks
                // 0x5 and 0x6 in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Returns false for any variable id other than 3 or 2, so the caller learns this layout
        // does not declare it. The casts throw ClassCastException if a value of another type is
        // passed.
        boolean variableSet = true;
            if (3 == variableId) {
                setStatus((LiveData<LayoutState>) variable);
            }
            else if (2 == variableId) {
                setTitle((LiveData<String>) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable LiveData<String> Title) {
        // Slot 1 now observes this LiveData in place of whatever was observed before, so later
        // changes arrive in onFieldChange with localFieldId 1.
        updateLiveDataRegistration(1, Title);
        this.mTitleText = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setStatus(@Nullable LiveData<LayoutState> Status) {
        updateLiveDataRegistration(0, Status);
        this.mStatusText = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is status, and 1 is
        // title, handled by onChangeSubtitle.
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((LiveData<LayoutState>) object, fieldId);
            case 1 :
                return onChangeSubtitle((LiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeStatus(LiveData<LayoutState> object, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the whole-value change a LiveData observer reports, marks status
            // dirty. Returning true lets the base class schedule a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: return false;
        }
    }
    public final boolean onChangeSubtitle(LiveData<String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default: return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving while the views are updated
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<LayoutState> status = this.mStatusText;
        LiveData<String> title = this.mTitleText;
        LayoutState statusGetValue = null;
        String titleGetValue = null;

        // 0x5 is status (0x1) or full invalidation (0x4). A null status LiveData leaves
        // statusGetValue null, and that null is still pushed to both views below.
        if ((dirtyFlags & 0x5L) != 0) {
            if (status != null) {
                // read status.getValue()
                statusGetValue = status.getValue();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (title != null) {
                // read title.getValue()
                titleGetValue = title.getValue();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The same status value drives both the Chip and the ProgressBar, through two
            // different adapters in ViewStateBindingsKt.
            ViewStateBindingsKt.setShowOnContent(this.chip, statusGetValue);
            ViewStateBindingsKt.setShowOnError(this.progressBar, statusGetValue);
        }
        // 0x6 is title (0x2) or full invalidation (0x4). A null title LiveData or a null value
        // sets null text on the Chip.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.chip, titleGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): status
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}

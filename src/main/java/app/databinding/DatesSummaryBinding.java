/*
 * Binds a ButtonProgressViewModel to a summary layout. The button's visibility follows the view
 * model's loading LiveData, the content layout is shown or gone by its content-visible LiveData,
 * and button clicks call onButtonClick. Changes are tracked as bits in dirtyFlags: 1 for loading,
 * 2 for content-visible, 4 for a new view model and 8 for a full invalidate. onFieldChange and
 * setViewModel set bits and ask for a rebind, and executeBindings takes and clears the bits under
 * the object lock, then updates only the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdaptersKt;
import app.callback.CallbackListener;
import br.com.saudeservice.R;
import features.recurrentpayment.ButtonProgressViewModel;

import com.google.android.material.button.MaterialButton;

public
class DatesSummaryBinding extends ButtonProgressLayoutBinding implements CallbackListener.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Maps view ids to their slots in the bindings array; slots 0 to 2 are not id-mapped here.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.login_progress_bar, 3);
        viewIdMap.put(R.id.summary_header, 4);
        viewIdMap.put(R.id.summary_subheader, 5);
        viewIdMap.put(R.id.recycler_view_dates, 6);
    }

    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final RelativeLayout contentLayout;
    @Nullable
    public final View.OnClickListener clickListener;
    public long dirtyFlags;

    /**
     * Builds the seven-slot view array from the root and delegates to the main constructor; 7 must
     * cover the highest slot used, which is 6.
     */
    public DatesSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap)
        );
    }

    public DatesSummaryBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slot 2 is the button, 3 the progress bar, 6 the list, and 4 and 5 the two text views.
        // The 2 is the number of LiveData fields this binding can observe, matching the two cases
        // in onFieldChange.
        super(
                bindingComponent,
                root,
                2,
                (MaterialButton) bindings[2],
                (ProgressBar) bindings[3],
                (RecyclerView) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[5]

        );

        // All bits are set until invalidateAll below narrows them to the full-rebind bit.
        dirtyFlags = -1L;
        button.setTag(null);
        rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);
        contentLayout = (RelativeLayout) bindings[1];
        contentLayout.setTag(null);
        setRootTag(root);

        // Wraps this binding as the button's click callback with source id 1; onClick ignores the
        // id because there is only one clickable view.
        clickListener = new CallbackListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, because bit 8 alone satisfies every
            // mask in executeBindings, so all views and the click listener are bound again.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Local field 0 is the loading LiveData and 1 the content-visible LiveData, matching the slots
     * passed to updateLiveDataRegistration. Returning true makes ViewDataBinding schedule a
     * rebind, and unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingLiveData((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeEmptyLiveData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets the bit; the OR is done under the lock so it cannot race with the clear
     * in executeBindings.
     */
    public final boolean onChangeLoadingLiveData(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEmptyLiveData(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {

        // Variable id 9 is the only one this layout accepts; any other id returns false so the
        // caller can tell the variable does not belong here.
        if (9 == variableId) {
            setViewModel((ButtonProgressViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ButtonProgressViewModel viewModel) {
        // The field is written before bit 4 is set, so the pass started by requestRebind sees the
        // new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the flags in one locked step. Bits set by changes that arrive
        // during this pass start a fresh pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LiveData<Boolean> loadingField = null;
        Boolean emptyFieldValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEmptyField0 = false;
        Boolean loadingFieldValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoadingField2 = false;
        LiveData<Boolean> emptyField = null;
        int contentLayoutVisibility = 0;
        ButtonProgressViewModel viewModel = this.mViewModel;

        // Masks combine a source bit with the view-model bit 4 and the invalidate bit 8: 0xd is
        // 8|4|1 for loading and 0xe is 8|4|2 for content. Example: if only the loading value
        // changed, flags are 1, so 1&0xd re-reads loading while 1&0xe is 0 and the content layout
        // is left alone.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    loadingField = viewModel.getLoading();
                }
                // Registers the loading LiveData in slot 0 so its changes reach onFieldChange.
                // With no view model it passes null, dropping any earlier registration.
                updateLiveDataRegistration(0, loadingField);

                if (loadingField != null) {
                    loadingFieldValue = loadingField.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a LiveData with no value yet, or a
                // missing view model, binds as false.
                androidxDatabindingViewDataBindingSafeUnboxLoadingField2 =
                        ViewDataBinding.safeUnbox(loadingFieldValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    emptyField = viewModel.getContentVisible();
                }
                updateLiveDataRegistration(1, emptyField);

                if (emptyField != null) {
                    emptyFieldValue = emptyField.getValue();
                }
                androidxDatabindingViewDataBindingSafeUnboxEmptyField0 =
                        ViewDataBinding.safeUnbox(emptyFieldValue);
                // Records which branch of the visibility expression was taken
                if ((dirtyFlags & 0xeL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxEmptyField0) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // True gives VISIBLE and false, including a null value, gives GONE, so the layout
                // takes no space while hidden.
                contentLayoutVisibility = androidxDatabindingViewDataBindingSafeUnboxEmptyField0 ? View.VISIBLE : View.GONE;

            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdaptersKt.bindVisible(this.button, androidxDatabindingViewDataBindingSafeUnboxLoadingField2);
        }
        // The click listener never changes, so it is attached only on a full invalidate, which the
        // constructor always triggers.
        if ((dirtyFlags & 0x8L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg1) {
        ButtonProgressViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = viewModel != null;
        // Clicks are dropped while no view model is set.
        if (viewModelNotNull) {
            viewModel.onButtonClick();
        }
    }

}

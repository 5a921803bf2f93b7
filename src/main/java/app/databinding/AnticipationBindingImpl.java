/*
 * Connects the anticipation card layout to an AnticipateViewModel so that the root frame's card
 * state follows the view model's state LiveData. Pending work is tracked in dirtyFlags, a bit set
 * guarded by synchronized(this). setViewModel, the LiveData observer callback and invalidateAll
 * each set one bit and request a rebind. executeBindings then copies and clears the bits,
 * re-registers the observer on the current state LiveData, and passes its value to
 * CardBindingAdaptersKt.setCardState. The constructor calls invalidateAll, so the first pass
 * refreshes everything even before a view model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import anticipation.AnticipateViewModel;

import app.cards.CardBindingAdaptersKt;
import app.state.ValueState;

import br.com.saudeservice.R;

import com.google.android.material.button.MaterialButton;

public class AnticipationBindingImpl extends ActionButtonBinding {
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 4 before any
     * binding pass runs.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    public final FrameLayout rootFrame;

    static {
        // The numbers are slots in the bindings array that mapBindings fills. Slot 0 is the root
        // frame, which is found by its tag, so it has no entry here.
        viewIdMap.put(R.id.content_layout, 1);
        viewIdMap.put(R.id.image_view_hide, 2);
        viewIdMap.put(R.id.value, 3);
        viewIdMap.put(R.id.text_view_anticipation_value, 4);
        viewIdMap.put(R.id.button_anticipate, 5);
    }

    public AnticipationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: the root in slot 0 plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    public AnticipationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observer slot, id 0, for the state LiveData. The
        // array slots are passed in the parameter order the superclass expects, for example slot 5
        // as the button and slot 1 as the RelativeLayout.
        super(bindingComponent, root, 1, (MaterialButton)bindings[5], (RelativeLayout)bindings[1], (ImageView)bindings[2], (TextView)bindings[4], (LinearLayout)bindings[3]);
        rootFrame = (FrameLayout) bindings[0];
        // Clears the tag that was used to find this view during binding.
        rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: any pending bits are replaced by the full-rebind bit
            // alone, which executeBindings' 0x7 mask still covers.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9 is the only variable id this layout accepts. Returning false for any other id tells
        // the caller the variable was not applied.
        if (9 == variableId) {
            setViewModel((AnticipateViewModel)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AnticipateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observer slot 0, the state LiveData, is ever registered here, so changes from any
        // other slot are ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onAnticipationChanged((LiveData<ValueState>)object, fieldId);
    }

    public final boolean onAnticipationChanged(LiveData<ValueState> anticipationState, int fieldId) {
        // fieldId 0 is reported when the LiveData value itself changes, which marks the card state
        // for rebinding.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        AnticipateViewModel viewModel;
        synchronized (this) {
            // Copying and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits, and those are handled on the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ValueState anticipationStateAntBVM = null;
        LiveData<ValueState> anticipationState = null;
        viewModel = this.viewModel;

        // Bit 0: state LiveData, bit 1: view model, bit 2: full rebind
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                anticipationState = viewModel.getState();
            }
            // Observes the current state LiveData in slot 0, so later value changes reach
            // onFieldChange. If the view model is null, null is passed.
            updateLiveDataRegistration(0, anticipationState);


            if (anticipationState != null) {
                anticipationStateAntBVM = anticipationState.getValue();
            }
        }
        // Any of the three bits pushes the state. For example, setViewModel(null) sets bit 2
        // (value 2), and 2 & 0x7 is nonzero, so setCardState receives null.
        if ((dirtyFlags & 0x7L) != 0) {

            CardBindingAdaptersKt.setCardState(this.rootFrame, anticipationStateAntBVM);
        }
    }
}

/*
 * Binds the payment link summary layout to a PaymentLinkViewModel through three LiveData sources.
 * Submit status sets the view state of the root frame. The recurrent flag sets visibility of
 * contentFrame, and recurrent enabled sets visibility of installmentsCard. Each source, the view
 * model and a full rebind each own one bit of dirtyFlags. executeBindings reads and registers only
 * the LiveData whose masks intersect the snapshot, then applies only the matching bindings. The
 * three onFieldChange handlers set bits 0 to 2 when a LiveData value changes, setViewModel sets
 * bit 3, and invalidateAll sets bit 4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.BindingAdaptersKt;
import app.state.LayoutState;
import app.state.ViewStateBindingsKt;

import features.recurrentpayment.PaymentLinkViewModel;

import br.com.saudeservice.R;

public class SummaryBindingImpl extends SummaryBaseBinding {
    /**
     * The constructor's invalidateAll replaces this initial value with 16 before the first pass.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Holds the root view from slot 0. It is separate from the inherited contentFrame, which holds
     * slot 2.
     */
    @NonNull
    public final FrameLayout contentFrame2;

    static {
        // Slots 3 to 9 are found by id. Slots 0 to 2 are the tagged views that receive bound
        // values.
        viewIdMap.put(R.id.content_layout, 3);
        viewIdMap.put(R.id.summary_header, 4);
        viewIdMap.put(R.id.card_installments, 5);
        viewIdMap.put(R.id.img_credit, 6);
        viewIdMap.put(R.id.img_recurrence, 7);
        viewIdMap.put(R.id.error_layout, 8);
        viewIdMap.put(R.id.text_plan_error, 9);
    }

    public SummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }

    public SummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 reserves observer slots 0, 1 and 2 for submit status,
        // recurrent flag and recurrent enabled, in that order.
        super(bindingComponent, root, 3, (CardView)bindings[5], (CardView)bindings[1], (LinearLayout)bindings[3], (ConstraintLayout)bindings[8], (ImageView)bindings[6], (ImageView)bindings[7], (FrameLayout)bindings[2], (TextView)bindings[4], (TextView)bindings[9]);
        // Clears the lookup tags on the three views this binding updates.
        this.installmentsCard.setTag(null);
        this.contentFrame2 = (FrameLayout) bindings[0];
        this.contentFrame2.setTag(null);
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 4. It is part of every mask in executeBindings, so a full rebind refreshes
            // all three bindings.
            dirtyFlags = 16L;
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
        if (9 == variableId) {
            setViewModel((PaymentLinkViewModel)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PaymentLinkViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 8 is bit 3, which is present in all three masks (0x1a, 0x1c, 0x19), so a new view
            // model re-reads every LiveData.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot ids match the ids passed to updateLiveDataRegistration in executeBindings.
        // Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onPlanChanged((LiveData<LayoutState>) object, fieldId);
            case 1 :
                return onFlagChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onInstallmentsChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onPlanChanged(LiveData<LayoutState> submitStatus, int fieldId) {
        // fieldId 0 means the LiveData value changed, so bit 0 marks submit status for rebinding.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onFlagChanged(LiveData<Boolean> flagStatus, int fieldId) {
        // A change in the recurrent flag sets bit 1, which only the 0x1a mask picks up.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onInstallmentsChanged(LiveData<Boolean> enabledStatus, int fieldId) {
        // A change in recurrent enabled sets bit 2, which only the 0x1c mask picks up.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and clearing under the lock lets changes made during this pass
            // set bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelRecurrentFlagStatusGet = false;
        LiveData<Boolean> viewModelRecurrentEnabledStatus = null;
        LiveData<LayoutState> viewModelSubmitStatus = null;
        boolean viewModelRecurrentEnabledStatusGet = false;
        LayoutState viewModelSubmitStatusGetValue = null;
        LiveData<Boolean> viewModelRecurrentFlagStatus = null;
        PaymentLinkViewModel viewModel = this.mViewModel;

        // Bits 0-2: the three LiveData fields, bit 3: view model, bit 4: full rebind
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1a combines bits 1, 3 and 4. For example, if only recurrent enabled changed, the
            // flags are 4, and 4 & 0x1a is 0, so this block is skipped.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    viewModelRecurrentFlagStatus = viewModel.getRecurrentFlagStatus();
                }
                updateLiveDataRegistration(1, viewModelRecurrentFlagStatus);


                // safeUnbox turns a null Boolean into false. A missing view model, LiveData or
                // value therefore binds false.
                viewModelRecurrentFlagStatusGet = ViewDataBinding.safeUnbox(viewModelRecurrentFlagStatus != null ? viewModelRecurrentFlagStatus.getValue() : null);
            }
            // 0x1c combines bits 2, 3 and 4: the enabled LiveData, the view model and a full
            // rebind.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    viewModelRecurrentEnabledStatus = viewModel.getRecurrentEnabledStatus();
                }
                updateLiveDataRegistration(2, viewModelRecurrentEnabledStatus);


                viewModelRecurrentEnabledStatusGet = ViewDataBinding.safeUnbox(viewModelRecurrentEnabledStatus != null ? viewModelRecurrentEnabledStatus.getValue() : null);
            }
            // 0x19 combines bits 0, 3 and 4: the submit status LiveData, the view model and a full
            // rebind.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    viewModelSubmitStatus = viewModel.getSubmitStatus();
                }
                updateLiveDataRegistration(0, viewModelSubmitStatus);


                if (viewModelSubmitStatus != null) {
                    viewModelSubmitStatusGetValue = viewModelSubmitStatus.getValue();
                }
            }
        }
        // Each view update is gated by the same mask that loaded its value, so a value that was
        // left at its default is never applied.
        if ((dirtyFlags & 0x1cL) != 0) {

            BindingAdaptersKt.bindVisible(this.installmentsCard, viewModelRecurrentEnabledStatusGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // setViewState receives null when the view model, the LiveData or its value is
            // missing.
            ViewStateBindingsKt.setViewState(this.contentFrame2, viewModelSubmitStatusGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // contentFrame follows the recurrent flag, not the enabled status that drives
            // installmentsCard.
            BindingAdaptersKt.bindVisible(this.contentFrame, viewModelRecurrentFlagStatusGet);
        }
    }
}

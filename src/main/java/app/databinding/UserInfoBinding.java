/*
 * Binds three LiveData fields of a PinpadViewModel onto a summary layout. Each field is read in
 * executeBindings and observed, so later changes trigger a rebind. The view model is the only
 * layout variable; replacing it sets bit 0x8. Each LiveData has its own bit (0x1 userId, 0x2
 * cardHolderVisible, 0x4 userName), with 0x10 for a full invalidation. Each group of bits
 * refreshes only the view that depends on it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.saudeservice.R;

import app.dashboard.PinpadViewModel;

/**
 * Binds a PinpadViewModel: userId into titleView, userName into valueView, and cardHolderVisible
 * into the summaryContainer's visibility.
 */
public class UserInfoBinding extends SummaryBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Two id-only LinearLayouts take slots 4 and 5. Slots 1 to 3 are summaryContainer and the
        // two text views, and slot 0 is the root.
        sViewsWithIds.put(R.id.layout_user_info, 4);
        sViewsWithIds.put(R.id.layout_card_holder, 5);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public UserInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 LiveData observer slots: 0 userId, 1 cardHolderVisible, 2 userName.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.summaryContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.titleView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        // Only 0x10 is set, and every mask in executeBindings includes it, so the first pass fills
        // all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // Any variable id other than 9 returns false.
        if (9 == variableId) {
            setViewModel((PinpadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PinpadViewModel ViewModel) {
        // Bit 0x8 appears in masks 0x19, 0x1a and 0x1c, so a new view model re-reads and
        // re-observes all three fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateLiveDataRegistration calls in executeBindings; an unknown slot
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeUserId((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeCardHolderVisible((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeUserName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeUserId(MutableLiveData<String> ViewModelUserId, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the whole-value change from the LiveData observer, sets the bit and
            // asks for a rebind; the other two handlers work the same way.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: return false;
        }
    }
    public final boolean onChangeCardHolderVisible(LiveData<Boolean> ViewModelCardHolderVisible, int fieldId) {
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
    public final boolean onChangeUserName(MutableLiveData<String> ViewModelUserName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            dirtyFlags = mDirtyFlags;
            // Copy-and-clear under the lock keeps changes that arrive during this pass for the
            // next one.
            mDirtyFlags = 0;
        }
        String viewModelUserIdValue = null;
        int cardHolderVisibility = 0;
        MutableLiveData<String> viewModelUserName = null;
        LiveData<Boolean> viewModelCardHolderVisible = null;
        String viewModelUserNameGetValue = null;
        MutableLiveData<String> viewModelUserId = null;
        PinpadViewModel viewModel = this.mViewModel;

        // For example, if only cardHolderVisible changes, dirtyFlags is 0x2 and only 0x2 & 0x1a is
        // non-zero. Just summaryContainer's visibility is recomputed, and the text views are left
        // alone.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.userId
                    viewModelUserId = viewModel.getUserId();
                }
                // Called even with a null LiveData, so slot 0 stops observing a field from an old
                // view model.
                updateLiveDataRegistration(0, viewModelUserId);
                if (viewModelUserId != null) {
                    viewModelUserIdValue = viewModelUserId.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.cardHolderVisible
                    viewModelCardHolderVisible = viewModel.getCardHolderVisible();
                }
                updateLiveDataRegistration(1, viewModelCardHolderVisible);
                // A null LiveData or null value unboxes to false, so the summaryContainer stays GONE
                // until cardHolderVisible is true.
                boolean cardHolderVisible = ViewDataBinding.safeUnbox(viewModelCardHolderVisible != null ? viewModelCardHolderVisible.getValue() : null);


                if((dirtyFlags & 0x1aL) != 0) {
                    if(cardHolderVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // visible -> View.VISIBLE, otherwise View.GONE
                cardHolderVisibility = (cardHolderVisible) ? (0) : (8);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                }
                updateLiveDataRegistration(2, viewModelUserName);
                if (viewModelUserName != null) {
                    viewModelUserNameGetValue = viewModelUserName.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // cardHolderVisibility is computed and applied under the same 0x1a mask, so its
            // initial 0 is never applied.
            this.summaryContainer.setVisibility(cardHolderVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null view model, LiveData or value passes null text to titleView.
            TextViewBindingAdapter.setText(this.titleView, viewModelUserIdValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.valueView, viewModelUserNameGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userId
        flag 1 (0x2L): viewModel.cardHolderVisible
        flag 2 (0x4L): viewModel.userName
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Binds a text-entry screen to a SaleSimulatorViewModel with two-way binding on its sale value.
 * executeBindings copies the text of the saleValue LiveData into both searchInput and statusText,
 * and two InverseBindingListeners write any edit in either view back into saleValue. dirtyFlags
 * uses bit 0 for a saleValue change, 0x2 for a new view model and 0x4 for full invalidation. A
 * write from a listener sets bit 0 and schedules a rebind, and the new text is then copied into
 * both views, so editing one updates the other.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.simulator.SaleSimulatorViewModel;

import br.com.saudeservice.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ReceivedValueBinding extends SearchFormBinding {

    /**
     * There are no included layouts; sViewsWithIds lists the id-only views at indices 3 to 13.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x4.
     */
    public long dirtyFlags = -1L;

    /**
     * Reads the current text of searchInput and stores it in the view model's saleValue; the edit
     * is dropped when either the view model or its LiveData is null.
     */
    public InverseBindingListener firstTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(searchInput);
            SaleSimulatorViewModel viewModel = ReceivedValueBinding.this.mViewModel;
            if (viewModel == null) return;
            else {
                MutableLiveData<String> saleValue = viewModel.getSaleValue();
                if (saleValue == null) return;
                // setValue notifies observers synchronously, which feeds back through
                // onChangeReceivedText and sets dirty bit 0.
                saleValue.setValue(value);
            }
        }
    };

    /**
     * Same write-back as firstTextWatcher but reading statusText, so both views feed the one
     * saleValue LiveData.
     */
    public InverseBindingListener secondTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(statusText);
            SaleSimulatorViewModel viewModel = ReceivedValueBinding.this.mViewModel;
            if (viewModel == null) return;
            else {
                MutableLiveData<String> saleValue = viewModel.getSaleValue();
                if (saleValue == null) return;
                saleValue.setValue(value);
            }
        }
    };

    public ReceivedValueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views are collected into a 14-slot array, indices 0 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public ReceivedValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the observed-field count, matching the single LiveData slot used in
        // executeBindings.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[3], (ImageButton) bindings[12], (TextInputEditText) bindings[2], (TextInputLayout) bindings[11], (FrameLayout) bindings[13], (LinearLayout) bindings[5], (RelativeLayout) bindings[4], (ConstraintLayout) bindings[10], (CoordinatorLayout) bindings[0], (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[6], (Toolbar) bindings[8], (TextView) bindings[9]);
        searchInput.setTag((Object) null);
        coordinatorLayout.setTag((Object) null);
        statusText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setViewModel(@Nullable SaleSimulatorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 falls in mask 7, so the next pass re-reads saleValue from the new model. It
            // does not fall in mask 4, so the watchers are not reinstalled.
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit the watcher-installing branch tests, so the watchers are set up
            // at construction and again only on later full invalidations.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 9 is handled; any other id returns false.
        if (9 == variableId) {
            setViewModel((SaleSimulatorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the saleValue LiveData, is the only observed field.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeReceivedText((MutableLiveData) object, fieldId);
    }

    public final boolean onChangeReceivedText(MutableLiveData<String> receivedText, int fieldId) {
        // Only value changes (fieldId 0) mark the text dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        LiveData<String> receivedTextLiveData;
        String receivedText = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Cleared under the lock, so an edit that arrives during the pass schedules another
            // pass.
            this.dirtyFlags = 0;
        }
        SaleSimulatorViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 7) != 0) {
            // Any dirty bit re-fetches saleValue and re-registers it in slot 0; a null model or
            // LiveData leaves receivedText null.
            receivedTextLiveData = viewModel != null ? viewModel.getSaleValue() : null;
            updateLiveDataRegistration(0, receivedTextLiveData);
            if (receivedTextLiveData != null) {
                receivedText = (String) receivedTextLiveData.getValue();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // Both views get the same text. TextViewBindingAdapter.setText skips text equal to
            // what the view already shows, which keeps a watcher's own write from being set back
            // into the field it came from.
            TextViewBindingAdapter.setText(this.searchInput, receivedText);
            TextViewBindingAdapter.setText(this.statusText, receivedText);
        }
        if ((dirtyFlags & 4) != 0) {
            // Only the InverseBindingListener slot is filled, so each text change calls the
            // matching watcher and no other callbacks run.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, firstTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.statusText, null, null, null, secondTextWatcher);
        }
    }

    static {
        // Views listed here have ids but no expressions; slots 0 to 2 hold the root and the two
        // bound text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.layout_received_text, 4);
        sViewsWithIds.put(R.id.layout_received, 5);
        sViewsWithIds.put(R.id.text_view_to_received, 6);
        sViewsWithIds.put(R.id.text_view_currency, 7);
        sViewsWithIds.put(R.id.tool_bar, 8);
        sViewsWithIds.put(R.id.toolbar_title, 9);
        sViewsWithIds.put(R.id.layout_received_value, 10);
        sViewsWithIds.put(R.id.input_layout_received_value, 11);
        sViewsWithIds.put(R.id.button_done, 12);
        sViewsWithIds.put(R.id.layout_gray_layer, 13);
    }
}

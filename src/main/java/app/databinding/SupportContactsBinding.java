/*
 * Binds a support-contacts layout to a ProfileViewModel through five observed LiveData: three
 * strings fill three texts and two booleans switch visibility. onFieldChange, setViewModel and
 * invalidateAll only set bits in mDirtyFlags. executeBindings takes and clears those bits,
 * re-reads and re-registers each LiveData whose mask matches, and then writes text and visibility.
 * loading2 switches a group of three texts against the card view, and attendanceVisible shows or
 * hides contentLayout. No layout is included, so this class forwards no work to a child binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.viewmodel.ProfileViewModel;

import br.com.saudeservice.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SupportContactsBinding extends CardSummaryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // With no includes, slots 0 to 5 are tagged views and 6 to 14 are id-table entries, which
        // gives the 15 slots passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.business_hours_title, 6);
        sViewsWithIds.put(R.id.opening_layout, 7);
        sViewsWithIds.put(R.id.img_headset, 8);
        sViewsWithIds.put(R.id.sao_paulo_contact, 9);
        sViewsWithIds.put(R.id.sao_paulo_contact_phone, 10);
        sViewsWithIds.put(R.id.other_regions_contact, 11);
        sViewsWithIds.put(R.id.other_regions_contact_phone, 12);
        sViewsWithIds.put(R.id.whatsapp_contact_phone, 13);
        sViewsWithIds.put(R.id.floating_button_chat, 14);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls in executeBindings: 0 name, 1
        // email, 2 loading2, 3 phone and 4 attendanceVisible.
        switch (localFieldId) {
            case 0 :
                return onChangeSaoPauloContactData((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeOtherRegionsContactData((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeSaoPauloVisibleData((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeWhatsappContactData((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeFloatingButtonVisibleData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSaoPauloContactData(LiveData<String> LiveData, int fieldId) {
        // Only a fieldId of 0 counts. Each handler sets the bit for its own slot (0x1 here, then
        // 0x2, 0x4, 0x8 and 0x10), and that bit selects one read section on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeOtherRegionsContactData(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSaoPauloVisibleData(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWhatsappContactData(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFloatingButtonVisibleData(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public SupportContactsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public SupportContactsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 sizes the observed slots 0 to 4 handled in onFieldChange.
        super(bindingComponent, root, 5
            , (TextView) bindings[6]
            , (CardView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (FloatingActionButton) bindings[14]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[11]
            , (TextView) bindings[12]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            );
        this.contentLayout.setTag(null);
        this.labelText.setTag(null);
        this.footerText.setTag(null);
        this.hintText.setTag(null);
        this.valueText.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer has already set every bit; invalidateAll replaces that with
        // the 0x40 full-refresh bit before the first pass.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x20 belongs to every read mask from 0x61 to 0x70, so a new view model re-reads all
            // five LiveData; a null view model leaves them null and drops the old observers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is in every mask, so the next pass sets all three texts and all the
            // visibilities.
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Starts true and is cleared only for ids other than 1.
        boolean variableSet = true;
        // 1 is the binding id of the viewModel variable
        if (1 == variableId) {
            setViewModel((ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String nameGetValue = null;
        int loading2ViewVISIBLEViewGONE = 0;
        int notLoading2ViewVISIBLEViewGONE = 0;
        String phoneGetValue = null;
        String emailGetValue = null;
        int attendanceVisibleViewVISIBLEViewGONE = 0;
        synchronized(this) {
            // Copying and clearing together under the lock keeps any bit that onFieldChange sets
            // during this pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = this.mViewModel;
        LiveData<String> name = null;
        LiveData<String> email = null;
        LiveData<Boolean> loading2 = null;
        Boolean loading2GetValue = null;
        boolean notLoading2 = false;
        LiveData<String> phone = null;
        LiveData<Boolean> attendanceVisible = null;
        Boolean attendanceVisibleGetValue = null;

        // 0x7f covers flags 0 to 6. Each nested mask joins one LiveData bit with 0x20 and 0x40;
        // for example, 0x64 is loading2 plus the view-model and full-refresh bits.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    name = viewModel.getName();
                }
                // Registering a null LiveData removes any observer that an earlier view model left
                // in slot 0.
                updateLiveDataRegistration(0, name);


                if (name != null) {
                    // read viewModel.name.getValue()
                    nameGetValue = name.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.email
                    email = viewModel.getEmail();
                }
                updateLiveDataRegistration(1, email);


                if (email != null) {
                    // read viewModel.email.getValue()
                    emailGetValue = email.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading2
                    loading2 = viewModel.getLoading2();
                }
                updateLiveDataRegistration(2, loading2);


                if (loading2 != null) {
                    // read viewModel.loading2.getValue()
                    loading2GetValue = loading2.getValue();
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(loading2GetValue)) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading2.getValue()) ? View.VISIBLE : View.GONE
                loading2ViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(loading2GetValue)) ? (View.VISIBLE) : (View.GONE));
                // read !(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading2.getValue()))
                notLoading2 = !(androidx.databinding.ViewDataBinding.safeUnbox(loading2GetValue));
                if((dirtyFlags & 0x64L) != 0) {
                    if(notLoading2) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // The two results are always opposite. loading2 true makes labelText, footerText
                // and hintText VISIBLE and cardView GONE; false or null gives the reverse.
                notLoading2ViewVISIBLEViewGONE = ((notLoading2) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phone
                    phone = viewModel.getPhone();
                }
                updateLiveDataRegistration(3, phone);


                if (phone != null) {
                    // read viewModel.phone.getValue()
                    phoneGetValue = phone.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.attendanceVisible
                    attendanceVisible = viewModel.getAttendanceVisible();
                }
                updateLiveDataRegistration(4, attendanceVisible);


                if (attendanceVisible != null) {
                    // read viewModel.attendanceVisible.getValue()
                    attendanceVisibleGetValue = attendanceVisible.getValue();
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    // A null attendanceVisible also unboxes to false, which leaves
                    // contentLayout GONE.
                    if(androidx.databinding.ViewDataBinding.safeUnbox(attendanceVisibleGetValue)) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.attendanceVisible.getValue()) ? View.VISIBLE : View.GONE
                attendanceVisibleViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(attendanceVisibleGetValue)) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Only the attendanceVisible, view-model and full-refresh bits (0x70) reach
        // contentLayout's visibility.
        if ((dirtyFlags & 0x70L) != 0) {

            this.contentLayout.setVisibility(attendanceVisibleViewVISIBLEViewGONE);
        }
        // labelText shows email, footerText shows name and hintText shows phone. Each text has its
        // own mask, so one LiveData change rewrites only one text.
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, emailGetValue);
        }
        // Example: loading2 emits false and onFieldChange sets 0x4. Of the apply masks only 0x64
        // contains 0x4, so the three texts go GONE and cardView becomes VISIBLE while no text is
        // rewritten.
        if ((dirtyFlags & 0x64L) != 0) {

            // When 0x62 and 0x64 both match, labelText gets its text before its visibility.
            this.labelText.setVisibility(loading2ViewVISIBLEViewGONE);
            this.footerText.setVisibility(loading2ViewVISIBLEViewGONE);
            this.hintText.setVisibility(loading2ViewVISIBLEViewGONE);
            this.cardView.setVisibility(notLoading2ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.footerText, nameGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // A null phone LiveData or a null value leaves hintText with null text.
            TextViewBindingAdapter.setText(this.hintText, phoneGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): viewModel.loading2
        flag 3 (0x8L): viewModel.phone
        flag 4 (0x10L): viewModel.attendanceVisible
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading2.getValue()) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading2.getValue()) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): !(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading2.getValue())) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): !(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading2.getValue())) ? View.VISIBLE : View.GONE
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.attendanceVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.attendanceVisible.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}

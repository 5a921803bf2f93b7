/*
 * Binds a payments screen layout to a SuppliersPaymentsListViewModel. It maps the inflated views
 * into numbered slots, observes five LiveData values of the model, and pushes their current values
 * into the filter chip, the totals area, the fragment container and the totals text. setModel and
 * onFieldChange only set bits in mDirtyFlags and ask for a rebind; executeBindings later takes and
 * clears those bits under the lock and refreshes just the views whose bits are set. Two included
 * child bindings are invalidated, given the lifecycle owner and executed together with this one.
 * Clicks on the empty text and the retry view's action come back into onClick and onRetryClick,
 * which call the model only if one is set.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.CallbackListener;
import app.generated.callback.RetryClickListener;
import app.payments.SuppliersPaymentsListViewModel;
import app.state.LayoutState;
import app.state.ViewStateBindingsKt;

import br.com.saudeservice.R;

public class SupplierPaymentsBinding extends HistoryListBinding implements CallbackListener.ClickListener, RetryClickListener.RetryClickHandler {

    /**
     * Slot table for mapBindings with 17 slots in total: the view in slot 1 includes the chip
     * layout into slot 7, and the view in slot 6 includes the retry layout into slot 8.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids to binding slots 9 to 16, so mapBindings puts those views at the same array
     * indexes the constructor reads below.
     */
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(1, new String[]{"single_filter_chip"}, new int[]{7}, new int[]{R.layout.single_filter_chip});
        INCLUDES.setIncludes(6, new String[]{"error_state_view_retry"}, new int[]{8}, new int[]{R.layout.error_state_view_retry});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.sums_loading_bar, 9);
        VIEWS_WITH_IDS.put(R.id.loading_layout, 10);
        VIEWS_WITH_IDS.put(R.id.suppliers_payments_loading_bar, 11);
        VIEWS_WITH_IDS.put(R.id.suppliers_payment_loading_text, 12);
        VIEWS_WITH_IDS.put(R.id.empty_layout, 13);
        VIEWS_WITH_IDS.put(R.id.text_view_empty_sub_title, 14);
        VIEWS_WITH_IDS.put(R.id.content_layout, 15);
        VIEWS_WITH_IDS.put(R.id.all_suppliers_payments_list, 16);
    }

    // one bit per observed field (0-5), the model variable (6) and a full rebind (7)
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout filterChipLayout;
    @NonNull
    public final ConstraintLayout totalsLoadingLayout;
    @NonNull
    public final ConstraintLayout totalsErrorLayout;
    @NonNull
    public final FrameLayout fragmentContainer;
    @Nullable
    public final ReloadStateBinding errorRetryView;
    /**
     * Built once in the constructor with id 1 and attached to emptyText only on a full rebind.
     */
    @Nullable
    public final View.OnClickListener retryClickListener;
    /**
     * Built once in the constructor with id 2 and handed to the retry view only on a full rebind
     * (bit 0x80).
     */
    @Nullable
    public final kotlin.jvm.functions.Function0<kotlin.Unit> errorRetryHandler;

    /**
     * Inflation entry point: mapBindings fills a 17-entry array from the root using INCLUDES and
     * VIEWS_WITH_IDS, and the array constructor casts each entry by index.
     */
    public SupplierPaymentsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS));
    }

    public SupplierPaymentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 6 as the number of observable local slots, matching field ids 0 to 5 in
        // onFieldChange. The array indexes here must match the slot numbers in the static tables,
        // or these casts throw ClassCastException.
        super(bindingComponent, root, 6
                , (RecyclerView) bindings[16]
                , (ChipStatusBinding) bindings[7]
                , (TextView) bindings[5]
                , (GridLayout) bindings[15]
                , (LinearLayout) bindings[13]
                , (ConstraintLayout) bindings[10]
                , (SwipeRefreshLayout) bindings[0]
                , (ProgressBar) bindings[9]
                , (TextView) bindings[12]
                , (ProgressBar) bindings[11]
                , (TextView) bindings[14]
                , (TextView) bindings[2]
        );
        // Registers the included chip binding as a child of this one; the retry view binding gets
        // the same call once its field is assigned below.
        setContainedBinding(this.filterChip);
        // Clears the binding tags on views that carry bound values, now that the array has been
        // built.
        this.emptyText.setTag(null);
        this.filterChipLayout = (LinearLayout) bindings[1];
        this.filterChipLayout.setTag(null);
        this.totalsLoadingLayout = (ConstraintLayout) bindings[3];
        this.totalsLoadingLayout.setTag(null);
        this.totalsErrorLayout = (ConstraintLayout) bindings[4];
        this.totalsErrorLayout.setTag(null);
        this.fragmentContainer = (FrameLayout) bindings[6];
        this.fragmentContainer.setTag(null);
        this.errorRetryView = (ReloadStateBinding) bindings[8];
        setContainedBinding(this.errorRetryView);
        this.swipeContainer.setTag(null);
        this.totalText.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        retryClickListener = new CallbackListener(this
                , 1);
        // Both listeners hold this binding and an id. onClick and onRetryClick never read the id,
        // because each one serves a single action.
        errorRetryHandler = (new RetryClickListener(this
                , 2));
        // Starts with only the full-rebind bit set, so the first executeBindings reads every value
        // and attaches the listeners.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with the full-rebind bit 0x80, which every mask in executeBindings
     * includes. It then invalidates both child bindings so they rebind as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        filterChip.invalidateAll();
            errorRetryView.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or either child binding does. The
     * check on its own bits uses the same lock as the writers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (filterChip.hasPendingBindings()) {
            return true;
        }
        if (errorRetryView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 9 is accepted here, and it is routed to setModel. Any other id returns
     * false, so the caller knows the layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setModel((SuppliersPaymentsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x40, which is part of every LiveData mask in executeBindings, so the next pass
     * re-reads and re-registers all five model values.
     */
    @Override
    public void setModel(@Nullable SuppliersPaymentsListViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Propagates the owner to both children so their LiveData observers follow the same lifecycle
     * as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        filterChip.setLifecycleOwner(lifecycleOwner);
            errorRetryView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed object in a local slot changes. The slot number picks the handler,
     * and unknown slots return false without causing a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeSummary((LiveData<LayoutState>) object, fieldId);
            case 2 :
                return onChangeText((LiveData<SpannableStringBuilder>) object, fieldId);
            case 3 :
                return onChangeTotal((LiveData<LayoutState>) object, fieldId);
            case 4 :
                return onChangeFooter((LiveData<LayoutState>) object, fieldId);
            case 5 :
                return onChangeFilterChip((ChipStatusBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks only its own slot bit, and only for fieldId 0; any other field id returns
     * false and leaves the flags alone. For example, a new value in slot 2 sets 0x4, and
     * executeBindings then updates only the totals text.
     */
    public final boolean onChangeTitle(LiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is registered in executeBindings with getSuppliersLoadingState. Its bit 0x2 selects
     * the 0xc2 blocks, which pass that LiveData to the chip's status.
     */
    public final boolean onChangeSummary(LiveData<LayoutState> Summary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeText(LiveData<SpannableStringBuilder> Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds getTotalsLoadingState. Its bit 0x8 selects the 0xc8 block that shows or hides
     * the totals loading, error and text views.
     */
    public final boolean onChangeTotal(LiveData<LayoutState> Total, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds getPaymentsFilterState. Its bit 0x10 drives the fragment container's view
     * state.
     */
    public final boolean onChangeFooter(LiveData<LayoutState> Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20, which no mask in executeBindings tests. The rebind it requests still ends in
     * executeBindingsOn for the chip.
     */
    public final boolean onChangeFilterChip(ChipStatusBinding FilterChip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the dirty bits and clears them under the lock. A change that arrives
     * during this pass then sets fresh bits and schedules another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mModel once into a local so the whole pass works on one model. A null model leaves
        // every LiveData and value null.
        SuppliersPaymentsListViewModel model = mModel;
        LayoutState paymentsFilterState = null;
        LiveData<String> FilterLabel = null;
        String FilterLabelGetValue = null;
        LiveData<LayoutState> Total = null;
        LayoutState TotalGetValue = null;
        LiveData<SpannableStringBuilder> Text = null;
        SpannableStringBuilder TextGetValue = null;
        LiveData<LayoutState> Footer = null;
        LayoutState FooterGetValue = null;
        LiveData<LayoutState> PaymentsFilterState = null;

        // 0xdf covers bits 0 to 4 plus 0x40 and 0x80. Each inner mask is 0xc0 plus one slot bit,
        // so a model change or full rebind re-reads all five values, while a single change reads
        // only one. After setModel the flags are 0x40 and all five blocks run; after onChangeText
        // alone they are 0x4 and only the 0xc4 block runs.
        if ((dirtyFlags & 0xdfL) != 0) {

                if ((dirtyFlags & 0xc1L) != 0) {

                        if (model != null) {
                            // read model.FilterLabel
                            FilterLabel = model.getFilterLabel();
                        }
                        // Re-registers the slot on each read so the observer follows the current
                        // model's LiveData. A null argument leaves the slot with nothing to
                        // observe.
                        updateLiveDataRegistration(0, FilterLabel);

                        if (FilterLabel != null) {
                            // read model.FilterLabel.getValue()
                            FilterLabelGetValue = FilterLabel.getValue();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (model != null) {
                            // read model.SuppliersLoadingState
                            Total = model.getSuppliersLoadingState();
                        }
                        updateLiveDataRegistration(1, Total);

                        if (Total != null) {
                            // read model.SuppliersLoadingState.getValue()
                            TotalGetValue = Total.getValue();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (model != null) {
                            // read model.TotalsTextLive
                            Text = model.getTotalsTextLive();
                        }
                        updateLiveDataRegistration(2, Text);

                        if (Text != null) {
                            // read model.TotalsTextLive.getValue()
                            TextGetValue = Text.getValue();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (model != null) {
                            // read model.TotalsLoadingState
                            Footer = model.getTotalsLoadingState();
                        }
                        updateLiveDataRegistration(3, Footer);

                        if (Footer != null) {
                            // read model.TotalsLoadingState.getValue()
                            FooterGetValue = Footer.getValue();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (model != null) {
                            // read model.PaymentsFilterState
                            PaymentsFilterState = model.getPaymentsFilterState();
                        }
                        updateLiveDataRegistration(4, PaymentsFilterState);

                        if (PaymentsFilterState != null) {
                            // read model.PaymentsFilterState.getValue()
                            paymentsFilterState = PaymentsFilterState.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {
                    // The chip receives the LiveData objects themselves, not their current values,
                    // for both its status and its title.
                    this.filterChip.setStatus(Total);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
                    this.filterChip.setTitle(FilterLabel);
        }
        // Listeners are attached only on a full rebind because they are fixed at construction.
        if ((dirtyFlags & 0x80L) != 0) {
                    this.emptyText.setOnClickListener(this.retryClickListener);
                    this.errorRetryView.setRetryAction(this.errorRetryHandler);
        }
        // The same totals loading value is handed to three adapters: the loading layout, the error
        // layout and the totals text.
        if ((dirtyFlags & 0xc8L) != 0) {
                    ViewStateBindingsKt.setShowOnLoading(this.totalsLoadingLayout, FooterGetValue);
                    ViewStateBindingsKt.setShowOnError(this.totalsErrorLayout, FooterGetValue);
                    ViewStateBindingsKt.setShowOnContent(this.totalText, FooterGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                    ViewStateBindingsKt.setViewState(this.fragmentContainer, paymentsFilterState);
        }
        // Sets the text of the same view that setShowOnContent handled above. The text is null
        // when the model or its value is absent.
        if ((dirtyFlags & 0xc4L) != 0) {
                    TextViewBindingAdapter.setText(this.totalText, TextGetValue);
        }
        // Children run after this binding has set their variables, so they use the LiveData passed
        // above in this same pass.
        ViewDataBinding.executeBindingsOn(this.filterChip);
        ViewDataBinding.executeBindingsOn(this.errorRetryView);
    }
    // callback impls
    @Override
    public final kotlin.Unit onRetryClick(int id) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        SuppliersPaymentsListViewModel model = mModel;

        // Reads mModel once and does nothing when no model is set, so a retry before setModel is
        // ignored.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.retryPaymentsList();
        }
        return null;
    }
    @Override
    public final void onClick(int id, View verificationView) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        SuppliersPaymentsListViewModel model = mModel;

        // Same guard for the empty-text click, which asks the model to load the totals again.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.loadPaymentsTotals();
        }
    }
}

/*
 * Abstract binding for a chip paired with a progress bar. Its two bindable LiveData inputs, a
 * title string and a LayoutState, reach subclasses through setTitle and setStatus.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.state.LayoutState;
import com.google.android.material.chip.Chip;

public abstract class ChipStatusBinding extends ViewDataBinding {

    @Bindable
    public LiveData<String> mTitleText;
    @Bindable
    public LiveData<LayoutState> mStatusText;

    @NonNull
    public final Chip chip;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * viewId is passed to the base class as its third argument, the count of locally observed
     * fields.
     */
    public ChipStatusBinding(Object theComponent, View theView, int viewId, Chip chip, ProgressBar
            progressBar) {
        super(theComponent, theView, viewId);
        this.chip = chip;
        this.progressBar = progressBar;
    }

    /**
     * Either input may be null; this abstract signature leaves it to the subclass to decide what
     * null shows.
     */
    public abstract void setTitle(@Nullable LiveData<String> data);

    public abstract void setStatus(@Nullable LiveData<LayoutState> data);

}

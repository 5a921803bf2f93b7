/*
 * Abstract binding that exposes a layout's button, chip group and checkbox as final, non-null
 * fields for callers.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FilterChipsBinding extends ViewDataBinding {

// views
    @NonNull
    public final com.google.android.material.button.MaterialButton button;
    @NonNull
    public final com.google.android.material.chip.ChipGroup chipGroup;
    @NonNull
    public final android.widget.CheckBox checkBox;

    public FilterChipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton button
        , com.google.android.material.chip.ChipGroup chipGroup
        , android.widget.CheckBox checkBox
        , TextView reasonLabel
        , android.widget.TextView title
    ) {
        // The superclass must be built first; the three view fields are then assigned once and,
        // being final, never change afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.chipGroup = chipGroup;
        this.checkBox = checkBox;
    }
}

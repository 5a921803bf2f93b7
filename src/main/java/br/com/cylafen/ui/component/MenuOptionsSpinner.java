/*
 * A Spinner that calls its item-selected listener again when the position already selected is
 * chosen a second time, in addition to the notification for an actual change.
 */
package br.com.cylafen.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class MenuOptionsSpinner extends Spinner {

    public MenuOptionsSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Notifies the listener even when the same position is selected again
    public final void notifyItemSelected(int newPosition, boolean invalidNewSelection) {
        // With no listener set yet there is no one to notify.
        if (invalidNewSelection && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), newPosition, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // Compared before super.setSelection moves the current position, so the check still sees
        // the old selection.
        boolean invalidNewSelection = (position == getSelectedItemPosition());
        super.setSelection(position, animate);
        notifyItemSelected(position, invalidNewSelection);
    }

    @Override
    public void setSelection(int position) {
        // Same order as in the two-argument overload.
        boolean invalidNewSelection = (position == getSelectedItemPosition());
        super.setSelection(position);
        notifyItemSelected(position, invalidNewSelection);
    }
}

/*
 * Shows a date as text styled like a spinner and lets the user change it through a date picker
 * dialog. The constructor seeds the date from the current time plus a year offset. A tap
 * (ACTION_UP in onTouchEvent) calls showDatePicker, and the dialog reports back through onDateSet,
 * which replaces the shared date field and reformats the text. onSaveInstanceState and
 * onRestoreInstanceState carry that Calendar through SavedState, so the chosen date comes back
 * with the view.
 */
package br.com.cylafen.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import br.com.saudeservice.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.res.StyleableAttrs;
import datepicker.DatePickerDialog2;

public class DateField extends TextView implements DatePickerDialog2.OnDateSetListener {

    public static String DATE_PICKER_TAG = "DatePickerFragment";

    public Context context;
    public Calendar date;
    public DatePickerDialog2 datePickerDialog;

    public DateField(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources.Theme theme = context.getTheme();
        TypedValue typedValue = new TypedValue();
        // Borrows the background of the theme's spinner style so the field looks like a dropdown;
        // if nothing resolves, id 0 is passed on, which clears the background.
        theme.resolveAttribute(android.R.attr.spinnerStyle, typedValue, true);
        TypedArray a = context.obtainStyledAttributes(typedValue.resourceId, new int[] { android.R.attr.background });
        int background = a.getResourceId(0, 0);
        a.recycle();
        setBackgroundResource(background);

        // Number of years added to the current date for the initial value
        a = context.obtainStyledAttributes(attrs, StyleableAttrs.DateField, 0, 0);
        int year = a.getInteger(0, 0);
        a.recycle();

        this.context = context;
        this.date = Calendar.getInstance();
        // With an offset of 2 the initial year becomes the current year plus 2; month, day and
        // time of day stay those of now.
        this.date.set(Calendar.YEAR, this.date.get(Calendar.YEAR) + year);
        setText(new Date(this.date.getTimeInMillis()));

        setFocusable(true);
        setClickable(true);
    }

    @Override
    public void onDateSet(DatePickerDialog2 view, int year, int month, int dayOfMonth) {
        // A fresh Calendar replaces the old one instead of mutating it, so a Calendar returned
        // earlier by getDate keeps its value; only year, month (zero-based, as Calendar uses) and
        // day are set, and the time of day is that of the moment of selection.
        this.date = Calendar.getInstance();
        this.date.set(year, month, dayOfMonth);
        setText(new Date(this.date.getTimeInMillis()));
    }

    public final void showDatePicker() {
        // The view's context must be an AppCompatActivity; any other context makes this cast throw
        // ClassCastException.
        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();

        datePickerDialog = DatePickerDialog2.newInstance(
                this,
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTheme(R.style.Theme_CylaFen_Dialog_Alert_DatePicker);
        // Appending the view id keeps fragment tags distinct when several DateFields share one
        // screen.
        datePickerDialog.show(fragmentManager, DATE_PICKER_TAG + getId());
    }

    public Calendar getDate() {
        // Returns the live Calendar, not a copy; changing it alters the stored date without
        // updating the displayed text.
        return date;
    }

    @Override public void onRestoreInstanceState(Parcelable state) {
        // State not produced by onSaveInstanceState is handed to TextView unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // setDate also refreshes the text, so a restored null date would throw here.
        setDate(SavedState.getDate2(ss));
    }

    @Override public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        SavedState ss = new SavedState(superState);
        SavedState.setDate2(ss, getDate());

        return ss;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        // ACTION_DOWN must be consumed, or the ACTION_UP that opens the picker would not be
        // delivered to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                result = true;
                break;
            case MotionEvent.ACTION_UP:
                result = true;
                showDatePicker();
                break;
        }
        // The non-short-circuit | makes super.onTouchEvent run for every event, keeping TextView's
        // own press and click handling.
        return result | super.onTouchEvent(event);
    }

    public void setDate(Calendar date) {
        this.date = date;
        setText(new Date(this.date.getTimeInMillis()));
    }

    public void setText(Date date) {
        // Two-digit day, full month name and four-digit year, in the device's default locale.
        setText(new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(date));
    }

    public static class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public Calendar date;

        public static Calendar getDate2(SavedState ss) {
            return ss.date;
        }

        public static Calendar setDate2(SavedState ss, Calendar date) {
            ss.date = date;
            return ss.date;
        }

        @Override public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            // The Calendar goes in right after the super state; the SavedState(Parcel) constructor
            // must read it back in that same position.
            out.writeValue(date);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);

            date = (Calendar) in.readValue(null);
        }
    }
}

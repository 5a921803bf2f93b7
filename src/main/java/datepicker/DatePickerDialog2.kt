package datepicker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment

/**
 * A date picker shown as a dialog fragment, starting at the given date (month 0-based, as in
 * Calendar), that hands the chosen date to its listener.
 */
class DatePickerDialog2 : DialogFragment() {

    interface OnDateSetListener {
        fun onDateSet(view: DatePickerDialog2, year: Int, month: Int, dayOfMonth: Int)
    }

    private var listener: OnDateSetListener? = null
    private var year = 0
    private var month = 0
    private var dayOfMonth = 0

    @StyleRes
    private var themeResId = 0

    fun setTheme(@StyleRes themeResId: Int) {
        this.themeResId = themeResId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the picker has lost the field that opened it and closes.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        DatePickerDialog(requireContext(), themeResId, { _, year, month, dayOfMonth ->
            listener?.onDateSet(this, year, month, dayOfMonth)
        }, year, month, dayOfMonth)

    companion object {
        @JvmStatic
        fun newInstance(listener: OnDateSetListener, year: Int, month: Int, dayOfMonth: Int) =
            DatePickerDialog2().apply {
                this.listener = listener
                this.year = year
                this.month = month
                this.dayOfMonth = dayOfMonth
            }
    }
}

/*
 * Rewrites the watched field after each edit: dots become commas, text from a second comma onward
 * is dropped, at most two digits follow the comma, and the cursor goes to the end.
 */
package br.com.cylafen.features.receivables

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

// Keeps the value input as a decimal with a comma and at most two fraction digits
class DecimalTextWatcher internal constructor(val text: EditText) : TextWatcher {
    /**
     * Each setText runs this watcher again on the new text, while every check here reads the old
     * text. For example, '1.234' becomes '1,234', and that re-entry cuts it to '1,23'.
     */
    override fun afterTextChanged(editable: Editable?) {
        val charSequence = editable.toString()
        if (charSequence.indexOf(".", 0) != -1)
            text.setText(charSequence.replace(".", ","))
        var pos = charSequence.indexOf(",", 0)
        if (pos != -1) {
            if (charSequence.length > pos + 3)
                text.setText(charSequence.substring(0, pos + 3))
            pos = charSequence.indexOf(",", pos + 1)
            if (pos != -1)
                text.setText(charSequence.substring(0, pos))
        }
        text.setSelection(text.text.length)
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

    }
}

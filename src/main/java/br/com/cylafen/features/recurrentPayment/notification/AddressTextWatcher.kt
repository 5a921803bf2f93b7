/*
 * Formats a phone number in an EditText as the user types: each insertion strips formatting,
 * applies formatPhone, writes the text back and moves the cursor to the end, while a flag keeps
 * the watcher from reacting to its own setText.
 */
package br.com.cylafen.features.recurrentPayment.notification

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.extensions.formatPhone
import app.extensions.removeFormatting

class AddressTextWatcher(
    private val editText: EditText,
) : TextWatcher {

    // Set for deletions and for the change caused by this watcher's own setText
    private var skipNextChange: Boolean = false

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        var number = s.toString().removeFormatting()
        // Deletions (count 0) are left unformatted, so the user can erase characters freely.
        if (count == 0) skipNextChange = true
        if (skipNextChange) {
            skipNextChange = false
            return
        } else {
            number = number.formatPhone()
            // Absorbs the nested onTextChanged call that the setText below triggers.
            skipNextChange = true
            editText.setText(number)
            editText.setSelection(number.length)
        }
    }

    override fun afterTextChanged(editable: Editable) {}
}

/*
 * Installs text watchers that reformat an EditText's content as the user types: a date mask that
 * inserts a slash after the second character, and a money mask that rebuilds the whole field from
 * its digits on every change. Both masks do their work in onTextChanged, replace the text with
 * setTextKeepState and then move the cursor to the end of the new text.
 */
package app.extensions

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.widget.EditText

import br.com.saudeservice.R

fun EditText.addDateMask() {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val sequenceLength = s.toString().length
            // Fires only when an insertion leaves three characters. For example, typing "1", "2"
            // and "3" gives "123", which becomes "12/3" with the cursor after it.
            if (before == 0 && sequenceLength == 3) {
                val formattedDate =
                    "${s!!.subSequence(0, 2)}/${s.subSequence(2, s.length)}"
                setTextKeepState(formattedDate)
                Selection.setSelection(text, formattedDate.length)
            } else if (start == 3) {
                setTextKeepState(s?.removeSuffix("/"))
            }
        }
    })
}

fun EditText.addMoneyMask(withCurrency: Boolean = false) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The listener is detached while the text is replaced, so setTextKeepState does not
            // re-enter onTextChanged and format the already formatted string a second time.
            removeTextChangedListener(this)
            val formattedString = formatValue(s)
            setTextKeepState(formattedString)
            Selection.setSelection(text, formattedString.length)
            addTextChangedListener(this)
        }

        // Keeps only the digits and formats them as an amount with two decimal places
        private fun formatValue(s: CharSequence?): String {
            val noDotsString = s.toString().replace(Regex("[^\\d]"), "")
            val stringBuilder = StringBuilder(noDotsString)
            // Leading zeros are stripped only while more than three digits remain, and short input
            // is then left-padded to three digits. So "5" becomes "005" and then "0,05", and
            // "00123" becomes "123" and then "1,23".
            while (stringBuilder.length > 3 && stringBuilder[0] == '0') {
                stringBuilder.deleteCharAt(0)
            }
            while (stringBuilder.length < 3) {
                stringBuilder.insert(0, '0')
            }
            stringBuilder.insert(stringBuilder.length - 2, ',')
            // A single thousands dot is inserted once the text is longer than six characters, e.g.
            // "123456" becomes "1234,56" and then "1.234,56". Longer amounts get no further dots,
            // so "123456789" ends as "1234.567,89".
            if (stringBuilder.length > 6) {
                stringBuilder.insert(stringBuilder.length - 6, ".")
            }
            var formattedValue = stringBuilder.toString()
            if (withCurrency) {
                val currentBaseCurrency = context.getString(R.string.money_BRL)
                formattedValue = "$currentBaseCurrency $formattedValue"
            }
            return formattedValue
        }
    })
}

package app.extensions

import android.content.Context
import android.preference.PreferenceManager

object InputValidator {

    private val emailPattern = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")

    /** A null pattern (a brand with no security code rule) sets no constraint. */
    fun matches(value: String?, pattern: String?): Boolean = value != null && (pattern == null || Regex(pattern).matches(value))

    fun isValidEmail(email: String?): Boolean = email != null && emailPattern.matches(email.trim())

    /**
     * Letters (accented ones too), spaces, apostrophes, dots and hyphens, starting with a letter,
     * at least two characters.
     */
    fun isValidName(name: String?): Boolean =
        name != null && name.trim().length >= 2 && Regex("\\p{L}[\\p{L}' .-]*").matches(name.trim())

    /**
     * An optional name: empty is valid, otherwise it must be a valid name.
     */
    fun isValid(name: String?): Boolean = name.isNullOrEmpty() || isValidName(name)

    fun isValidNumber(text: String?): Boolean = text != null && Regex("\\d+").matches(text)

    /**
     * A decimal with a dot and at most two decimal places, such as "10", "10.5" or "10.50".
     */
    fun isValidDecimal(text: String?): Boolean = text != null && Regex("\\d+(\\.\\d{1,2})?").matches(text)

    fun isValidComparison(initial: String?): Boolean = !initial.isNullOrBlank()

    fun isValidInput(text: String?): Boolean = !text.isNullOrBlank()

    /**
     * A phone number with area code: 10 or 11 digits once the mask is removed.
     */
    fun isValidPhone(phone: String?): Boolean = phone != null && CurrencyParser.digitsOnly(phone).length in 10..11

    fun isInvalidPhone(phone: String?): Boolean = !isValidPhone(phone)

    /**
     * Luhn check over 13 to 19 digits.
     */
    fun isValidCardNumber(number: String?): Boolean {
        val digits = number?.replace(" ", "") ?: return false
        if (!Regex("\\d{13,19}").matches(digits)) return false
        val sum = digits.reversed().mapIndexed { index, c ->
            val d = c - '0'
            if (index % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum()
        return sum % 10 == 0
    }

    /**
     * With an expected pattern the code must match it; without one it must have 3 or 4 digits.
     */
    fun isInvalidSecurityCode(code: String, expected: String?): Boolean =
        !Regex(expected ?: "\\d{3,4}").matches(code)

    /**
     * A CPF (11 digits) or CNPJ (14 digits) with the right check digits is valid; anything else,
     * masked or not, is invalid.
     */
    fun isInvalidDocument(document: String?): Boolean {
        val digits = document?.let { CurrencyParser.digitsOnly(it) } ?: return true
        return when (digits.length) {
            11 -> !checkDigitsMatch(digits, 9, (10 downTo 2).toList()) || !checkDigitsMatch(digits, 10, (11 downTo 2).toList())
            14 -> !checkDigitsMatch(digits, 12, listOf(5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2)) ||
                !checkDigitsMatch(digits, 13, listOf(6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2))
            else -> true
        } || digits.all { it == digits[0] }
    }

    fun isValidEmailOrDocument(text: String?): Boolean = isValidEmail(text) || !isInvalidDocument(text)

    /**
     * A pinpad is configured once its connection type is stored.
     */
    fun isPinpadConfigured(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).contains("br.com.cylafen.PREFERENCE_PINPAD_CONNECTION")

    private fun checkDigitsMatch(digits: String, position: Int, weights: List<Int>): Boolean {
        val sum = weights.indices.sumOf { (digits[it] - '0') * weights[it] }
        val rest = sum % 11
        val expected = if (rest < 2) 0 else 11 - rest
        return digits[position] - '0' == expected
    }
}

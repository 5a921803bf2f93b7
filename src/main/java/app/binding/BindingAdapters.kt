/*
 * Data-binding adapters that let layout XML attributes animate or set images, format currency and
 * date text, toggle visibility, and push lists into a RecyclerView adapter. The generated binding
 * code calls them with the attribute values, and each function acts only on the view it receives.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.base.BaseAbstractAdapter
import app.extensions.formatFullDate
import app.extensions.toCurrencyAmountNoSymbol
import app.extensions.toCurrencyString
import br.com.saudeservice.R

@BindingAdapter("animateDrawableVector")
fun bindAnimatedVector(view: ImageView, @DrawableRes resourceId: Int): Unit? {
    // Returns null and leaves the current image in place when no animated vector can be built from
    // the resource; otherwise it shows and starts the animation and returns Unit.
    val animatedVectorDrawable = AnimatedVectorDrawableCompat.create(view.context, resourceId) ?: return null
    view.setImageDrawable(animatedVectorDrawable)
    animatedVectorDrawable.start()
    return Unit
}

@BindingAdapter("currencyWithoutSymbol")
fun bindCurrencyWithoutSymbol(view: TextView, value: String) {
    view.setText(value.toCurrencyAmountNoSymbol())
}

@BindingAdapter("fullDate")
fun bindFullDate(view: TextView, date: String) {
    view.text = date.formatFullDate(view.context)
}

@BindingAdapter("installmentNumber", "installmentValue", requireAll = true)
fun bindInstallments(view: TextView, installmentsNumber: String?, installmentValue: String?) {
    // The text is hidden when either value is null or blank, or when the count is 0 or less (for
    // example "0"). Non-numeric text such as "3x" makes Integer.valueOf throw
    // NumberFormatException.
    if (installmentsNumber.isNullOrBlank() || installmentValue.isNullOrBlank() || Integer.valueOf(installmentsNumber) <= 0) {
        view.visibility = View.GONE
        return
    }

    view.text = view.context.getString(
        R.string.finished_sale_value, installmentsNumber, installmentValue.toCurrencyString()
    )
    // Visibility is set back to VISIBLE explicitly because an earlier call on the same view may
    // have set it to GONE.
    view.visibility = View.VISIBLE
}

@BindingAdapter("isInvisible")
fun bindInvisible(view: View, invisible: Boolean) {
    // INVISIBLE keeps the view's layout space, unlike the GONE used by bindVisible.
    view.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

@BindingAdapter("isVisible")
fun bindVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

@BindingAdapter("imgFromId")
fun bindImageFromId(imageView: ImageView, @DrawableRes id: Int?) {
    // A null id leaves the existing image unchanged.
    id?.let {
        imageView.setImageResource(it)
    }
}

@Suppress("UNCHECKED_CAST")
@BindingAdapter("items")
fun <T, A : BaseAbstractAdapter<T>> bindItems(recyclerView: RecyclerView, list: List<T>?) {
    // The RecyclerView's adapter must be set before this binding runs; otherwise an
    // IllegalArgumentException is thrown.
    val adapter = recyclerView.adapter as? BaseAbstractAdapter<T>
        ?: throw IllegalArgumentException("O adapter da recyclerView deve ser um BaseAbstractAdapter")
    adapter.updateItems(list)
}

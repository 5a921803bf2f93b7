/*
 * Compound card that inflates single_info_card into itself and takes its title, value and value
 * colour from SingleInfoCard XML attributes. Setters can change both texts later.
 */
package br.com.cylafen.ui.component.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import br.com.saudeservice.R

class SingleInfoCard(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    /**
     * The lazy lookups first run inside init, after the inflate, so the TextViews exist by then.
     */
    private val titleTextView by lazy { findViewById<TextView>(R.id.singleInfoTitle) }
    private val valueTextView by lazy { findViewById<TextView>(R.id.singleInfoValue) }

    init {
        LayoutInflater.from(context).inflate(R.layout.single_info_card, this)
        val array = context.obtainStyledAttributes(attr, R.styleable.SingleInfoCard)
        // The styleable entries are read by index: 0 is the title, 1 the value colour and 2 the
        // value. The colour falls back to black_secondary when unset.
        titleTextView.text = array.getString(0)
        valueTextView.text = array.getString(2)
        valueTextView.setTextColor(array.getColor(1,
                resources.getColor(R.color.black_secondary)))

        // The TypedArray is recycled once every attribute has been read, so it must not be used
        // afterwards.
        array.recycle()
    }

    fun setTitleText(text: String?) {
        titleTextView.text = text
    }

    fun setValueText(text: String?) {
        valueTextView.text = text
    }

}

/*
 * Plain FrameLayout that inflates empty_card_view into itself. It has no state handling and no
 * presenter.
 */
package app.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import br.com.saudeservice.R

class EmptyCardView (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.empty_card_view, this)
    }
}

/*
 * Switches a screen between content, error, loading and empty sections from a single LayoutState.
 * applyLayoutState does this inside a container, and viewState binds it to an attribute. The three
 * showOn adapters toggle the bound view itself instead.
 */
package app.state

import android.view.View
import androidx.databinding.BindingAdapter
import br.com.saudeservice.R

/**
 * Looks up the four sections by id in this view and its descendants, and the safe calls skip any
 * that are missing. Only the section matching state becomes VISIBLE, so a null state hides all
 * four.
 */
fun View.applyLayoutState(state: LayoutState?) {
    val errorLayout = findViewById<View>(R.id.error_layout)
    val contentLayout = findViewById<View>(R.id.content_layout)
    val loadingLayout = findViewById<View>(R.id.loading_layout)
    val emptyLayout = findViewById<View>(R.id.empty_layout)
    contentLayout?.visibility =
        if (state == LayoutState.ContentLayout) View.VISIBLE else View.GONE
    errorLayout?.visibility =
        if (state == LayoutState.ErrorLayout) View.VISIBLE else View.GONE
    loadingLayout?.visibility =
        if (state == LayoutState.LoadingLayout) View.VISIBLE else View.GONE
    emptyLayout?.visibility =
        if (state == LayoutState.EmptyLayout) View.VISIBLE else View.GONE
}

@BindingAdapter("viewState")
fun setViewState(view: View, state: LayoutState?) {
    view.applyLayoutState(state)
}

@BindingAdapter("showOnError")
fun setShowOnError(view: View, state: LayoutState?) {
    view.visibility = if (state == LayoutState.ErrorLayout) View.VISIBLE else View.GONE
}

@BindingAdapter("showOnLoading")
fun setShowOnLoading(view: View, state: LayoutState?) {
    view.visibility = if (state == LayoutState.LoadingLayout) View.VISIBLE else View.GONE
}

@BindingAdapter("showOnContent")
fun setShowOnContent(view: View, state: LayoutState?) {
    view.visibility = if (state == LayoutState.ContentLayout) View.VISIBLE else View.GONE
}

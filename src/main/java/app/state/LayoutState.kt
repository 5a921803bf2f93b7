/*
 * Four mutually exclusive layouts; ViewStateBindings shows the one that matches the current value.
 */
package app.state

sealed class LayoutState {
    object ContentLayout : LayoutState()
    object EmptyLayout : LayoutState()
    object ErrorLayout : LayoutState()
    object LoadingLayout : LayoutState()
}

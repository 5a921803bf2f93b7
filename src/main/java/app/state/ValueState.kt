/*
 * Display state for a value; only Content carries a hideValue flag, and that flag is mutable.
 */
package app.state

sealed class ValueState {
    object ErrorState : ValueState()
    data class Content(var hideValue: Boolean) : ValueState()
    object EmptyState : ValueState()
}

/*
 * Two singleton states that tell whether a list has items or none.
 */
package app.state

sealed class ListState {
    object LoadedList : ListState()
    object EmptyList : ListState()
}

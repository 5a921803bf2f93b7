/*
 * Three named positions: at the beginning, in the middle, or after a dot.
 */
package app.input

enum class DotPosition {
    BEGINNING,
    MIDDLE,
    AFTER_DOT
}

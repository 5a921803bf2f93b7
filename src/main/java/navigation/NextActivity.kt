package navigation

/**
 * Where the splash screen goes next.
 */
sealed class NextActivity {
    object Main : NextActivity()
    object Login : NextActivity()
}

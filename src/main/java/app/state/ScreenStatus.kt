package app.state

/**
 * [ScreenStatus] represents a state of the current screen
 */

sealed class ScreenStatus {
    /**
     * These are read by the showOnSuccess, showOnStart and showOnError binding adapters.
     */
    object SuccessStatus : ScreenStatus()
    object LoadingStatus : ScreenStatus()
    object FailureStatus : ScreenStatus()
}

package app.state

/**
 * [LoadState] represents the state of a process: [IdleState], [SuccessState] or [FailureState].
 */

sealed class LoadState {
    /**
     * Singleton objects, so states are compared with == by identity.
     */
    object IdleState : LoadState()
    object SuccessState : LoadState()
    object FailureState : LoadState()
}

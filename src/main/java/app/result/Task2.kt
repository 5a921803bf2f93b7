package app.result

/**
 * Interface representing a single task.
 */
interface Task2 {
    /**
     * Receives the block to run.
     */
    fun execute(block: () -> Unit)
}

/*
 * An unchecked RuntimeException that carries another Throwable as its cause.
 */
package rx

class WrappedException (e: Throwable) : RuntimeException(e)

/*
 * Returns the larger of two comparable values, or the first on ties.
 */
package app.ordering

class Maximum : Ordering() {
  companion object {
    @JvmStatic
    fun <T : Comparable<@kotlin.UnsafeVariance T>> max(a: T, b: T): T {
      if (a < b) return b
      return a
    }
  }
}

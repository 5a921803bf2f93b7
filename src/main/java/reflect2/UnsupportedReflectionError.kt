/*
 * An Error, not an Exception, raised for declarations reflection cannot handle.
 */
package reflect2

class UnsupportedReflectionError(message: String) : Error(message)

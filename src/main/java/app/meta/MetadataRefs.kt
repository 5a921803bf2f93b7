/*
 * Holds a shared Metadata class reference and a shared lock object.
 */
package app.meta

object MetadataRefs {
    @JvmField
    val metadataClass: Class<Metadata> =  Metadata::class.java

    @JvmField
    val lock = Any()
}

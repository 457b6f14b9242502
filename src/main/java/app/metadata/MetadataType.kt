/*
 * Holds a type description made of flags, a classifier, optional outer and abbreviated types, a
 * flexibility, an argument list and annotation builders, with value equality over all of them.
 */
package app.metadata

import app.metadata.annotations.AnnotationBuilder
import app.metadata.registry.Registry
import app.util2.SupportUtils

class MetadataType(var flags: Int) {
    /**
     * Must be assigned before equals or hashCode runs, since both read it and an unset lateinit
     * throws.
     */
    lateinit var classifier: SupportUtils
    var outerType: MetadataType? = null
    var abbreviatedType: MetadataType? = null
    var flexibility: Flexibility? = null
    val arguments: ArrayList<Any?> = ArrayList(0)
    /**
     * One fresh builder is created per entry of Registry.annotationTypes() at construction.
     */
    val annotations: List<AnnotationBuilder> = Registry.annotationTypes().map { AnnotationBuilder() }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Exact class match, so a subclass instance never equals a base instance.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as MetadataType
        return flags == other.flags && classifier == other.classifier && arguments == other.arguments &&
                abbreviatedType == other.abbreviatedType && outerType == other.outerType &&
                flexibility == other.flexibility && annotations == other.annotations
    }

    override fun hashCode(): Int {
        // Uses only flags, classifier and arguments, all of which equals also compares, so equal
        // objects hash alike; e.g. classifier hash 2, flags 1, arguments hash 5 gives (2 + 31) *
        // 31 + 5 = 1028.
        return arguments.hashCode() + (classifier.hashCode() + flags * 31) * 31
    }
}

/*
 * Collects a serial descriptor's elements as parallel lists indexed by insertion order. Each
 * addElement call appends one name, its descriptor, an empty annotation list and a false optional
 * flag, so the lists stay the same length. The name set rejects a duplicate with
 * IllegalArgumentException before anything is appended.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import java.util.ArrayList
import java.util.HashSet

internal class DescriptorBuilder(val serialName: String) {
    var annotations: List<Annotation> = emptyList()
    val elementNames = ArrayList<String>()
    val elementNameSet = HashSet<String>()
    val elementDescriptors = ArrayList<SerialDescriptor>()
    val elementAnnotations = ArrayList<List<Annotation>>()
    val elementOptionals = ArrayList<Boolean>()

    fun addElement(elementName: String, descriptor: SerialDescriptor) {
        val annotations = emptyList<Annotation>()
        require(elementNameSet.add(elementName)) { "Element with name '$elementName' is already registered in $serialName" }
        elementNames.add(elementName)
        elementDescriptors.add(descriptor)
        elementAnnotations.add(annotations)
        elementOptionals.add(false)
    }
}

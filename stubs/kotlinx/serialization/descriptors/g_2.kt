// Stand-in for the obfuscated name kotlinx.serialization.descriptors.g_2: SerialDescriptor as the JSON path
// merged into app.resources.ResourceHelper (kind 9) reads it: f() is its kind, d(index) an element's name.
package kotlinx.serialization.descriptors

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi

@OptIn(ExperimentalSerializationApi::class, SealedSerializationApi::class)
interface g_2 : SerialDescriptor {
    fun f(): SerialKind = kind

    fun d(index: Int): String = getElementName(index)
}

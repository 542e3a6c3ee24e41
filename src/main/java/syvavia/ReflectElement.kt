/*
 * Wraps a z_2 as an a0_2. toString prefixes the wrapped element with this class's full name.
 */
package syvavia

import kotlin.reflect.jvm.internal.impl.descriptors.a0_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.z_2

class ReflectElement(val javaElement: z_2) : a0_2 {

    override fun toString(): String {
        return "${ReflectElement::class.java.name}: $javaElement"
    }
}

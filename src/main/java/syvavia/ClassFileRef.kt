/*
 * Pairs a Java class with its ClassMetadata and derives the class file path. Identity depends only
 * on the class, so refs that differ only in source are equal.
 */
package syvavia

import kotlin.reflect.jvm.internal.impl.load.kotlin.u_2
import metadata.ClassMetadata

class ClassFileRef(val javaClass: Class<*>, val source: ClassMetadata) : u_2 {
    fun classFilePath(): String {
        // For example, a.b.Outer$Inner becomes a/b/Outer$Inner.class.
        return javaClass.name.replace('.', '/') + ".class"
    }

    override fun equals(other: Any?): Boolean {
        return other is ClassFileRef && javaClass == other.javaClass
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "${ClassFileRef::class.java.name}: $javaClass"
    }
}

// Stand-in for an R8-renamed library type: kotlin-reflect's ReflectJavaElement under its shrunk name.
package kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure

typealias z_2 = ReflectJavaElement

// Stand-in for an R8-renamed library type: kotlin-reflect's KotlinType under its shrunk name.
package kotlin.reflect.jvm.internal.impl.types

typealias E_2 = KotlinType

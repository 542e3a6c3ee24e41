// Stand-in for an R8-renamed library type: androidx.lifecycle.LifecycleOwner under its shrunk name.
package androidx.lifecycle

typealias B_2 = LifecycleOwner

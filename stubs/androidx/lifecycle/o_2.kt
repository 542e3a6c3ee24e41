// Stand-in for an R8-renamed library type: androidx.lifecycle.Lifecycle.Event under its shrunk name.
package androidx.lifecycle

typealias o_2 = Lifecycle.Event

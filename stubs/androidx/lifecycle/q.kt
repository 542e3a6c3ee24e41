// Stand-in for an R8-renamed library type: androidx.lifecycle.Lifecycle under its shrunk name.
package androidx.lifecycle

typealias q = Lifecycle

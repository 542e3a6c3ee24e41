// Stand-in for an R8-renamed library type: androidx.lifecycle.ViewModelStoreOwner.
package androidx.lifecycle

typealias n0_2 = ViewModelStoreOwner

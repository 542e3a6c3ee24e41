// Stand-in for an R8-renamed library type: androidx.lifecycle.HasDefaultViewModelProviderFactory under its shrunk name.
package androidx.lifecycle

typealias k_2 = HasDefaultViewModelProviderFactory

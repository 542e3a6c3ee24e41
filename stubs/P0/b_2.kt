// Stand-in for an R8-renamed library type: androidx.lifecycle.viewmodel.CreationExtras under its shrunk name.
package P0

typealias b_2 = androidx.lifecycle.viewmodel.CreationExtras

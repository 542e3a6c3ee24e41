// Stand-in for AppCompat's TintInfo (a tint list and mode) under the name the code gives it,
// tinting.TintState. A typealias: the real TintInfo passes as it is.
package tinting

typealias TintState = androidx.appcompat.widget.TintInfo

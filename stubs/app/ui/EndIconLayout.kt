// Stand-in for Material's EndCompoundLayout (package-private in com.google.android.material.textfield) under the
// name that the merged end-icon delegate cache in app.ui.ProtoWriter (kind 0) gives it; the cache only keeps it,
// so only the type is here.
package app.ui

interface EndIconLayout

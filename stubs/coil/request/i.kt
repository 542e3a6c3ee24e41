// Stand-in for an R8-renamed library type: coil's ImageRequest under its shrunk name. ImageRequest is
// final and coil makes its instances, so this is an alias; its members are read under their real names.
package coil.request

typealias i = ImageRequest

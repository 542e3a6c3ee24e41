// Stand-in for an R8-renamed library type: coil's ErrorResult under its shrunk name.
package coil.request

typealias d_2 = ErrorResult

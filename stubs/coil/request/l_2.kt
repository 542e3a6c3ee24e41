// Stand-in for an R8-renamed library type: coil's NullRequestDataException under its shrunk name.
package coil.request

typealias l_2 = NullRequestDataException

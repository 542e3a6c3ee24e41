// Stand-in for an R8-renamed library type: Compose foundation's RoundedCornerShape under its shrunk name.
package u

typealias d_2 = androidx.compose.foundation.shape.RoundedCornerShape

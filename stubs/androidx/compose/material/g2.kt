// Stand-in for an R8-renamed library type: androidx.compose.material.Shapes under its shrunk name. Part of the
// Compose bridge; the code reads the real class's own members.
package androidx.compose.material

typealias g2 = Shapes

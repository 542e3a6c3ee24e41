// Stand-in for foundation's CornerBasedShape under the name the lowered code gives it, shapes.CornerShape
// (a material surface's shape, such as Shapes.medium). A typealias: the real shapes pass as they are.
package shapes

typealias CornerShape = androidx.compose.foundation.shape.CornerBasedShape

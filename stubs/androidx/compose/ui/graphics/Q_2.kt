// Stand-in for the obfuscated name androidx.compose.ui.graphics.Q_2: the graphics-layer scope
// (GraphicsLayerScope, whose implementation ReusableGraphicsLayerScope is internal to Compose) as
// the lowered code casts it. Part of the Compose bridge. Its one called member q(Float) is one of
// the scope's float properties; the call site (a drag handle's layer, with the drag progress) does
// not show which, and nothing constructs that lambda.
package androidx.compose.ui.graphics

interface Q_2 : GraphicsLayerScope {
    fun q(value: Float)
}

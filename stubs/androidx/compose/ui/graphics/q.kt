// Stand-in for the obfuscated name androidx.compose.ui.graphics.q: ShaderBrush(shader), as the inlined vector parser
// makes a brush from a gradient shader. Part of the Compose bridge: a function of that name hands on to the real
// ShaderBrush.
package androidx.compose.ui.graphics

fun q(shader: android.graphics.Shader): Brush = ShaderBrush(shader)

// Stand-in for the obfuscated name androidx.compose.ui.layout.l_2: ContentScale's companion constants as lowered
// code reads them. Part of the Compose bridge: a is the first of them, ContentScale.Crop.
package androidx.compose.ui.layout

object l_2 {
    @JvmField
    val a: ContentScale = ContentScale.Crop
}

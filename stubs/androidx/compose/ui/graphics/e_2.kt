// Stand-in for the obfuscated name androidx.compose.ui.graphics.e_2: AndroidImageBitmap(bitmap), as lowered code
// wraps a contact's photo for Image. Part of the Compose bridge: a function of that name hands on to the real
// asImageBitmap.
package androidx.compose.ui.graphics

fun e_2(bitmap: android.graphics.Bitmap): ImageBitmap = bitmap.asImageBitmap()

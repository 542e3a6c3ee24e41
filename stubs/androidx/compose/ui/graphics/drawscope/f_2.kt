// Stand-in for an R8-renamed library type: androidx.compose.ui.graphics.drawscope.DrawScope under its shrunk name
// (the receiver of draw lambdas). Part of the Compose bridge; the name stands for the real interface.
package androidx.compose.ui.graphics.drawscope

typealias f_2 = DrawScope

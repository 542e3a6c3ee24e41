// Stand-in for an R8-renamed library class: CreationExtras.Empty under a shrunk name.
package P0

import androidx.lifecycle.viewmodel.CreationExtras

object a_2 {
    /** CreationExtras.Empty */
    @JvmField
    val b: CreationExtras = CreationExtras.Empty
}

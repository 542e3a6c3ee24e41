// Stand-in for an R8-renamed library type: androidx.lifecycle.ViewModelProvider under its shrunk
// name, with the shrunk getter the code calls (o = get(key, modelClass)). The real provider does
// the work.
package V5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

open class d_2(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) :
    ViewModelProvider(store, factory, extras) {
    /** get(key, modelClass) */
    fun <T : ViewModel> o(modelClass: KClass<T>, key: String): T = get(key, modelClass)
}

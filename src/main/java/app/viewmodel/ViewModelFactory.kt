/*
 * A ViewModelProvider.Factory singleton that ignores the creation extras and builds every
 * ViewModel through ViewModelInstantiator.newInstance, passing the Java class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import creation.ViewModelInstantiator
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return ViewModelInstantiator.newInstance(modelClass.java)
    }
}

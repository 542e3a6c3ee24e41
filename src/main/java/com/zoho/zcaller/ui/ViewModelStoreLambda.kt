package com.zoho.zcaller.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// Supplies the activity's store to its viewModels() delegate.
class ViewModelStoreLambda(private val viewModelsOwner: ComponentActivity) : () -> ViewModelStore
{
    // Returns the activity's own store, so its view models survive configuration changes along
    // with it.
    override fun invoke(): ViewModelStore = viewModelsOwner.viewModelStore
}

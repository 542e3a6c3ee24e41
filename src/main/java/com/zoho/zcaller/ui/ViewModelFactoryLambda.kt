package com.zoho.zcaller.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default factory to its viewModels() delegate.
class ViewModelFactoryLambda(private val viewModelsOwner: ComponentActivity) : () -> ViewModelProvider.Factory
{
    // The factory is read each time this is invoked. Nothing is cached here.
    override fun invoke(): ViewModelProvider.Factory = viewModelsOwner.defaultViewModelProviderFactory
}

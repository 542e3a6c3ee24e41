package com.zoho.zcaller.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the given extras, falling back to the activity's defaults.
class ViewModelCreationExtrasLambda(private val extrasProducer: (() -> CreationExtras?)?, private val viewModelsOwner: ComponentActivity) : () -> CreationExtras
{
    override fun invoke(): CreationExtras
    {
        // The activity's default extras are used both when there is no producer and when the
        // producer returns null.
        return extrasProducer?.invoke() ?: viewModelsOwner.defaultViewModelCreationExtras
    }
}

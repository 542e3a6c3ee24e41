/*
 * Used as a no-argument function, it fetches the activity's FeedbackViewModel from its
 * ViewModelStore and creates it with the activity's default factory and creation extras if the
 * store has none under the key.
 */
package com.zoho.apptics.feedback.ui

import androidx.lifecycle.ViewModelProvider

internal class ViewModelProviderLambda(private val activity: IZAFeedbackDiagnosticsActivity):Function0<FeedbackViewModel> {
    override fun invoke(): FeedbackViewModel {
        val provider = ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        )
        val modelClass = FeedbackViewModel::class
        // The qualified name is null only for local or anonymous classes, which cannot form a
        // stable key.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Stored under the provider's default key for the class
        return provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass]
    }

}

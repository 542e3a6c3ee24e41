/*
 * Creates view models by reflection for one of three action types, recorded by whichever public
 * constructor was used. For each type it first looks up a static INSTANCE on a class named by a
 * fixed string and uses it if found. Otherwise it casts the given target to the matching
 * interface. The model class is then built through its one-argument constructor taking that
 * interface.
 */
package com.zoho.apptics.feedback.annotation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zoho.apptics.feedback.ui.IZAFeedbackAction
import com.zoho.apptics.ui.SettingAction
import com.zoho.apptics.ui.SettingActionImpl

/**
 * Private, so only the three typed constructors can pair a target with its tag 0, 1 or 2.
 */
internal class ImageAnnotationViewModelFactory private constructor(
    private val factoryTarget: Any,
    private val factoryType: Int
) : ViewModelProvider.Factory {

    constructor(target: IZAImageAnnotationActionImpl) : this(target, 0)

    constructor(target: IZAFeedbackAction) : this(target, 1)

    constructor(target: SettingActionImpl) : this(target, 2)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (factoryType) {
            0 -> {
                // Any failure, such as the class being absent or INSTANCE not matching the
                // interface, falls back to the target.
                val actionFake = try {
                    Class.forName("com.zoho.apptics.screenshotTesting.ImageAnnotationActionFake")
                        .getDeclaredField("INSTANCE").get(null) as IZAImageAnnotationAction
                } catch (e: Exception) {
                    factoryTarget as IZAImageAnnotationAction
                }
                // modelClass needs a public constructor with exactly this parameter type, or
                // getConstructor throws.
                modelClass.getConstructor(IZAImageAnnotationAction::class.java).newInstance(actionFake)
            }

            1 -> {
                val actionFake = try {
                    Class.forName("com.zoho.apptics.screenshotTesting.AppticsFeedbackActionFake")
                        .getDeclaredField("INSTANCE").get(null) as IZAFeedbackAction
                } catch (e: Exception) {
                    factoryTarget as IZAFeedbackAction
                }
                modelClass.getConstructor(IZAFeedbackAction::class.java).newInstance(actionFake)
            }

            else -> {
                // Reached for tag 2, set by the SettingActionImpl constructor.
                val actionFake = try {
                    Class.forName("com.zoho.apptics.core.SettingActionFake")
                        .getDeclaredField("INSTANCE").get(null) as SettingAction
                } catch (e: Exception) {
                    factoryTarget as SettingAction
                }

                modelClass.getConstructor(SettingAction::class.java).newInstance(actionFake)
            }
        }
    }
}

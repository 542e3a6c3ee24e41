/*
 * Launches each sync task as a child coroutine in the receiver scope and collects the jobs. It
 * then joins them in turn, so the call returns only once every launched task has ended.
 */
package com.zoho.apptics.common

import com.zoho.apptics.core.AppticsFeature
import com.zoho.apptics.core.AppticsModule
import app.global.AppServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Starts the sync work of every registered module, plus the device sync, and waits for all of it.
suspend fun CoroutineScope.ModuleLaunchCoroutine() {

    val jobList = arrayListOf<Job>()

    // A listener whose key matches none of the three features adds no job.
    for (feature in AppticsModule.listeners) {

        if (feature.key == AppticsFeature.ANALYTICS) {
            val job = launch {
                AppServices.reportLazy.value.sendEngagements()
            }
            jobList.add(job)
        }

        if (feature.key == AppticsFeature.LOGGER) {
            val job = launch {
                AppServices.syncLazy.value.syncLogs()
            }
            jobList.add(job)
        }

        if (feature.key == AppticsFeature.CRASH_TRACKER) {
            val job = launch {
                val exceptionManager = AppServices.storageLazy.value
                // Non-fatals sync only after crashes finish, because both run inside the same job.
                exceptionManager.syncCrashes()
                exceptionManager.syncNonFatals()
            }
            jobList.add(job)
        }

    }

    // Device sync is launched whatever modules are registered, so the job list is never empty.
    val job = launch {
        AppServices.device.syncDeviceInfo()
    }

    jobList.add(job)

    for (j in jobList) {
        j.join()
    }

}

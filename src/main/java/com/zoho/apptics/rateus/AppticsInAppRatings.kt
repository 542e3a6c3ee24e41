package com.zoho.apptics.rateus

import app.registry.ListenerRegistry
import android.content.Context
import android.content.SharedPreferences
import android.util.LongSparseArray
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.global.AppServices
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsFeature
import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.core.lifecycle.ActivityCodeListener
import com.zoho.apptics.core.lifecycle.ActivityLifecycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifecycleListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The rate-us module: counts screens and session lengths against the server's rules (kept with
 * the progress in "inAppRatingsSettings") and shows the rating dialog once a rule is met, unless
 * the user cancelled it before.
 */
object AppticsInAppRatings : AppticsComponent() {

    internal val lock = Any()
    internal val criteria = LongSparseArray<CriteriaInfo>()
    internal val screensProgress = HashMap<String, Int>()
    internal val eventsProgress = HashMap<EventGroupInfo, Int>()
    internal val sessionsProgress = HashMap<String, Int>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val preferencesLazy = lazy(InAppRatingsPrefsProvider)

    internal val preferences: SharedPreferences
        get() = preferencesLazy.value

    internal val appContext: Context
        get() = AppServices.appContext

    override val key: AppticsFeature
        get() = AppticsFeature.IN_APP_RATING

    override val appCallbacks: ActivityCodeListener = CriteriaProgressSaver()
    override val activityCallbacks: ActivityLifecycleListener = ActivityEventListener()
    override val processCallbacks: FragmentLifecycleListener = FragmentEventListener()

    /**
     * Registers for the tracked events, reads the saved progress back and starts following the server's rules.
     */
    override fun reset() {
        ListenerRegistry.listeners.add(this)
        loadProgress()
        scope.launch { collectRatings() }
    }

    private fun loadProgress() {
        val saved = preferences.getString("criteriaProgressed", null) ?: return
        runCatching {
            val json = JSONObject(saved)
            synchronized(lock) {
                json.optJSONArray("screen")?.let { array ->
                    for (i in 0 until array.length()) {
                        val item = array.getJSONObject(i)
                        screensProgress[item.getString("screenname")] = item.getInt("hitcount")
                    }
                }
                json.optJSONArray("event")?.let { array ->
                    for (i in 0 until array.length()) {
                        val item = array.getJSONObject(i)
                        eventsProgress[EventGroupInfo(item.getString("group"), item.getString("event"))] = item.getInt("hitcount")
                    }
                }
                json.optJSONArray("session")?.let { array ->
                    for (i in 0 until array.length()) {
                        val item = array.getJSONObject(i)
                        sessionsProgress[item.getString("duration")] = item.getInt("hitcount")
                    }
                }
            }
        }.onFailure {
            AppticsUtils.log()
        }
    }

    internal fun updateCriteria(newCriteria: LongSparseArray<CriteriaInfo>) {
        synchronized(lock) {
            criteria.clear()
            for (i in 0 until newCriteria.size()) {
                criteria.put(newCriteria.keyAt(i), newCriteria.valueAt(i))
            }
        }
        showDialogIfMet(onEvent = false)
    }

    /**
     * Counts one visit of a screen that a rule names, then checks the rules.
     */
    internal fun registerScreen(screenName: String) {
        synchronized(lock) {
            var tracked = false
            for (i in 0 until criteria.size()) {
                if (criteria.valueAt(i).screenCriteria.containsKey(screenName)) tracked = true
            }
            if (!tracked) return
            screensProgress[screenName] = (screensProgress[screenName] ?: 0) + 1
        }
        showDialogIfMet(onEvent = false)
    }

    /**
     * The first rule whose every count is reached; a rule that fires on its trigger events only
     * when [onEvent].
     */
    private fun metCriteria(onEvent: Boolean): CriteriaInfo? = synchronized(lock) {
        for (i in 0 until criteria.size()) {
            val info = criteria.valueAt(i)
            if (info.triggerOnEvent && !onEvent) continue
            val screensMet = info.screenCriteria.all { (screen, count) -> (screensProgress[screen] ?: 0) >= count }
            val eventsMet = info.eventCriteria.all { (event, count) -> (eventsProgress[event] ?: 0) >= count }
            val sessionsMet = info.sessionCriteria.all { (range, count) -> (sessionsProgress[range] ?: 0) >= count }
            if (screensMet && eventsMet && sessionsMet) return@synchronized info
        }
        null
    }

    /**
     * Shows the rate-us dialog on the current activity once a rule is met, unless the user cancelled
     * it or it was already shown for that rule. [onEvent] is false when no tracked event led here.
     */
    internal fun showDialogIfMet(onEvent: Boolean = true) {
        val criteriaId = metCriteriaId(onEvent)
        if (criteriaId != 0L) showRatingDialog(criteriaId)
    }

    /**
     * The id of the first met rule whose dialog may still show, or 0 when there is none (the user
     * cancelled the dialog, no rule is met, or the met rule's dialog was already shown).
     */
    internal fun metCriteriaId(onEvent: Boolean): Long {
        if (preferences.getBoolean("isPopupCancelled", false)) return 0L
        val met = metCriteria(onEvent) ?: return 0L
        if (preferences.getLong("shownCriteriaId", -1L) == met.criteriaId) return 0L
        return met.criteriaId
    }

    /**
     * Shows the rate-us dialog for the given rule on the current activity.
     */
    internal fun showRatingDialog(criteriaId: Long) {
        val activity = getCurrentActivity() as? FragmentActivity ?: return
        activity.runOnUiThread {
            if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return@runOnUiThread
            preferences.edit().putLong("shownCriteriaId", criteriaId).apply()
            RatingsDialogFragment().apply {
                arguments = bundleOf("criteriaid" to criteriaId, "theme" to AppticsComponent.themeResId)
            }.show(activity.supportFragmentManager, "appticsrateus")
        }
    }
}

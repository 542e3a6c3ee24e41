package com.zoho.zcaller.jobs

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity
import com.zoho.apptics.rateus.AppticsInAppRatings
import com.zoho.apptics.rateus.EventGroupInfo
import com.zoho.apptics.rateus.RatingsDialogFragment
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.LaunchActivity
import com.zoho.zcaller.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rating dialog's feedback button, and a rule met by tracked events. */
@RunWith(AppStart.Runner::class)
class AppRatingTest {
    /** "Don't agree" on the rating dialog opens the SDK's feedback screen, marked as coming from the rating prompt. */
    @Test
    fun disagreeingOpensTheFeedbackScreen() {
        val screen = LaunchActivity::class.java.canonicalName
        serve("RateUs", """{"criteria":[{"criteriaid":1601,"screen":[{"screenname":"$screen","hitcount":1}]}]}""")
        leave(startOnline()) // the analytics server knows the device, as after an earlier test
        val first = start()
        Screens.idleUntil(30) { AppticsInAppRatings.criteria.get(1601L) != null }
        // A visit counted under an earlier test's rule meets this one as it arrives; else the next visit does.
        val second = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        Screens.idleUntil { shownOn(first.get(), second.get()) != null }
        val activity = shownOn(first.get(), second.get())!!
        val dialog = activity.supportFragmentManager.findFragmentByTag("appticsrateus") as RatingsDialogFragment

        views(dialog.dialog!!.window!!.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Don't agree" }.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val feedback = shadowOf(activity).nextStartedActivity
        assertEquals(IZAFeedbackActivity::class.java.name, feedback.component!!.className)
        assertEquals("2", feedback.getStringExtra("source"))
        val form = Robolectric.buildActivity(IZAFeedbackActivity::class.java, feedback).setup().get()
        assertTrue(form.feedbackMessage.isShown)
        leave(second)
        leave(first)
    }

    /** A rule that counts an event is met when the app tracks it (a tab chosen in the main screen), and the dialog shows there. */
    @Test
    fun anEventRuleMetByATrackedEventShowsTheRatingDialog() {
        phoneOnline()
        signedInWithOrganisation()
        grantMainScreenPermissions()
        serve("RateUs", """{"criteria":[{"criteriaid":1602,"event":[{"group":"APP_NAVIGATION","event":"APP_NAVIGATION","hitcount":1}]}]}""")
        leave(startOnline())
        leave(start())
        Screens.idleUntil(30) { AppticsInAppRatings.criteria.get(1602L) != null }

        val controller = mainScreen()
        val main = controller.get()
        assertNull(main.supportFragmentManager.findFragmentByTag("appticsrateus"))
        Screens.click(main, "Keypad")
        Screens.idleUntil { main.supportFragmentManager.findFragmentByTag("appticsrateus") != null }
        assertEquals(1602L, AppticsInAppRatings.preferences.getLong("shownCriteriaId", -1L))
        leave(controller)
    }

    /** A rule checked on its trigger events is not met by an event whose group and name stand in two different
     *  trigger entries, nor by a visit to a screen that it counts. */
    @Test
    fun anEventNamedAcrossTwoTriggersDoesNotShowTheDialog() {
        phoneOnline()
        signedInWithOrganisation()
        grantMainScreenPermissions()
        // The tab choice's count so far (an earlier test's rule may have counted it): the rule is met by the next one.
        val tab = EventGroupInfo("APP_NAVIGATION", "APP_NAVIGATION")
        val seen = synchronized(AppticsInAppRatings.lock) { AppticsInAppRatings.eventsProgress[tab] ?: 0 }
        serve("RateUs", """{"criteria":[{"criteriaid":1603,"triggeronevent":true,
            "screen":[{"screenname":"${MainActivity::class.java.canonicalName}","hitcount":1}],
            "event":[{"group":"APP_NAVIGATION","event":"APP_NAVIGATION","hitcount":${seen + 1}}],
            "triggerevent":[{"group":"APP_NAVIGATION","event":"CALLS"},{"group":"CALLS","event":"APP_NAVIGATION"}]}]}""")
        leave(startOnline())
        leave(start())
        Screens.idleUntil(30) { AppticsInAppRatings.criteria.get(1603L) != null }

        val controller = mainScreen()
        val main = controller.get()
        Screens.click(main, "Keypad")
        Screens.idleUntil { synchronized(AppticsInAppRatings.lock) { AppticsInAppRatings.eventsProgress[tab] ?: 0 } > seen }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("appticsrateus"))
        val visit = mainScreen()
        assertFalse("shown", runCatching { Screens.idleUntil(3) { shownOn(main, visit.get()) != null } }.isSuccess)
        leave(visit)
        leave(controller)
    }

    /** The main screen, opened once its keypad tab shows. */
    private fun mainScreen() =
        Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
            .also { controller -> Screens.idleUntil(30) { "Keypad" in Screens.texts(controller.get()) } }

    private fun shownOn(vararg activities: FragmentActivity) =
        activities.firstOrNull { it.supportFragmentManager.findFragmentByTag("appticsrateus") != null }
}

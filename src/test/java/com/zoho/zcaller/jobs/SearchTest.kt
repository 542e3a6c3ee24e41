package com.zoho.zcaller.jobs

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.CallLog
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.zoho.mobile.callerdetails.ui.compose.CallerBottomSheetDialog
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.MainActivity
import com.zoho.zcaller.ui.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog

@RunWith(AppStart.Runner::class)
class SearchTest {
    /** The phone's contacts and call log: two contacts (Annie with two numbers), and a call from a number that no contact has. */
    @Before
    fun device() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG)
        val device = Robolectric.setupContentProvider(DeviceProviders::class.java, ContactsContract.AUTHORITY)
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, device)
        device.phone("1", "Annie Walker", "9876501234")
        device.phone("1", "Annie Walker", "9876505678")
        device.phone("2", "Bob Stone", "5550001111")
        device.call("9876501234", 1_700_000_000_000)
        device.call("5550009999", 1_700_000_100_000)
    }

    /** The search bar atop the recents tab opens the search screen; there part of a number finds the
     *  contact and the unsaved number that hold it; part of a name finds that contact alone, and tapping it opens its
     *  details sheet. */
    @Test
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun findsContactsByPartOfNameOrNumber() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        Screens.click(main.get(), "Search")
        val opened = shadowOf(main.get()).nextStartedActivity
        main.pause().stop().destroy()
        assertEquals(SearchActivity::class.java.name, opened.component?.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, opened).setup().get()
        type(search, "555000")
        Screens.idleUntil { shown(search, "Bob Stone") && shown(search, "5550009999") }
        Screens.picture(search, "search")
        assertFalse(Screens.texts(search).toString(), Screens.texts(search).any { "Annie Walker" in it })

        type(search, "walk")
        Screens.idleUntil { shown(search, "Annie Walker") }
        assertFalse(Screens.texts(search).toString(), Screens.texts(search).any { "Bob Stone" in it })
        // The part of the name that matches is highlighted.
        val name = nodes(search).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.single { "Annie Walker" in it.text }
        assertEquals("Walk", name.spanStyles.single().let { name.text.substring(it.start, it.end) })

        // Tapping a found contact with two numbers opens its details sheet (one number would be called at once).
        Screens.click(search, "Annie Walker")
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet is CallerBottomSheetDialog && sheet.isShowing)
        // The sheet offers each of her numbers.
        Screens.idleUntil {
            roots(sheet.window!!.decorView).forEach { it.measureAndLayoutForTest() }
            val texts = roots(sheet.window!!.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
            texts.any { "9876501234" in it } && texts.any { "9876505678" in it }
        }
    }

    /** Whether a text of the screen holds [text], once the screen is laid out as its next frame would (Robolectric draws none). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun shown(activity: Activity, text: String): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        return Screens.texts(activity).any { text in it }
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        return roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** Types [text] into the screen's text field, as the keyboard would. */
    private fun type(activity: Activity, text: String) {
        val field = nodes(activity).first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The Contacts and CallLog providers that a phone has, over an in-memory database with the columns the app reads. */
    class DeviceProviders : ContentProvider() {
        private lateinit var db: SQLiteDatabase

        override fun onCreate(): Boolean {
            db = SQLiteDatabase.create(null)
            db.execSQL("CREATE TABLE phones (contact_id TEXT, display_name TEXT, data1 TEXT, data2 INTEGER, data3 TEXT, data4 TEXT, contact_last_updated_timestamp INTEGER)")
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, date INTEGER, duration INTEGER, type INTEGER, number TEXT, name TEXT, formatted_number TEXT)")
            return true
        }

        private fun table(uri: Uri) = if (uri.authority == CallLog.AUTHORITY) "calls" else "phones"

        fun phone(id: String, name: String, number: String) {
            db.insert("phones", null, ContentValues().apply {
                put("contact_id", id); put("display_name", name); put("data1", number)
                put("data2", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE); put("data4", number)
                put("contact_last_updated_timestamp", 0)
            })
        }

        fun call(number: String, date: Long) {
            db.insert("calls", null, ContentValues().apply {
                put("date", date); put("duration", 30); put("type", CallLog.Calls.INCOMING_TYPE); put("number", number)
            })
        }

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? =
            if (uri.pathSegments.lastOrNull() == "photo") null
            else db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder)

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0
    }
}

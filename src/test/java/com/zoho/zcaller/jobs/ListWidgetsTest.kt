package com.zoho.zcaller.jobs

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import app.editlist.config.ELInfoConfig
import app.editlist.config.ELRecyclerViewConfig
import app.editlist.config.EditListViewConfig
import app.elements.SingleItem
import app.search.AKLNoResultConfig
import app.search.AKLSearchViewConfig
import app.viewconfig.RecyclerViewConfig
import app.viewconfig.SearchViewConfig
import app.viewconfig.ViewConfig
import com.zoho.mobile.aklist.editlist.ui.views.EditListView
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLGroupItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLTextItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLSelection
import com.zoho.mobile.aklist.menulist.common.ui.views.MenuListView
import communicator.MLRecyclerViewCommunicator
import android.widget.EditText
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.CallerDetailsModuleSettingsActivity
import com.zoho.zcaller.ui.OrgSelectionActivity
import com.zoho.zcaller.util.AccountsSessionUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.CrmServer

/** The list widgets, through the screens that use them. */
@RunWith(AppStart.Runner::class)
class ListWidgetsTest {
    /** The menu list (the organisation choice): typing in its search bar leaves the rows that match. */
    @Test
    fun menuListSearchFiltersTheOrganisations() {
        val orgs = openOrganisations()
        typeSearch(orgs, "quill")
        Screens.idleUntil { "Rowan Pier Ltd" !in viewTexts(orgs) }
        assertTrue(viewTexts(orgs).containsAll(listOf("Quill Harbour Ltd", "Quill Meadow Ltd")))

        // Clearing the search shows every row again.
        typeSearch(orgs, "")
        Screens.idleUntil { "Rowan Pier Ltd" in viewTexts(orgs) }
    }

    /** The menu list's group header collapses its group, and a second click expands it again. */
    @Test
    fun menuListGroupCollapsesFromItsHeader() {
        val orgs = openOrganisations()
        clickView(orgs, "Production")
        frame(orgs)
        assertFalse("Quill Harbour Ltd" in viewTexts(orgs))
        assertTrue("Production" in viewTexts(orgs))
        clickView(orgs, "Production")
        frame(orgs)
        assertTrue("Quill Harbour Ltd" in viewTexts(orgs))
    }

    /** The group header's list/grid icon shows the group's items as a grid, where a tap on a cell chooses the
     *  organisation as a list row does. */
    @Test
    fun menuListGroupShowsAsGrid() {
        val orgs = openOrganisations()
        val switcher = orgs.getString(com.zoho.mobile.aklist.menulist.R.string.zak_content_desc_list_view_icon)
        views(orgs.window.decorView).first { it.isShown && it.contentDescription == switcher }.performClick()
        frame(orgs)
        val grid = views(orgs.window.decorView).single { it.isShown && it.javaClass.simpleName == "GridRecyclerView" }
        assertTrue(views(grid).any { it is android.widget.TextView && it.text.toString() == "Quill Harbour Ltd" })

        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        clickView(orgs, "Quill Harbour Ltd")
        Screens.idleUntil { shadowOf(orgs).peekNextStartedActivity() != null }
        assertEquals("1301", BraraLix.orgId)
    }

    /** README's example in an activity of its own: a menu item is chosen, both lists search, and
     *  the edit list takes a third item and reorders by drag, telling the host each time. */
    @Test
    fun readmeExampleRunsInAnActivityOfItsOwn() {
        val host = Robolectric.buildActivity(ListWidgetsHost::class.java).setup().get()
        frame(host)
        clickView(host, "Pear")
        assertEquals("Pear", host.chosen?.text)

        val (menuSearch, editSearch) = views(host.window.decorView).filterIsInstance<EditText>().filter { it.isShown }
        menuSearch.setText("pl")
        editSearch.setText("gr")
        frame(host)
        assertTrue(viewTexts(host).containsAll(listOf("Apple", "Plum", "Green")))
        assertFalse(listOf("Pear", "Red", "Blue").any { it in viewTexts(host) })
        menuSearch.setText("")
        editSearch.setText("")
        frame(host)

        clickView(host, "Blue")
        Screens.idleUntil { host.order.map { it.id } == listOf("r", "g", "b") }
        val list = views(host.window.decorView).filterIsInstance<RecyclerView>().first { holderOrNull(it, "Blue") != null }
        drag(list, holderShowing(list, "Red"), holderShowing(list, "Blue"))
        Screens.idleUntil { host.order.map { it.id } == listOf("g", "b", "r") }
    }

    /** The edit list (the caller-ID modules): search filters the modules, and a drag reorders the chosen ones,
     *  which the saved order in CALLER_DETAILS_MODULES follows. */
    @Test
    fun editListFiltersAndReordersByDrag() {
        val orgs = openOrganisations()
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        clickView(orgs, "Quill Meadow Ltd") // choosing syncs the CRM's modules
        Screens.idleUntil { shadowOf(orgs).peekNextStartedActivity() != null }
        BraraLix.prefs.edit().putString("CALLER_DETAILS_MODULES", "Leads,Accounts,Contacts").commit()

        val modules = Robolectric.buildActivity(CallerDetailsModuleSettingsActivity::class.java).setup().get()
        Screens.idleUntil { "Deals list" in viewTexts(modules) }
        typeSearch(modules, "lea")
        Screens.idleUntil { "Deals list" !in viewTexts(modules) }
        assertTrue("Leads list" in viewTexts(modules))
        assertFalse("Accounts list" in viewTexts(modules))
        typeSearch(modules, "")
        Screens.idleUntil { "Deals list" in viewTexts(modules) }

        // Leads is dragged from the top onto Contacts, the third chosen module.
        val list = views(modules.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter?.itemCount ?: 0 > 3 }
        drag(list, holderShowing(list, "Leads list"), holderShowing(list, "Contacts list"))
        Screens.idleUntil { BraraLix.callerModules == listOf("Accounts", "Contacts", "Leads") }
    }

    /** Ann signed in, with three organisations of her own; the organisation choice lists them. */
    private fun openOrganisations(): Activity {
        val crm = AppStart.Runner.crm
        crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
        if (!AccountsSessionUtil.isUserSignedIn()) signInAnn()
        // The same modules as SettingsTest's first four (it adds them again), and OrgSelectionTest's Calls with its field.
        crm.addModule(CrmServer.Module("11", "Calls", "Calls", "Call", "Calls", 1),
            CrmServer.Field("21", "Subject", "Subject", "text", "SUBJECT"))
        listOf("Leads", "Accounts", "Contacts", "Deals").forEachIndexed { i, name ->
            crm.addModule(CrmServer.Module("${7100 + i}", name, name, name, "$name list", i + 1))
        }
        crm.addOrganisation(CrmServer.Organisation("1301", "Quill Harbour Ltd", apiUrl = crm.url))
        crm.addOrganisation(CrmServer.Organisation("1302", "Quill Meadow Ltd", apiUrl = crm.url))
        crm.addOrganisation(CrmServer.Organisation("1303", "Rowan Pier Ltd", apiUrl = crm.url))
        BraraLix.prefs.edit().remove("ORG_ID").commit() // none chosen yet: a choice switches without asking
        val orgs = Robolectric.buildActivity(OrgSelectionActivity::class.java).setup().get()
        Screens.idleUntil { "Rowan Pier Ltd" in viewTexts(orgs) }
        return orgs
    }

    private fun typeSearch(activity: Activity, text: String) {
        views(activity.window.decorView).filterIsInstance<EditText>().first { it.isShown }.setText(text)
        frame(activity)
    }

    private fun frame(activity: Activity) {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The next frame: here nothing draws the Compose host, whose drawing lays out the views inside it.
        for (view in views(activity.window.decorView)) if (view.isLayoutRequested && view.width > 0) {
            view.measure(exactly(view.width), exactly(view.height))
            view.layout(view.left, view.top, view.right, view.bottom)
        }
        // The list's change animation, which keeps the old row beside the new one until it ends.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    private fun exactly(size: Int) = android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY)

    /** Drags the row of [from] onto the row of [onto] through the edit list's touch helper, and drops it. */
    private fun drag(list: RecyclerView, from: RecyclerView.ViewHolder, onto: RecyclerView.ViewHolder) {
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        helper.startDrag(from)
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        assertTrue(callback.onMove(list, from, onto))
        callback.clearView(list, from)
    }

    private fun holderShowing(list: RecyclerView, text: String): RecyclerView.ViewHolder = holderOrNull(list, text)!!

    private fun holderOrNull(list: RecyclerView, text: String): RecyclerView.ViewHolder? =
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .firstOrNull { holder -> views(holder.itemView).any { it is android.widget.TextView && it.text.toString() == text } }
}

/** A test-only activity holding README's list-widget example as written there. */
class ListWidgetsHost : Activity() {
    var chosen: MLSingleItem? = null
    var order: List<SingleItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val menuList = MenuListView(this, null, 0).apply { id = View.generateViewId() }
        val editList = EditListView(this, null, 0).apply { id = View.generateViewId() }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(menuList, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
            addView(editList, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        })
        val fruit = arrayListOf<MLSingleItem>(MLTextItem("1", "Apple"), MLTextItem("2", "Pear"), MLTextItem("3", "Plum"))
        MenuListView.configure(menuList, listOf(MLGroupItem("fruit", "Fruit", fruit)),
            ViewConfig(RecyclerViewConfig(), SearchViewConfig("Search", AKLNoResultConfig("No match"), null), null),
            object : MLRecyclerViewCommunicator {
                override fun onItemClick(item: MLSingleItem) { chosen = item }
            }, MLSelection(null, true))
        val colours = listOf(SingleItem("r", null, "Red"), SingleItem("g", null, "Green"), SingleItem("b", null, "Blue"))
        EditListView.applyEditListConfig(editList, colours, colours.take(2), EditListViewConfig(
            ELRecyclerViewConfig(recyclerViewUIModel = null), AKLSearchViewConfig("Search", AKLNoResultConfig("No match")),
            ELInfoConfig("Choose and drag", null), null)) { selected -> order = selected }
    }
}

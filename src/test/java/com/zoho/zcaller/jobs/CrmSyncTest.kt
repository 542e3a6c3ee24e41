package com.zoho.zcaller.jobs

import app.metadata.MetaCache
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.UserSyncCoroutine
import com.zoho.zcaller.start.AppStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import server.CrmData
import server.CrmServer

@RunWith(AppStart.Runner::class)
class CrmSyncTest {
    /** J6: a day after the last sync, the start's sync fills the app database with the modules and fields of the
     *  chosen organisation's CRM, each organisation's own. */
    @Test
    fun dailySyncFillsTheMetadata() {
        signInAnn()
        val crm = AppStart.Runner.crm
        crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
        fun data(id: String, other: String) = CrmData().apply {
            addModule(CrmServer.Module("11", "Calls", "Calls", "Call", "Calls", 1),
                CrmServer.Field("21", "Subject", "Subject", "text", "SUBJECT"),
                CrmServer.Field("22", "Call_Duration", "Call Duration", "text", "DURATION"))
            addModule(CrmServer.Module(id, other, other, other, other, 2))
            setPreference("9001", CrmServer.Preference("Calls", "31", "Autolog", true))
        }
        crm.addOrganisation(CrmServer.Organisation("601", "North Ltd", data = data("13", "Deals")))
        crm.addOrganisation(CrmServer.Organisation("602", "South Ltd", data = data("12", "Leads")))
        for ((org, other) in listOf("602" to "Leads", "601" to "Deals")) {
            // What the phone holds from the organisation choice two days ago.
            val lastSync = System.currentTimeMillis() - 2 * 86_400_000L
            BraraLix.prefs.edit().putString("ORG_ID", org).putLong("CRM_LAST_SYNCED_TIME", lastSync).commit()

            // As ApplicationClass starts it.
            CoroutineScope(Dispatchers.IO).launch(block = UserSyncCoroutine())
            Screens.idleUntil { BraraLix.prefs.getLong("CRM_LAST_SYNCED_TIME", 0) > lastSync }

            // Read back from the app database, off the main thread as Room wants.
            runBlocking(Dispatchers.IO) {
                MetaCache.loadModules()
                MetaCache.loadFields()
            }
            assertEquals(setOf("Calls", other), MetaCache.cachedModules!!.map { it.moduleAPIName }.toSet())
        }
        assertTrue(MetaCache.cachedFields!!.map { it.fieldAPIName }.containsAll(listOf("Subject", "Call_Duration")))
        assertTrue(BraraLix.prefs.getBoolean("IS_AUTO_LOG_SUPPORTED", false))
    }
}

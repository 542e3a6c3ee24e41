/*
 * Turns a numeric module id into the fixed screen and category names passed to EventTracker. The
 * one-argument form knows ids 3 and 5 and falls back to CALLS. The two-argument form knows ids 1,
 * 4, 6, 7 and 8, falls back to APP_NAVIGATION and also keeps a module name; for example, id 7
 * gives CALLER_DETAILS under CALLS.
 */
package app.analytics2

// moduleId selects the event name and group passed to the tracker
class ModuleTracker : EventTracker {
    val moduleName: String

    constructor(moduleId: Int) : super(
        if (moduleId == 3) "CONTACT_DETAILS" else if (moduleId == 5) "SEARCH" else "CALLS",
        if (moduleId == 3 || moduleId == 5) "MODULE_LEVEL" else "CALLS"
    ) {
        moduleName = ""
    }

    constructor(moduleName: String, moduleId: Int) : super(
        if (moduleId == 1) "APP_SETTINGS" else if (moduleId == 4) "DEEPLINKING" else if (moduleId == 6) "CALL_LOG" else if (moduleId == 7) "CALLER_DETAILS" else if (moduleId == 8) "CALLER_ID" else "APP_NAVIGATION",
        if (moduleId == 1) "APP_SETTINGS" else if (moduleId == 4) "DEEPLINKING" else if (moduleId == 6 || moduleId == 7 || moduleId == 8) "CALLS" else "APP_NAVIGATION"
    ) {
        this.moduleName = moduleName
    }
}

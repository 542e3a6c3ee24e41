package model

/**
 * The CRM app that the app's deep links open (CallHelper.openCrmApp); when it is not installed,
 * its store page is opened by [packageName]. [current] is the one this build pairs with.
 */
enum class CrmApp(val packageName: String) {
    CRM("com.example.crm");

    companion object {
        val current: CrmApp = CRM
    }
}

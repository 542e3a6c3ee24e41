// Stand-in for the obfuscated name M3.a_2: Play in-app update's AppUpdateManager (the real served interface).
package M3

typealias a_2 = com.google.android.play.core.appupdate.AppUpdateManager

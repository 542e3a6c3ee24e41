package com.zoho.zcaller.start

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.Window
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.pluginapi.config.GlobalConfigProvider
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory

/**
 * The start command (see README): runs the app as a phone does, in Robolectric. The Application class
 * comes from the manifest; the activity is the manifest's launcher, or the one that `start.activity`
 * names, started with `start.action`, `start.data` and `start.extras` (`key=value;key=value`). A PNG of
 * what the screen shows is written to `start.png`. The stand-in servers in stubs/server run meanwhile.
 */
@RunWith(AppStart.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    /** Starts the manifest's Application class, or says plainly that it is not in the build yet. */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass, defaultInjector().bind(GlobalConfigProvider::class.java, GlobalConfigProvider { globalConfig() }).build()) {
        /** The servers and this runner stay outside the sandbox, so that tests and app share one of each server. */
        override fun createClassLoaderConfig(method: org.junit.runners.model.FrameworkMethod?): org.robolectric.internal.bytecode.InstrumentationConfiguration =
            org.robolectric.internal.bytecode.InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server").doNotAcquireClass(Runner::class.java).doNotAcquireClass(Companion::class.java).build()

        companion object {
            /** The stand-in servers (the job tests reach them here), and the settings that point the app at them. */
            val signIn by lazy { server.SignInServer() }
            val crm by lazy { server.CrmServer(signIn::userOf) }
            val analytics by lazy { server.AnalyticsServer() }
            private val servers by lazy {
                listOf(
                    "iam.server.url" to signIn.url,
                    "crm.server.url" to crm.url,
                    "apptics.base.url" to analytics.url
                ).onEach { (key, url) -> System.setProperty(key, url) }
            }

            private fun globalConfig(): Config {
                servers.forEach { (key, url) -> println("start: $key = $url") }
                val name = manifestApplication() ?: return Config.Builder().build()
                return try {
                    Class.forName(name, false, Runner::class.java.classLoader)
                    Config.Builder().build()
                } catch (e: ClassNotFoundException) {
                    System.err.println("start: $name is not in the build yet (build/excluded.txt); a plain Application stands in")
                    Config.Builder().setApplication(Application::class.java).build()
                }
            }

            private fun manifestApplication(): String? {
                val doc = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
                    .newDocumentBuilder().parse(File("src/main/AndroidManifest.xml"))
                val app = doc.getElementsByTagName("application").item(0) as org.w3c.dom.Element
                return app.getAttributeNS("http://schemas.android.com/apk/res/android", "name").ifEmpty { null }
            }
        }
    }

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(System.getProperty("start.action").takeUnless { it.isNullOrEmpty() } ?: Intent.ACTION_MAIN)
        System.getProperty("start.data")?.takeIf { it.isNotEmpty() }?.let { intent.data = Uri.parse(it) }
        System.getProperty("start.extras")?.split(';')?.filter { '=' in it }?.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        val activityName = System.getProperty("start.activity").takeUnless { it.isNullOrEmpty() }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component!!.className
        val activityClass = try {
            Class.forName(activityName).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            System.err.println("start: $activityName is not in the build yet (build/excluded.txt); nothing to show")
            return
        }
        intent.component = ComponentName(context, activityClass)
        if (intent.action == Intent.ACTION_MAIN && System.getProperty("start.activity").isNullOrEmpty()) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
        }
        val controller = Robolectric.buildActivity(activityClass, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        var activity: Activity = controller.get()
        // A launcher activity that routes on hands the screen to the activity it starts.
        shadowOf(activity).nextStartedActivity?.let { next ->
            val nextClass = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(nextClass, next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val out = File(System.getProperty("start.png").takeUnless { it.isNullOrEmpty() } ?: "target/start.png")
        picture(activity.window.decorView, out, activity.window)
        System.err.println("start: ${activity.javaClass.name} shown; picture at ${out.absolutePath}")
    }

    companion object {
        /**
         * Writes a PNG of what the view shows (the job tests keep one of each screen in target/screens). A window is
         * copied as the phone's renderer draws it, since Compose's layers do not draw on a plain canvas.
         */
        fun picture(view: View, out: File, window: Window? = null) {
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            if (window == null) view.draw(Canvas(bitmap)) else {
                System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
                PixelCopy.request(window, bitmap, {}, Handler(Looper.getMainLooper()))
                shadowOf(Looper.getMainLooper()).idle()
            }
            out.absoluteFile.parentFile.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}

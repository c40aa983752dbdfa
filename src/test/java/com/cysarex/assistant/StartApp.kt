package com.cysarex.assistant

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.startup.InitializationProvider
import androidx.startup.Initializer
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.LocalBackend
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test (surefire does not pick the name): starts MainActivity under Robolectric against the
 * backend stand-in, prints the texts on screen and saves a PNG. `mvn -B test-compile exec:exec@start-app`
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test fun start() {
        val backend = LocalBackend().start()
        System.setProperty("backend.url", backend.url)
        startProcess()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val root = controller.get().window.decorView
        println("StartApp: on screen: " + composeTexts(root))
        // The bitmap takes the decor view's laid-out size, so setup and idling must come first.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // The "startapp.png" system property overrides the output path.
        val out = File(System.getProperty("startapp.png", "target/screenshots/startapp.png"))
        out.parentFile?.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("StartApp: screenshot -> ${out.absolutePath}")
        controller.pause().stop().destroy()
        backend.stop()
    }

    companion object {
        private fun walk(n: SemanticsNode, out: MutableList<String>) {
            // A node's Text is a list, since merged content can hold several texts.
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.children.forEach { walk(it, out) }
        }

        /**
         * The process start: runs the initializers the manifest names for androidx.startup's
         * provider (Koin, Timber). Robolectric creates manifest providers only on use. Like the
         * app's other singletons (DataStore, Room), they live once per JVM, not once per test.
         */
        fun startProcess() {
            // Koin already started means everything from the first start is reused, which is why
            // tests re-declare their singles.
            if (GlobalContext.getOrNull() != null) return
            val context = ApplicationProvider.getApplicationContext<Context>()
            val provider = ComponentName(context, InitializationProvider::class.java)
            // Each meta-data key is an initializer's class name; each is built with its no-arg
            // constructor and created in the bundle's key order, without running its declared
            // dependencies first.
            val metaData = context.packageManager.getProviderInfo(provider, PackageManager.GET_META_DATA).metaData
            for (name in metaData.keySet()) (Class.forName(name).getDeclaredConstructor().newInstance() as Initializer<*>).create(context)
        }

        /** The texts of the Compose content under [v]. */
        fun composeTexts(v: View): List<String> {
            val out = mutableListOf<String>()
            // The unmerged tree lists texts inside merged nodes, such as buttons, one by one.
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode, out)
            // Views are walked depth first, so texts come in view order.
            if (v is ViewGroup) for (i in 0 until v.childCount) out += composeTexts(v.getChildAt(i))
            return out
        }

        @JvmStatic fun main(args: Array<String>) {
            val r = JUnitCore.runClasses(StartApp::class.java)
            r.failures.forEach { println(it.trace) }
            // The exit code is 0 only when the run succeeded, so scripts can check it.
            System.exit(if (r.wasSuccessful()) 0 else 1)
        }
    }
}

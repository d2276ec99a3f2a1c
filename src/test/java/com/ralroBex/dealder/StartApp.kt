/*
 * Starts the app at its launcher activity under Robolectric, using native graphics and a 400x800dp
 * xhdpi screen, and follows the activities it starts to the screen finally shown. It then prints
 * that screen's class and visible texts and writes a PNG of its window.
 */
package com.ralroBex.dealder

import android.graphics.Bitmap
import android.graphics.Canvas
import com.ralroBex.dealder.presentation.launcher.LauncherActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * README's start command: the app as Android starts it (the manifest's Application, then the
 * launcher activity and whatever it starts), against the replacement backend; prints the texts
 * the first screen shows and saves a screenshot of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class StartApp : AppTest() {

    @Test
    fun start() {
        println("backend: ${TestBackend.server.baseUrl()}")
        val screen = followStarts(Robolectric.buildActivity(LauncherActivity::class.java).setup().get())
        // The condition never holds, so this is a fixed pause that lets loads settle before the
        // screen is read; runCatching drops the failure waitFor raises when it gives up.
        runCatching { waitFor(3_000) { false } }
        println("screen: ${screen.javaClass.name}")
        screen.visibleTexts().forEach { println("  $it") }
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/first-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}

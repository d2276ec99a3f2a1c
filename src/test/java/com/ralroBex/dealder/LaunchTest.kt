package com.ralroBex.dealder

import com.ralroBex.dealder.presentation.launcher.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest : AppTest() {

    @Test
    fun firstRunOpensTheWelcomeStepOfSetup() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitFor { shadowOf(launcher).peekNextStartedActivity() != null }

        val started = shadowOf(launcher).nextStartedActivity
        assertEquals("com.ralroBex.setup.SetupActivity", started.component!!.className)
        assertEquals(1, started.getIntExtra("KEY_FRAGMENT_ORDER", 0))
    }
}

/*
 * Strings in fully qualified class-name form under com.ralroBex. The compiler links them to no
 * class, so renames won't update them.
 */
package com.melrovo.quadrant

object QuadrantConstants {
    const val LAUNCHER_ACTIVITY = "com.ralroBex.dealder.presentation.launcher.LauncherActivity"
    const val MAIN_ACTIVITY = "com.ralroBex.dealder.MainActivity"
    const val SETUP_ACTIVITY = "com.ralroBex.setup.SetupActivity"
    const val CHEF_CHAT_ACTIVITY = "com.ralroBex.dealder.presentation.chef.chat.ChefChatActivity"
}

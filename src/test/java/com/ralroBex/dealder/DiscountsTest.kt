/*
 * Exercises the discounts card stack on a MainActivity opened for a user already set up on the
 * backend. The first page matches the server's feed, and likes and dislikes, by button or by
 * swipe, reach the server's liked and disliked lists. Paging loads the next ten, the list tab's
 * badge counts likes, an empty feed shows the empty view, and a user update reloads the stack.
 * MainScreen builds the user, starts the screen and reads the stack. Server state is read back
 * through the HTTP API, and analytics are checked in Smartlook's tracked events.
 */
package com.ralroBex.dealder

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralroBex.common.core.KDispatcher.IKDispatcher
import com.ralroBex.common.core.KDispatcher.call
import com.ralroBex.dealder.domain.discounts.model.Product
import com.ralroBex.dealder.presentation.discounts.DiscountsViewModel
import com.smartlook.android.core.api.Smartlook
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiscountsTest : AppTest() {

    /** Drags the top card to the right by a finger, past the swipe threshold. */
    private fun dragTopCardRight() {
        val stack = MainScreen.discounts.requireView().requireViewById<View>(R.id.cardStackView)
        // The drag runs along the stack's vertical middle.
        val y = stack.height / 2f
        val time = SystemClock.uptimeMillis()
        // Every event carries the same down time and event time.
        fun touch(action: Int, x: Float) = MotionEvent.obtain(time, time, action, x, y, 0).also { stack.dispatchTouchEvent(it) }
        // The finger goes down at 20% of the width, moves through 50% to 90% and lifts there: a
        // drag of 70% of the width to the right.
        touch(MotionEvent.ACTION_DOWN, stack.width * 0.2f)
        touch(MotionEvent.ACTION_MOVE, stack.width * 0.5f)
        touch(MotionEvent.ACTION_MOVE, stack.width * 0.9f)
        touch(MotionEvent.ACTION_UP, stack.width * 0.9f)
        // Done once the stack has settled its layout after the swipe.
        waitFor { !stack.isLayoutRequested }
    }

    /** Job 2: the feed's cards; like, dislike (buttons and a swipe) reach the server; return rewinds; the review link. */
    @Test
    fun cardsFromTheFeedAndLikesAndDislikesReachTheServer() {
        val userId = MainScreen.onboardedUser()
        // The feed, up to 100 ids, is read from the server's newer API version and serves as the
        // expected order.
        val feed = MainScreen.feed(userId)
        val eventsBefore = Smartlook.instance.trackedEvents.size
        val main = MainScreen.startMain()
        MainScreen.waitForCards()
        // The stack shows the feed's first page of ten.
        assertEquals(feed.take(10), MainScreen.cardIds)

        // The like goes to feed[0], and the dislike then hits feed[1], the new top card.
        MainScreen.tapOnTopCard(R.id.likeButton)
        MainScreen.tapOnTopCard(R.id.dislikeButton)
        waitFor { MainScreen.serverList(userId, "disliked") == listOf(feed[1]) }
        // Return brings feed[1] back on top, at position 1.
        MainScreen.tapOnTopCard(R.id.returnButton)
        assertEquals(1, MainScreen.topPosition)
        // Swiping it right likes feed[1] and moves the top to position 2, so liked becomes feed[0]
        // then feed[1].
        dragTopCardRight()
        assertEquals(2, MainScreen.topPosition)
        waitFor { MainScreen.serverList(userId, "liked") == listOf(feed[0], feed[1]) }
        val badge = main.requireViewById<BottomNavigationView>(R.id.nav_view).getBadge(R.id.navigation_list)!!
        assertTrue(badge.isVisible)
        // The badge counts both likes.
        assertEquals("2", badge.text)
        fun likes() = Smartlook.instance.trackedEvents.drop(eventsBefore).filter { it.first == "Product_Like" }
        waitFor { likes().size == 2 }
        // Each like's analytics event names the product and how the like was made: by button
        // first, by swipe second.
        assertEquals(listOf(feed[0] to "button", feed[1] to "swipe"), likes().map { it.second.getString("product_id") to it.second.getString("card_action") })

        MainScreen.discounts.requireView().requireViewById<View>(R.id.leaveReviewContainer).performClick()
        // The review container starts a view intent for the feedback link.
        val review = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, review.action)
        assertEquals(main.getString(R.string.feedback_link), review.dataString)
    }

    /** Paging: ten cards a page, the next page asked for when the swipe leaves four cards. */
    @Test
    fun nextPageIsAskedForWhenFourCardsAreLeft() {
        MainScreen.onboardedUser()
        MainScreen.startMain()
        MainScreen.waitForCards()
        // Five dislikes leave five of the ten cards.
        repeat(5) { MainScreen.tapOnTopCard(R.id.dislikeButton) }
        MainScreen.idle(1_000)
        // Still ten: five left is above the threshold, so no page was asked for during a second of
        // looper time.
        assertEquals(10, MainScreen.cardCount)
        MainScreen.tapOnTopCard(R.id.dislikeButton)
        // The sixth dislike leaves four, which asks for the next ten and makes twenty.
        waitFor { MainScreen.cardCount == 20 }
    }

    /** The list tab's badge counts likes up to "99+"; selecting the list tab (index 1) clears it. */
    @Test
    fun badgeCountsLikesUpTo99PlusAndTheListTabClearsIt() {
        MainScreen.onboardedUser()
        val main = MainScreen.startMain()
        MainScreen.waitForCards()
        // Starting the counter at 98 reaches the cap in two likes.
        MainScreen.discounts.getViewModel<DiscountsViewModel>().likedCounter = 98
        val nav = main.requireViewById<BottomNavigationView>(R.id.nav_view)
        MainScreen.tapOnTopCard(R.id.likeButton)
        assertEquals("99", nav.getBadge(R.id.navigation_list)!!.text)
        MainScreen.tapOnTopCard(R.id.likeButton)
        // At 100 the badge shows 99+.
        assertEquals("99+", nav.getBadge(R.id.navigation_list)!!.text)

        nav.selectedItemId = R.id.navigation_list
        // Selecting the list tab hides the badge.
        assertFalse(nav.getBadge(R.id.navigation_list)!!.isVisible)
    }

    /** An empty feed shows the empty view instead of the stack. */
    @Test
    fun emptyFeedShowsTheEmptyView() {
        // With no stores, the server's feed is empty.
        MainScreen.onboardedUser(stores = emptyList())
        MainScreen.startMain()
        val view = MainScreen.discounts.requireView()
        waitFor { view.requireViewById<View>(R.id.emptyView).isShown }
        assertFalse(view.requireViewById<View>(R.id.cardStackView).isShown)
    }

    /** A card whose promotion ends today says so, whatever the hour. */
    @Test
    fun aCardEndingTodaySaysToday() {
        // Today's date as day and Ukrainian month name; it is passed as the card's ninth argument.
        val today = SimpleDateFormat("dd MMMM", Locale("uk", "UA")).format(Date())
        val card = Product("p", "", "", "", "", "", 0.0, 0.0, today, "", "", "", "")
        val context = RuntimeEnvironment.getApplication()
        // A card ending today shows the common module's today string, whatever the current hour.
        assertEquals(context.getString(com.ralroBex.common.R.string.today), card.formattedDaysUntilExpire(context))
    }

    /** "UPDATE_USER" (a settings change) reloads the stack from the start of the new feed. */
    @Test
    fun settingsChangeReloadsTheStack() {
        val userId = MainScreen.onboardedUser()
        MainScreen.startMain()
        MainScreen.waitForCards()
        // Two dislikes move the top away from position 0 before the reload.
        repeat(2) { MainScreen.tapOnTopCard(R.id.dislikeButton) }
        // The server now lists only silpo as the user's store, which changes the feed.
        MainScreen.api("PATCH", "users/$userId", """{"stores":["silpo"]}""")
        // Any IKDispatcher can send the event; the screen's listener reloads when it arrives.
        object : IKDispatcher {}.call("UPDATE_USER")
        val silpo = MainScreen.feed(userId).take(10)
        waitFor { MainScreen.cardIds == silpo }
        // The reload also puts the top back at the first card.
        waitFor { MainScreen.topPosition == 0 }
    }
}

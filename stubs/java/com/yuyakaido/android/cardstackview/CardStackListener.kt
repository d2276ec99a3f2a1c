// Stand-in for com.yuyakaido.android:card-stack-view's CardStackListener, written from the app's calls.
package com.yuyakaido.android.cardstackview

import android.view.View

/**
 * Told by [CardStackLayoutManager] what happens to the top card.
 */
interface CardStackListener {
    /** The top card is being dragged; ratio is how far, as a part of the stack's width or height (0 to 1). */
    fun onCardDragging(direction: Direction, ratio: Float)

    /** The top card left the stack; topPosition already points at the next card. */
    fun onCardSwiped(direction: Direction?)

    /** The last swiped card came back; topPosition already points at it. */
    fun onCardRewound()

    /** A drag ended short of the threshold and the card went back. */
    fun onCardCanceled()

    /** The card at position became the top card. The view is null if it is not laid out yet. */
    fun onCardAppeared(view: View?, position: Int)

    /** The top card at position is about to leave the stack. */
    fun onCardDisappeared(view: View?, position: Int)
}

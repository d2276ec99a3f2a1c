/*
 * Shows products as a swipeable card stack and sends each like, dislike and rewind to the view
 * model. Setup runs in a set order: the adapter and layout manager are built, then the LiveData
 * observers are attached, then the view model is told the view exists. Card pages arrive through
 * LiveData and are appended behind a mutex, with the diff worked out off the main thread. The
 * fragment is also the card stack's listener: onCardAppeared records the top product, and
 * onCardSwiped acts on it and asks for the next page when four cards are left. A badge on the
 * host's bottom navigation shows the liked count and is reset when tab 1 is selected.
 */
package com.ralroBex.dealder.presentation.discounts

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.viewbinding.library.fragment.viewBinding
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralroBex.common.core.KDispatcher.KDispatcher
import com.ralroBex.common.core.KDispatcher.Notification
import com.ralroBex.common.core.presentation.CoreFragment
import com.ralroBex.common.core.utils.extensions.openUrl
import com.ralroBex.common.presentation.dialogs.CommonErrorDialog
import com.ralroBex.dealder.MainActivity
import com.ralroBex.dealder.R
import com.ralroBex.dealder.databinding.FragmentDiscountsBinding
import com.ralroBex.dealder.domain.discounts.model.Product
import com.ralroBex.dealder.presentation.common.OnTabSelectedListener
import com.ralroBex.dealder.presentation.discounts.adapter.CardStackAdapter
import com.ralroBex.dealder.presentation.discounts.adapter.ProductDiffCallback
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.RewindAnimationSetting
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import com.yuyakaido.android.cardstackview.SwipeableMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class DiscountsFragment : CoreFragment(R.layout.fragment_discounts), CardStackListener, OnTabSelectedListener {

    private val binding: FragmentDiscountsBinding by viewBinding()
    private val viewModel: DiscountsViewModel by viewModel()
    private var bottomNavigationView: BottomNavigationView? = null
    /**
     * Holds the last value from emptyCards, so that onTabSelected can log the no-more-products
     * event when the user comes back to this tab.
     */
    private var isEmptyCards = false
    /**
     * Starts true. onTabSelected treats tab index 0 as this carousel.
     */
    private var isCurrentTabActive = true
    var cardStackAdapter: CardStackAdapter? = null
    private var cardStackManager: CardStackLayoutManager? = null

    /**
     * Set by onCardAppeared and read by onCardSwiped. While it is null, a swipe acts on the first
     * product in the adapter instead.
     */
    private var currentProduct: Product? = null

    // One listener for the fragment's life: onViewCreated subscribes it, onDestroyView removes it
    private val onUserUpdate: (Notification<Unit>) -> Unit = { viewModel.onUserSettingsUpdate() }

    // Pages of cards are applied one after another, each on the list the one before left
    private val cardsMutex = Mutex()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // setupView must run before observeViewModel, because the cards observer uses
        // cardStackAdapter with a non-null assertion.
        setupView()
        observeViewModel()
        viewModel.onViewCreated()

        viewModel.logEvent("Carousel_View")

        // Register for user updates unless this listener is already subscribed
        val listeners = KDispatcher.subscribers.getOrPut("UPDATE_USER") { ArrayList() }
        // The cast is needed because the dispatcher's map stores listeners typed for
        // Notification<Any>. It keeps the same object reference, so the identity check in
        // onDestroyView still matches.
        @Suppress("UNCHECKED_CAST")
        val listener = onUserUpdate as (Notification<Any>) -> Unit
        // The lambda is one instance for the whole fragment, so creating the view again for the
        // same fragment does not add a second copy.
        if (listeners.indexOf(listener) < 0) {
            listeners.add(listener)
        }
        // Looked up in the host activity. It stays null if that view is missing, and every later
        // badge update is skipped.
        bottomNavigationView = activity?.findViewById(R.id.nav_view)
        // The liked badge starts hidden and gets the like-button colour, so the first right swipe
        // only has to fill in its text and show it.
        bottomNavigationView?.getOrCreateBadge(R.id.navigation_list)?.apply {
            isVisible = false
            backgroundColor = ContextCompat.getColor(binding.root.context, R.color.colorLikeButton)
        }
    }

    override fun showLoader() {
        binding.progressConstraintLayout.showLoader()
    }

    override fun hideLoader() {
        binding.progressConstraintLayout.hideLoader()
    }

    /**
     * Tab 0 counts as this screen and logs the view events again. Tab 1 resets the liked counter
     * and hides the badge. For example, with a counter of 7, selecting tab 1 sets it to 0 and
     * hides the badge.
     */
    override fun onTabSelected(activeTab: Int) {
        isCurrentTabActive = activeTab == 0

        if (isCurrentTabActive) {
            viewModel.logEvent("Carousel_Tap")
            viewModel.logEvent("Carousel_View")
            if (isEmptyCards) {
                viewModel.logEvent("No_More_Products_View")
            }
        }

        if (activeTab == 1) {
            viewModel.likedCounter = 0
            bottomNavigationView?.getOrCreateBadge(R.id.navigation_list)?.apply {
                isVisible = false
                number = viewModel.likedCounter
            }
        }
    }

    private fun setupView() {
        with(binding) {
            setupCardStackView()

            logoImageView.setOnClickListener {
                viewModel.logEvent("Logo_Tap")
            }

            leaveReviewContainer.setOnClickListener {
                viewModel.logEvent("Feedback_Redirection")
                activity?.openUrl(context?.getString(R.string.feedback_link))
            }
        }
    }

    /**
     * The button callbacks ignore their product argument. Each one sets an animation setting and
     * then swipes or rewinds the top card, so a button press goes through the same onCardSwiped or
     * onCardRewound path as a drag.
     */
    private fun setupCardStackView(): RecyclerView.ItemAnimator? {
        // The direction has to be set on the manager before swipe(), because swipe() follows the
        // manager's current swipe setting: Right here, Left for dislike.
        val onLikeClick: (Product) -> Unit = { _ ->
            val setting = SwipeAnimationSetting.Builder()
                .setDirection(Direction.Right)
                .setDuration(Duration.Normal.duration)
                .setInterpolator(AccelerateInterpolator())
                .build()
            cardStackManager?.setSwipeAnimationSetting(setting)
            binding.cardStackView.swipe()
        }
        val onDislikeClick: (Product) -> Unit = { _ ->
            val setting = SwipeAnimationSetting.Builder()
                .setDirection(Direction.Left)
                .setDuration(Duration.Normal.duration)
                .setInterpolator(AccelerateInterpolator())
                .build()
            cardStackManager?.setSwipeAnimationSetting(setting)
            binding.cardStackView.swipe()
        }
        // The rewind setting must be in place before rewind(), which brings the previous card back
        // from the bottom.
        val onReturnClick: () -> Unit = {
            val setting = RewindAnimationSetting.Builder()
                .setDirection(Direction.Bottom)
                .setDuration(Duration.Normal.duration)
                .setInterpolator(DecelerateInterpolator())
                .build()
            cardStackManager?.setRewindAnimationSetting(setting)
            binding.cardStackView.rewind()
        }
        cardStackAdapter = CardStackAdapter(
            onLiked = onLikeClick,
            onDisliked = onDislikeClick,
            onReturn = onReturnClick,
            viewModel.viewModelScope
        )
        with(binding) {
            // Passing this fragment as the listener is what connects the onCard callbacks below to
            // the stack.
            cardStackManager = CardStackLayoutManager(root.context, this@DiscountsFragment)
            cardStackManager?.apply {
                setStackFrom(StackFrom.None)
                // Two cards are drawn. With no translation interval and a 0.95 scale interval, the
                // card underneath is slightly smaller and sits directly behind the top one.
                setVisibleCount(2)
                setTranslationInterval(0f)
                setScaleInterval(0.95f)
                setSwipeThreshold(0.4f)
                setMaxDegree(20.0f)
                // Only horizontal swipes are enabled, so onCardSwiped only has to handle Left or
                // Right.
                setDirections(Direction.HORIZONTAL)
                setCanScrollHorizontal(true)
                setCanScrollVertical(true)
                setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
                setOverlayInterpolator(LinearInterpolator())
            }
            cardStackView.layoutManager = cardStackManager
            cardStackView.adapter = cardStackAdapter
            return cardStackView.itemAnimator.apply {
                // With change animations off, items that DiffUtil reports as changed are rebound
                // in place and do not cross-fade.
                if (this is DefaultItemAnimator) {
                    supportsChangeAnimations = false
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.apply {

            statusLiveData.observe(viewLifecycleOwner, statusObserver)

            errorLiveData.observe(viewLifecycleOwner, errorMessageObserver)

            cards.observe(viewLifecycleOwner) { newProducts ->
                lifecycleScope.launch { cardsMutex.withLock {
                    // The new page is added after the cards already in the adapter. For example,
                    // with 3 cards shown and a page of 5, the updated list has 8 cards and the
                    // diff reports 5 insertions at positions 3 to 7.
                    val oldProducts = cardStackAdapter?.getProducts()
                    val updatedList = oldProducts?.plus(newProducts)
                    // The diff is calculated on IO and applied on Main. The lock is held until the
                    // updates are dispatched, so the next page is compared with the list this page
                    // produced.
                    withContext(Dispatchers.IO) {
                        val result = DiffUtil.calculateDiff(
                            ProductDiffCallback(
                                old = oldProducts ?: emptyList(),
                                new = updatedList ?: emptyList()
                            )
                        )
                        withContext(Dispatchers.Main) {
                            // The list is replaced before the updates are dispatched, so the
                            // adapter's item count already matches the insertions it is notified
                            // about.
                            cardStackAdapter?.setProducts(updatedList ?: emptyList())
                            result.dispatchUpdatesTo(cardStackAdapter!!)
                            hideLoader()
                        }
                    }
                } }
            }

            // Replaces the whole list without a diff and rebinds every item.
            cardsWithNotifyAdapter.observe(viewLifecycleOwner) { newProducts ->
                cardStackAdapter?.setProducts(newProducts ?: emptyList())
                cardStackAdapter?.notifyDataSetChanged()
                hideLoader()
            }

            showLoader.observe(viewLifecycleOwner) { show ->
                if (show) {
                    showLoader()
                } else {
                    hideLoader()
                }
            }

            showErrorDialog.observe(viewLifecycleOwner) {
                // The tag names the dialog inside the child fragment manager.
                CommonErrorDialog().show(childFragmentManager, "DiscountsFragment")
            }

            clearCards.observe(viewLifecycleOwner) {
                cardStackAdapter?.clearCards()
            }

            // Switches between the empty view and the stack and records the state for
            // onTabSelected. The event is only logged while this tab is showing, and after a 200
            // ms delay.
            emptyCards.observe(viewLifecycleOwner) {
                binding.emptyView.isVisible = it
                binding.cardStackView.isVisible = !it
                isEmptyCards = it
                if (isCurrentTabActive && it) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(200L)
                        viewModel.logEvent("No_More_Products_View")
                    }
                }
            }

            showPaywall.observe(viewLifecycleOwner) {
                (requireActivity() as MainActivity).showPaywall()
            }
        }
    }

    /**
     * Any manual drag sets the view model's swipe flag.
     */
    override fun onCardDragging(direction: Direction, ratio: Float) {
        viewModel.isSwipe = true
    }

    /**
     * The product comes from the last appeared card, or from index 0 if none has been recorded. A
     * right swipe also shows the badge. For example, a counter of 100 shows "99+" and a counter of
     * 99 shows "99".
     */
    override fun onCardSwiped(direction: Direction?) {
        when (direction) {
            Direction.Left -> {
                currentProduct?.let {
                    viewModel.onDisliked(it)
                } ?: run {
                    cardStackAdapter?.getProducts()?.let { products ->
                        products[0]?.let { viewModel.onDisliked(it) }
                    }
                }
            }
            Direction.Right -> {
                currentProduct?.let {
                    viewModel.onLiked(it)
                } ?: run {
                    cardStackAdapter?.getProducts()?.let { products ->
                        products[0]?.let { viewModel.onLiked(it) }
                    }
                }
                bottomNavigationView?.getOrCreateBadge(R.id.navigation_list)?.apply {
                    badgeTextColor =
                        ContextCompat.getColor(binding.root.context, android.R.color.white)
                    isVisible = true
                    text = if (viewModel.likedCounter > 99) "99+" else viewModel.likedCounter.toString()
                }
            }
            else -> {
            }
        }
        // Request the next page when four cards are left in the stack
        if (cardStackManager?.topPosition == cardStackAdapter?.itemCount?.minus(4)) {
            // The check is for equality, so it fires at one exact position. For example, with 20
            // items it fires when topPosition reaches 16. After the next page is appended, the
            // target moves on.
            viewModel.loadNextPage()
        }
    }

    /**
     * After a rewind, the restored card is at topPosition, so that product is reported. If the
     * manager is null, index 0 is used.
     */
    override fun onCardRewound() {
        cardStackAdapter?.getProducts()?.let { products ->
            products[cardStackManager?.topPosition ?: 0]?.let { viewModel.onCardRewound(it) }
        }
    }

    override fun onCardCanceled() {
    }

    /**
     * Records which product the next swipe will act on.
     */
    override fun onCardAppeared(view: View?, position: Int) {
        currentProduct = cardStackAdapter?.getProducts()?.get(position)
    }

    override fun onCardDisappeared(view: View?, position: Int) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes this listener by identity, so the global subscriber map no longer keeps it once
        // the view is gone.
        KDispatcher.subscribers["UPDATE_USER"]?.removeAll { it === onUserUpdate }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the activity's view and the last product along with the fragment.
        bottomNavigationView = null
        currentProduct = null
    }
}

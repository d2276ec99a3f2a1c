/*
 * Binds a CollapsibleListItem as a card holding an inner product list that switches between its
 * short and full lists with an animated height change. Each ViewHolder owns one
 * CollapsibleListAdapter, which forwards delete taps by productId to onDeleteClick. On bind, the
 * holder shows the list that matches item.showShortList, resets height, label and arrow, then
 * measures one row to derive both target heights. The toggle flips item.showShortList on the item
 * itself, swaps the list, animates between the heights and reports the new state through
 * showShortList.
 */
package com.ralroBex.common.presentation.viewBinders

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.view.isVisible

import com.ralroBex.common.R
import com.ralroBex.common.core.multiAdapter.ItemViewBinder
import com.ralroBex.common.core.presentation.ParameterViewHolder
import com.ralroBex.common.databinding.ItemCollapsibleListBinding
import com.ralroBex.common.model.objects.CollapsibleListItem
import com.ralroBex.common.presentation.adapters.CollapsibleListAdapter

/**
 * onDeleteClick receives a row's productId from the inner list. showShortList receives the new collapsed
 * state after each toggle.
 */
class CollapsibleListViewBinder(
    private val onDeleteClick: (String) -> Unit,
    private val showShortList: (Boolean) -> Unit,
) : ItemViewBinder<CollapsibleListItem, CollapsibleListViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding = ItemCollapsibleListBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: CollapsibleListItem
    ) = holder.bind(item)

    inner class ViewHolder(
        private val binding: ItemCollapsibleListBinding
    ) : ParameterViewHolder<CollapsibleListItem>(binding.root) {

        // The adapter is created once per holder and reused across binds, so each bind reattaches
        // it and submits a list again.
        private val adapter = CollapsibleListAdapter{ productId -> onDeleteClick(productId) }

        override fun bind(item: CollapsibleListItem) {
            super.bind(item);

            // The show/hide control appears only with more than three products: it is hidden for 3
            // and shown for 4.
            binding.bottomContainer.isVisible = item.fullList.size > 3
            binding.ingredientsRecyclerView.adapter = adapter
            if (item.showShortList) adapter.submitList(item.shortList) else adapter.submitList(item.fullList)
            // A recycled or rebound holder drops the height its last animation left and shows this
            // item's state on the label and arrow.
            binding.ingredientsRecyclerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.showHideTextView.text = binding.root.resources.getString(
                if (item.showShortList) R.string.show_all_products else R.string.hide_products
            )
            binding.showHideIconImageView.rotation = if (item.showShortList) 0f else 180f

            // Measure a single row to compute the collapsed and expanded list heights
            val vh = adapter.onCreateViewHolder(binding.ingredientsRecyclerView, 0)
            // With no layout manager this call is skipped and the measured height stays 0, so both
            // derived heights are 0.
            binding.ingredientsRecyclerView.layoutManager?.measureChildWithMargins(vh.itemView, 0, 0)
            // For rows 48 px tall, 3 short and 7 full items give 144 and 336 px; every row is
            // taken to be as tall as this one.
            val collapsedHeight = vh.itemView.measuredHeight * item.shortList.size
            val expandedHeight = vh.itemView.measuredHeight * item.fullList.size

            binding.bottomContainer.setOnClickListener {
                // The current state is read from how many rows the adapter holds, not from
                // item.showShortList.
                if (adapter.itemCount == item.shortList.size){
                    item.showShortList = false
                    adapter.submitList(item.fullList)
                    binding.showHideTextView.text = binding.root.resources.getString(R.string.hide_products)
                    binding.showHideIconImageView.animate().rotation(180f)
                    animateShowHide(collapsedHeight, expandedHeight)
                } else {
                    item.showShortList = true
                    adapter.submitList(item.shortList)
                    binding.showHideTextView.text = binding.root.resources.getString(R.string.show_all_products)
                    binding.showHideIconImageView.animate().rotation(0f)
                    animateShowHide(expandedHeight, collapsedHeight)
                }
                showShortList(item.showShortList)
            }
        }

        private fun animateShowHide(initialHeight: Int, finalHeight: Int) {
            val valueAnimator = ValueAnimator.ofInt(initialHeight, finalHeight)
            valueAnimator.interpolator = AccelerateDecelerateInterpolator()
            // The animation lasts half a second. On each frame the height is written to the layout
            // params and a new layout is requested, so the list resizes as it animates.
            valueAnimator.duration = 500
            valueAnimator.addUpdateListener { animator: ValueAnimator ->
                val layoutParams: ViewGroup.LayoutParams =
                    binding.ingredientsRecyclerView.layoutParams
                layoutParams.height = animator.animatedValue as Int
                binding.ingredientsRecyclerView.requestLayout()
            }
            valueAnimator.start()
        }
    }


}

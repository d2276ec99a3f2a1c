/*
 * Shows items of several classes in one RecyclerView. register fills two parallel lists, and
 * getItemViewType maps each item's class to an index in them. That index comes back as viewType
 * and holder.itemViewType to pick the binder for creating and binding. An item whose class has no
 * registered binder makes getItemViewType throw.
 */
package com.ralroBex.common.core.multiAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One list of mixed items; each row goes to the binder registered for its item's class.
 */
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Same index in both lists; the index is the row's view type
    private val classes = mutableListOf<Class<*>>()
    /**
     * Nothing removes entries, so view types already handed to RecyclerView stay valid.
     */
    private val binders = mutableListOf<ItemViewBinder<*, *>>()

    /**
     * Assigning redraws the whole list.
     */
    var items: List<Any> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Same as assigning items; null clears the list. The JVM name keeps it apart from the items
     * setter.
     */
    @JvmName("updateItems")
    fun setItems(list: List<Any>?) {
        items = list ?: emptyList()
    }

    /**
     * Registering a class again replaces its binder.
     */
    fun <T> register(element: Class<T>, viewBinder: ItemViewBinder<T, *>) {
        val index = classes.indexOf(element)
        if (index >= 0) {
            // Replacing in place keeps the index, so rows already typed with it get the new
            // binder.
            binders[index] = viewBinder
        } else {
            classes.add(element)
            binders.add(viewBinder)
        }
        viewBinder.adapter = this
    }

    /**
     * The exact class wins; otherwise the first registered superclass or interface.
     */
    override fun getItemViewType(position: Int): Int {
        val itemClass = items[position].javaClass
        // The fallback picks the lowest index, so registration order decides: with Any registered
        // first, every class without an exact entry lands on it.
        val index = classes.indexOf(itemClass).takeIf { it >= 0 }
            ?: classes.indexOfFirst { it.isAssignableFrom(itemClass) }
        check(index >= 0) { "No ItemViewBinder registered for ${itemClass.name}" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        binders[viewType].onCreateViewHolder(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val binder = binders[holder.itemViewType] as ItemViewBinder<Any, RecyclerView.ViewHolder>
        binder.onBindViewHolder(holder, items[position])
    }

    override fun getItemCount(): Int = items.size
}

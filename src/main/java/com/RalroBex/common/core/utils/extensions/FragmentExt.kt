/*
 * Lets a NavHostFragment start its graph at a destination chosen at runtime instead of the one the
 * graph declares.
 */
package com.ralroBex.common.core.utils.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * For a NavHostFragment: inflates the graph, makes startId its start destination and sets it with
 * args as the start destination's arguments. Any other fragment is left alone.
 */
fun Fragment.setStartDestination(graphId: Int, startId: Int, args: Bundle? = null) {
    val navController = (this as? NavHostFragment)?.navController ?: return
    val graph = navController.navInflater.inflate(graphId)
    graph.setStartDestination(startId)
    // setGraph replaces any graph already set and navigates to the new start destination.
    navController.setGraph(graph, args)
}

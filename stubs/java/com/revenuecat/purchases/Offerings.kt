// Stand-in for RevenueCat's Offerings (billing), written from the app's calls.
package com.revenuecat.purchases

/**
 * The offerings the stand-in store sells from; its current offering has no packages.
 */
class Offerings internal constructor(
    val current: Offering?
)

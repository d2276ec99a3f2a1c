// Stand-in for RevenueCat's Offering (billing), written from the app's calls.
package com.revenuecat.purchases

class Offering internal constructor(
    val availablePackages: List<Package>
)

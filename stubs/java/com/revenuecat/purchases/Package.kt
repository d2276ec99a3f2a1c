// Stand-in for RevenueCat's Package (billing), written from the app's calls. The stand-in store
// never offers one; the type is here so that the app's look-ups compile.
package com.revenuecat.purchases

class Package internal constructor(
    val product: StoreProduct
)

class StoreProduct internal constructor(
    val purchasingData: PurchasingData,
    val price: Price
)

class PurchasingData internal constructor(
    val productId: String
)

class Price internal constructor(
    val formatted: String
)

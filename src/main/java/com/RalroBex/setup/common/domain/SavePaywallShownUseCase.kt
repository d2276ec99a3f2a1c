/*
 * Records that the paywall was shown by calling LocalDataSource.savePaywallShown, with no
 * arguments or result.
 */
package com.ralroBex.setup.common.domain

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class SavePaywallShownUseCase(private val localDataSource: LocalDataSource) {
    fun execute(){
        localDataSource.savePaywallShown()
    }
}

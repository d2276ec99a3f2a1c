/*
 * Passes the chosen category set unchanged to LocalDataSource.saveCategories, with no filtering or
 * check for an empty set.
 */
package com.ralroBex.setup.common.domain

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class SaveUserCategoriesUseCase(private val localDataSource: LocalDataSource) {
    fun execute(categories: Set<String>){
        localDataSource.saveCategories(categories)
    }
}

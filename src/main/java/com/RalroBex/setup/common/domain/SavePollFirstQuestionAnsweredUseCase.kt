/*
 * Marks the first poll question answered through LocalDataSource.saveFirstQuestionAnswered; it
 * takes nothing and returns nothing.
 */
package com.ralroBex.setup.common.domain

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class SavePollFirstQuestionAnsweredUseCase(private val localDataSource: LocalDataSource) {
    fun execute(){
        localDataSource.saveFirstQuestionAnswered()
    }
}

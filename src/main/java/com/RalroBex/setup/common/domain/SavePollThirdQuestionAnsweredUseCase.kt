/*
 * Marks the third poll question answered through LocalDataSource.saveThirdQuestionAnswered; it
 * takes nothing and returns nothing.
 */
package com.ralroBex.setup.common.domain

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class SavePollThirdQuestionAnsweredUseCase(private val localDataSource: LocalDataSource) {
    fun execute(){
        localDataSource.saveThirdQuestionAnswered()
    }
}

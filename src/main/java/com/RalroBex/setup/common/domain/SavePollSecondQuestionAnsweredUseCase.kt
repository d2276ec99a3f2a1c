/*
 * Marks the second poll question answered through LocalDataSource.saveSecondQuestionAnswered; it
 * takes nothing and returns nothing.
 */
package com.ralroBex.setup.common.domain

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class SavePollSecondQuestionAnsweredUseCase(private val localDataSource: LocalDataSource) {
    fun execute(){
        localDataSource.saveSecondQuestionAnswered()
    }
}

/*
 * Returns the local data source's flag for whether the first question was answered.
 */
package com.ralroBex.dealder.domain.launcher

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class CheckFirstQuestionAnsweredUseCase(
    private val localDataSource: LocalDataSource,
) {

    fun execute(): Boolean {
        return localDataSource.isFirstQuestionAnswered()
    }
}

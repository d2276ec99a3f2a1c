/*
 * Supplies Koin with a factory for PollViewModel: each invoke pulls the three poll-answer use
 * cases and the Application out of the scope and hands them to a new instance.
 */
package com.ralroBex.setup.di

import android.app.Application

import androidx.lifecycle.ViewModel

import com.ralroBex.setup.common.domain.SavePollFirstQuestionAnsweredUseCase
import com.ralroBex.setup.common.domain.SavePollSecondQuestionAnsweredUseCase
import com.ralroBex.setup.common.domain.SavePollThirdQuestionAnsweredUseCase
import com.ralroBex.setup.poll.presentation.PollViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PollViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Arguments are positional and must follow the constructor's order; parameters is unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
        PollViewModel(
            scope.get<SavePollFirstQuestionAnsweredUseCase>(),
            scope.get<SavePollSecondQuestionAnsweredUseCase>(),
            scope.get<SavePollThirdQuestionAnsweredUseCase>(),
            scope.get<Application>(),
        )
}

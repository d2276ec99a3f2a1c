package com.ralroBex.dealder.domain.chef.model

import com.ralroBex.common.core.presentation.BaseGlobalLayoutParameter

/**
 *  List item for two edit text types of prompt questions
 *
 *  first Title - string of question one
 *  first Hint Text - string of description one
 *  first Edit Text Content - string of users answer first question
 *  second Title - string of question two
 *  second Edit Text Content - string of users answer second question
 *  second Hint Text - string of description two
 *  first Type, second Type - ChefParameterType of each question
 */
class DoubleEditTextItem(
    val firstTitle: String,
    val firstHintText: String,
    var firstEditTextContent: String = "",
    val firstType: ChefParameterType,
    val secondTitle: String,
    var secondEditTextContent: String = "",
    val secondType: ChefParameterType,
    val secondHintText: String,
) : BaseGlobalLayoutParameter()

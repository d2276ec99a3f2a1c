package com.ralroBex.dealder.domain.chef.model

import com.ralroBex.common.core.presentation.BaseGlobalLayoutParameter

/**
 *  List item for two list of suggestions type title and current state
 *
 *  first Title - string for displaying first autocomplete text view title
 *  first Suggestions - list of strings for first text view suggestions
 *  first Selected Option - current state of first autocomplete text view
 *  second Title - string for displaying second autocomplete text view title
 *  second Suggestions - list of strings for second text view suggestions
 *  second Selected Option - current state of second autocomplete text view
 */
class DoubleAutoCompleteItem(
    val firstTitle: String,
    val firstSuggestions: List<String>,
    val firstType: ChefParameterType,
    var firstSelectedOption: String = "",
    val secondTitle: String,
    val secondType: ChefParameterType,
    val secondSuggestions: List<String>,
    var secondSelectedOption: String = "",
) : BaseGlobalLayoutParameter()

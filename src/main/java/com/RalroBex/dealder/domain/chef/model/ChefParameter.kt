/*
 * Pairs a question type with one answer; the constructor's parameter argument becomes the
 * read-only value property.
 */
package com.ralroBex.dealder.domain.chef.model

/**
 *  A prompt answer reported by a form field
 *
 *  type - ChefParameterType of the question, its code is the request key
 *  value - string the user picked or typed
 */
class ChefParameter(
    val type: ChefParameterType,
    parameter: String,
) {
    val value: String = parameter
}

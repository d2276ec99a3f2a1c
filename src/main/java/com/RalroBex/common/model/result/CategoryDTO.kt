package com.ralroBex.common.model.result

/**
 * id is the decimal string of a product's mainCategory; name is in the requested country's
 * language.
 */
class CategoryDTO(
    val id: String,
    val name: String,
)

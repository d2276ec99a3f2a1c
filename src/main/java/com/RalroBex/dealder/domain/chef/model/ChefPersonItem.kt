package com.ralroBex.dealder.domain.chef.model

import com.ralroBex.common.core.presentation.BaseGlobalLayoutParameter

/**
 *  List item to display person chef description
 *
 *  icon - int resource id to display person icon
 *  title - string to tell person name
 *  subtitle - string for short description
 *  type - ChefType type of person
 */
class ChefPersonItem(
    val icon: Int,
    val title: String,
    val subtitle: String,
    val type: ChefType,
) : BaseGlobalLayoutParameter()

package com.ralroBex.dealder.domain.chef.model

/**
 *  Types for identifying generate type for visual and logic presentation
 *
 */
enum class GenerateTypes {
    /**
     * These carry no code, so reordering changes ordinals and renaming changes names.
     */
    GENERATE,
    GENERATE_DRINK,
    GENERATE_AFFIRM,
    GENERATE_PLAN
}

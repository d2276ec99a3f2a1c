/*
 * Maps lowercase store keys to a display name plus a full and a small logo drawable, so the key
 * "silpo" yields the name Сільпо and its two icons.
 */
package com.ralroBex.common.model.result

import com.ralroBex.common.R

/**
 * Lookup is by exact key: a key missing from the map, or differing in case, makes get return null,
 * so callers need a fallback. Multi-word keys are written without spaces, as in
 * realcanadiansuperstore.
 */
val storeDictionary = mapOf(
    "atb" to StoreDTO("АТБ", R.drawable.ic_atb_logo, R.drawable.ic_atb_logo_small),
    "silpo" to StoreDTO("Сільпо", R.drawable.ic_silpo_logo, R.drawable.ic_silpo_logo_small),
    "novus" to StoreDTO("Novus", R.drawable.ic_novus_logo, R.drawable.ic_novus_logo_small),
    "fora" to StoreDTO("Фора", R.drawable.ic_fora_logo, R.drawable.ic_fora_logo_small),
    "auchan" to StoreDTO("Auchan", R.drawable.ic_auchan_logo, R.drawable.ic_auchan_logo_small),
    "varus" to StoreDTO("Varus", R.drawable.ic_varus_logo, R.drawable.ic_varus_logo_small),
    "freshco" to StoreDTO("FreshCo", R.drawable.ic_freshco_logo, R.drawable.ic_freshco_logo_small),
    "realcanadiansuperstore" to StoreDTO(
        "Real Canadian Superstore",
        R.drawable.ic_cad_superstore_logo,
        R.drawable.ic_cad_superstore_logo_small
    ),
    "nofrills" to StoreDTO(
        "No Frills",
        R.drawable.ic_nofrills_logo,
        R.drawable.ic_nofrills_logo_small
    ),
    "walmart" to StoreDTO(
        "Walmart",
        R.drawable.ic_walmart_logo,
        R.drawable.ic_walmart_logo_small
    ),
    "metro" to StoreDTO(
        "Metro",
        R.drawable.ic_metro_logo,
        R.drawable.ic_metro_logo_small
    )
)

/*
 * Ingredient entry that is both a layout parameter and a Parcelable, so it can be written to a
 * Parcel and rebuilt through the CREATOR companion. writeToParcel and createFromParcel handle the
 * four strings in the same order as the constructor.
 */
package com.ralroBex.common.model.objects

import android.os.Parcel
import android.os.Parcelable
import com.ralroBex.common.core.presentation.BaseGlobalLayoutParameter

class ChefIngredientItem(
    val productId: String,
    val image: String,
    val name: String,
    val addPhoto: String
) : BaseGlobalLayoutParameter(), Parcelable {

    /**
     * Equality uses productId, image and name but not addPhoto, so items that differ only in
     * addPhoto are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals a plain
        // ChefIngredientItem.
        if (javaClass != other?.javaClass) return false

        other as ChefIngredientItem

        return this.name == other.name && this.image == other.image && this.productId == other.productId
    }

    /**
     * Combines the same three fields as equals with the usual 31 multiplier, which keeps hashing
     * consistent with equality.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeString(addPhoto)
    }

    companion object CREATOR : Parcelable.Creator<ChefIngredientItem> {
        /**
         * Each readString()!! throws a NullPointerException if that field was read back as null.
         */
        override fun createFromParcel(parcel: Parcel): ChefIngredientItem {
            return ChefIngredientItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChefIngredientItem?> {
            return arrayOfNulls(size)
        }
    }
}

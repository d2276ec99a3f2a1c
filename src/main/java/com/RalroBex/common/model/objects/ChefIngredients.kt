/*
 * Parcelable wrapper for a list of ChefIngredientItem that writes a count and then each item's
 * fields, and rebuilds the list by reading that many items back.
 */
package com.ralroBex.common.model.objects

import android.os.Parcel
import android.os.Parcelable

class ChefIngredients(val items: List<ChefIngredientItem>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Item count followed by each item, without per-item null markers
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
    }

    /**
     * Zero means no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChefIngredients> {
        override fun createFromParcel(parcel: Parcel): ChefIngredients {
            // With no per-item markers, each item must read back exactly the fields it wrote, or
            // every later item is misaligned.
            val size = parcel.readInt()
            // The list is presized to the count read from the parcel.
            val list = ArrayList<ChefIngredientItem>(size)
            for (i in 0 until size) {
                list.add(ChefIngredientItem.CREATOR.createFromParcel(parcel))
            }
            return ChefIngredients(list)
        }

        override fun newArray(size: Int): Array<ChefIngredients?> {
            return arrayOfNulls(size)
        }
    }
}

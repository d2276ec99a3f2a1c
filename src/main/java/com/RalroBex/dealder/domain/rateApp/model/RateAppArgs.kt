/*
 * Carries a rating prompt's title and its list of options across Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must stay in the same field order,
 * because the parcel holds no field names.
 */
package com.ralroBex.dealder.domain.rateApp.model

import android.os.Parcel
import android.os.Parcelable

class RateAppArgs(
    val title: String,
    val options: List<RateAppOption>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(title)
            // The count is written before the items so that createFromParcel knows how many
            // options to read back.
            writeInt(options.size)
            options.forEach {
                writeParcelable(it, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RateAppArgs> {
        override fun createFromParcel(parcel: Parcel): RateAppArgs {
            return parcel.run {
                val title = readString()
                val options = mutableListOf<RateAppOption>()
                repeat(readInt()) {
                    // Each option is read with this class's class loader, and the !! throws if an
                    // entry comes back null.
                    options.add(readParcelable(RateAppArgs::class.java.classLoader)!!)
                }
                // The !! throws if the title was written as null, so a parcel without a title
                // cannot be rebuilt.
                RateAppArgs(title!!, options)
            }
        }

        override fun newArray(size: Int): Array<RateAppArgs?> {
            return arrayOfNulls(size)
        }
    }
}

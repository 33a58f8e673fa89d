/*
 * Nullable id and name pair made Parcelable, so a list of options can be passed through Bundles or
 * Intents and rebuilt on the other side.
 */
package com.jalnoria.eber.driver.modules.auth_document.presentation.adapter

import android.os.Parcel
import android.os.Parcelable

data class OptionListAutDocument(val id: String?, val name: String?) : Parcelable {
    /**
     * Reads id then name, the same order writeToParcel writes them; changing one order without the
     * other swaps the values.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR is what the Android framework looks up when recreating this class from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OptionListAutDocument> {
        override fun createFromParcel(parcel: Parcel): OptionListAutDocument {
            return OptionListAutDocument(parcel)
        }

        override fun newArray(size: Int): Array<OptionListAutDocument?> {
            return arrayOfNulls(size)
        }
    }
}

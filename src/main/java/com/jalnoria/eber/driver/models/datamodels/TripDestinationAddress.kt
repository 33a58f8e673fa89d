package com.jalnoria.eber.driver.models.datamodels

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import java.util.Date
import java.util.Locale

data class TripDestinationAddress(
    val id: Long = nextId(),
    val address: String = "",
    val location: LatLng = NO_LOCATION,
    val status: Status,
    val arrivalDate: Date? = null
) : Parcelable {
    constructor(
        id: Long = nextId(),
        address: String = "",
        location: LatLng = NO_LOCATION,
        status: Status
    ) : this(id, address, location, status, null)

    @JvmOverloads
    constructor(
        address: String = "",
        location: LatLng = NO_LOCATION,
        status: Status = Status.IncomingAddress
    ) : this(nextId(), address, location, status)

    /**
     * Only source and destination stops count as the current route.
     */
    fun isCurrentRoute(): Boolean =
        status == Status.SourceAddress || status == Status.DestinationAddress

    /**
     * A location at exactly 0,0 counts as unset, the same as NO_LOCATION.
     */
    fun isLocationSet(): Boolean =
        location.latitude != 0.0 || location.longitude != 0.0

    /**
     * Locale.ROOT keeps a dot decimal point, e.g. 12.5,77.25 gives "12.500000,77.250000".
     */
    fun locationString(separator:String=","): String =
        String.format(Locale.ROOT, "%.6f${separator}%.6f", location.latitude, location.longitude)

    fun getCleanAddress(): String = cleanAddress(address)

    fun getCleanAndTrimmedAddress(): String = trimAddress(cleanAddress(address))

    fun getTrimmedAddress(): String = trimAddress(address)

    /**
     * Write order must match the read order in Creator.createFromParcel. Status is sent by enum
     * name, so renaming a constant breaks unparceling.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(address)
        out.writeParcelable(location, flags)
        out.writeString(status.name)
        out.writeSerializable(arrivalDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class Status {
        SourceAddress,
        DestinationAddress,
        IncomingAddress,
        DepartedAddress
    }

    class Creator : Parcelable.Creator<TripDestinationAddress> {
        override fun createFromParcel(parcel: Parcel): TripDestinationAddress {
            return TripDestinationAddress(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readParcelable<LatLng>(TripDestinationAddress::class.java.classLoader)!!,
                Status.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<TripDestinationAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private var lastId: Long = 1000L

        val NO_LOCATION = LatLng(0.0, 0.0)

        /**
         * Synchronized so threads building addresses at once never get the same id. Ids start at
         * 1001 in each process.
         */
        @Synchronized
        fun nextId(): Long {
            lastId += 1
            return lastId
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TripDestinationAddress> = Creator()
    }
}

/*
 * Holds a trip destination's address, coordinates, status and time, and flattens it into an
 * Android Parcel and back; createFromParcel must read fields in the order writeToParcel writes
 * them.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable
import com.jalnoria.eber.driver.models.datamodels.TripDestinationAddress

data class DestinationState(
    val address: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val status: TripDestinationAddress.Status = TripDestinationAddress.Status.IncomingAddress,
    val time: String = ""
) : Parcelable {

    /**
     * A zero latitude or longitude counts as missing, so a point on the equator or prime meridian
     * reports false.
     */
    fun hasCoordinates(): Boolean = latitude != 0.0 && longitude != 0.0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(address)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        // The status travels as its enum name and is rebuilt with valueOf, which throws on an
        // unknown name.
        out.writeString(status.name)
        out.writeString(time)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DestinationState> {
        override fun createFromParcel(parcel: Parcel) = DestinationState(
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
            TripDestinationAddress.Status.valueOf(parcel.readString()!!),
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<DestinationState?> = arrayOfNulls(size)
    }
}

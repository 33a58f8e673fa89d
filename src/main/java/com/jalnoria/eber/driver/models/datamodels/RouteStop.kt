/*
 * Models one stop of a trip route, read through Gson field names or built from a Trip, and turns a
 * list of stops into destination addresses. A stop's status moves from null to departured to
 * arrived. currentStop picks the active stop from that status, and toDestinationAddressList uses
 * it to type one source entry per stop plus the last stop's destination.
 */
package com.jalnoria.eber.driver.models.datamodels

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import app.network.AppDataManager
import java.util.Date

data class RouteStop(
    @SerializedName("distance")
    val distance: Double = 0.0,
    @SerializedName("time")
    val time: Double = 0.0,
    @SerializedName("source_address")
    val sourceAddress: String = "",
    @SerializedName("destination_address")
    val destinationAddress: String = "",
    @SerializedName("sourceLocation")
    val sourceLocation: List<Double> = listOf(0.0, 0.0),
    @SerializedName("destinationLocation")
    val destinationLocation: List<Double> = listOf(0.0, 0.0),
    @SerializedName("is_surge_airport")
    val isSurgeAirport: Boolean = false,
    @SerializedName("is_citytocity_surge")
    val isCityToCitySurge: Boolean = false,
    @SerializedName("estimated_fare")
    val estimatedFare: Double = 0.0,
    @SerializedName("estimated_source")
    val estimatedSource: String = "",
    @SerializedName("departure_at")
    val departureAt: String? = null,
    @SerializedName("arrival_at")
    val arrivalAt: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("index")
    val index: Int = 0,
) {

    /**
     * Below 6 gives null, 6 to 8 gives departured, and 9 or more gives arrived; for example, 7
     * yields departured.
     */
    constructor(trip: Trip) : this(
        distance = trip.totalDistance,
        time = trip.totalTime,
        sourceAddress = trip.sourceAddress,
        destinationAddress = trip.destinationAddress,
        sourceLocation = trip.sourceLocation,
        destinationLocation = trip.destinationLocation,
        status = if (trip.isProviderStatus < 6) null else if (trip.isProviderStatus < 9) "departured" else "arrived"
    )

    /**
     * Reads the first two coordinates as latitude and longitude, so the list needs at least two
     * entries.
     */
    val sourceLatLng: LatLng by lazy {
        LatLng(sourceLocation[0], sourceLocation[1])
    }

    val destinationLatLng: LatLng by lazy {
        // With fewer than two coordinates it falls back to NO_LOCATION, which
        // isDestinationLocationSet checks for.
        if (destinationLocation.size < 2) {
            TripDestinationAddress.NO_LOCATION
        } else {
            LatLng(destinationLocation[0], destinationLocation[1])
        }
    }

    fun isArrived(): Boolean = status == "arrived"
    fun isDeparted(): Boolean = status == "departured"
    fun isDestinationLocationSet(): Boolean = destinationLatLng != TripDestinationAddress.NO_LOCATION
    fun isSourceLocationSet(): Boolean = sourceLatLng != TripDestinationAddress.NO_LOCATION

    val departureDate: Date?
        get() = departureAt?.let {
            // Parses with the shared UTC formatter; any parse failure yields null instead of
            // propagating.
            try {
                AppDataManager.getInstance().utcDateTimeFormat.parse(it)
            } catch (ex: Exception) {
                null
            }
        }

    val arrivalDate: Date?
        get() = arrivalAt?.let {
            try {
                AppDataManager.getInstance().utcDateTimeFormat.parse(it)
            } catch (ex: Exception) {
                null
            }
        }

    fun withIndex(index: Int): RouteStop {
        return this.copy(index = index)
    }

    /**
     * Any non-null status, departed or arrived, targets the destination; a stop with no status
     * targets its source.
     */
    fun getCurrentTarget(): LatLng {
        return status?.let {
            destinationLatLng
        } ?: sourceLatLng
    }
}

/**
 * Returns the first stop that is departed or not yet arrived, or the last stop if every stop has
 * arrived. For [arrived, departured, null] it returns the second stop. An empty list throws.
 */
fun List<RouteStop>.currentStop(): RouteStop {
    for (i in this.indices) {
        val stop = this[i]
        if (stop.isDeparted()) {
            return stop
        } else if (!stop.isArrived()) {
            return stop
        } else if (i == this.lastIndex) {
            return stop
        }
    }

    throw RuntimeException("RouteStop list is empty")
}

/**
 * This is used to convert RouteStop into `TripDestinationAddress`
 *
 * @receiver List<RouteStop>
 * @return List<TripDestinationAddress>
 */
fun List<RouteStop>.toDestinationAddressList(useSourceTypes: Boolean = true): List<TripDestinationAddress> {
    // Holds one source entry per stop plus one final destination entry; ids are taken from the
    // list size at insertion, giving 1, 2, and so on.
    val addesses = ArrayList<TripDestinationAddress>(size + 1)

    val currentStop = currentStop()
    var prevAddress: TripDestinationAddress? = null

    for (stop in this) {
        val type = if (useSourceTypes) {
            // prevAddress is non-null only when the previous entry was typed SourceAddress.
            val type = stop.sourceAddressType(stop === currentStop, prevAddress != null)

            type
        } else {
            if (stop === currentStop) {
                TripDestinationAddress.Status.SourceAddress
            } else {
                TripDestinationAddress.Status.IncomingAddress
            }
        }

        // Source entries use the stop's departure date as their arrival date.
        val address = TripDestinationAddress(
            id = addesses.size + 1L,
            address = stop.sourceAddress,
            location = stop.sourceLatLng,
            status = type,
            arrivalDate = stop.departureDate
        )

        prevAddress = if (type == TripDestinationAddress.Status.SourceAddress) {
            address
        } else {
            null
        }

        addesses.add(address)
    }

    // Appends the last stop's destination, typed by whether that stop is the current one and dated
    // by its arrival.
    lastOrNull()?.let {
        val address = TripDestinationAddress(
            id = addesses.size + 1L,
            address = it.destinationAddress,
            location = it.destinationLatLng,
            status = it.destinationAddressType(it === currentStop),
            it.arrivalDate
        )

        addesses.add(address)
    }

    return addesses
}

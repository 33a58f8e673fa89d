package com.jalnoria.eber.driver.models.datamodels

import com.google.android.gms.maps.model.LatLng
import eh.c_2
import app.network.AppDataManager
import java.util.Date

data class RouteStop(
    @c_2("distance")
    val distance: Double = 0.0,
    @c_2("time")
    val time: Double = 0.0,
    @c_2("source_address")
    val sourceAddress: String = "",
    @c_2("destination_address")
    val destinationAddress: String = "",
    @c_2("sourceLocation")
    val sourceLocation: List<Double> = listOf(0.0, 0.0),
    @c_2("destinationLocation")
    val destinationLocation: List<Double> = listOf(0.0, 0.0),
    @c_2("is_surge_airport")
    val isSurgeAirport: Boolean = false,
    @c_2("is_citytocity_surge")
    val isCityToCitySurge: Boolean = false,
    @c_2("estimated_fare")
    val estimatedFare: Double = 0.0,
    @c_2("estimated_source")
    val estimatedSource: String = "",
    @c_2("departure_at")
    val departureAt: String? = null,
    @c_2("arrival_at")
    val arrivalAt: String? = null,
    @c_2("status")
    val status: String? = null,
    @c_2("index")
    val index: Int = 0,
) {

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
     * Index 0 is latitude and 1 is longitude.
     */
    val sourceLatLng: LatLng by lazy {
        LatLng(sourceLocation[0], sourceLocation[1])
    }

    val destinationLatLng: LatLng by lazy {
        // With fewer than two coordinates the destination is NO_LOCATION, so
        // isDestinationLocationSet() returns false.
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

    /**
     * Parsed again on every read, and an unparsable string gives null instead of throwing.
     */
    val departureDate: Date?
        get() = departureAt?.let {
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
     * Any non-null status, departed or arrived, targets the destination; a stop not yet started
     * targets its source.
     */
    fun getCurrentTarget(): LatLng {
        return status?.let {
            destinationLatLng
        } ?: sourceLatLng
    }
}

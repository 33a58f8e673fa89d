@file:JvmName("RouteStopKt")

package com.jalnoria.eber.driver.models.datamodels

/**
 * Returns the first stop that is departed or not yet arrived; if every stop has arrived, returns
 * the last one.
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

    // Reached only for an empty list.
    throw RuntimeException("RouteStop list is empty")
}

/**
 * This is used to convert RouteStop into `TripDestinationAddress`
 *
 * @receiver List<RouteStop>
 * @return List<TripDestinationAddress>
 */
fun List<RouteStop>.toDestinationAddressList(useSourceTypes: Boolean = true): List<TripDestinationAddress> {
    // One entry per stop plus one for the last stop's destination.
    val addesses = ArrayList<TripDestinationAddress>(size + 1)

    val currentStop = currentStop()
    var prevAddress: TripDestinationAddress? = null

    for (stop in this) {
        val type = if (useSourceTypes) {
            // The third argument is true only when the previous stop was typed SourceAddress.
            val type = stop.sourceAddressType(stop === currentStop, prevAddress != null)

            type
        } else {
            if (stop === currentStop) {
                TripDestinationAddress.Status.SourceAddress
            } else {
                TripDestinationAddress.Status.IncomingAddress
            }
        }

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

    // Only the last stop adds a destination entry, since the earlier ones reach their destination
    // at the next stop's source.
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

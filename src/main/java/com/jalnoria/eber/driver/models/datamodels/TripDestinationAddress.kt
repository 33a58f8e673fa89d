/*
 * Models a trip stop as an id, address text, coordinates, a Status and an optional arrival date,
 * and makes it Parcelable so it can cross Android parcels. Ids come from a synchronized counter
 * that every instance shares. Top-level extensions build stops from a Trip and map RouteStop
 * progress to a Status. They also strip plus codes from addresses and turn a stop list into a
 * Google Maps directions intent. Further extensions draw tinted, labelled bitmap markers on a
 * GoogleMap.
 */
package com.jalnoria.eber.driver.models.datamodels

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import app.media.ToastUtils
import app.media.captureBitmap
import app.network.AppDataManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.ridery.conductores.R
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import routing.RouteHelper


/**
 * Equality includes id, so stops with identical other fields but auto-assigned ids are not equal.
 */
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

    /**
     * Always takes a fresh id from nextId, and status defaults to IncomingAddress.
     */
    @JvmOverloads
    constructor(
        address: String = "",
        location: LatLng = NO_LOCATION,
        status: Status = Status.IncomingAddress
    ) : this(nextId(), address, location, status)

    /**
     * Incoming and departed stops return false.
     */
    fun isCurrentRoute(): Boolean =
        status == Status.SourceAddress || status == Status.DestinationAddress

    /**
     * Only the exact point 0,0 (NO_LOCATION) counts as unset, so a coordinate with just one axis
     * at zero still counts as set.
     */
    fun isLocationSet(): Boolean =
        location.latitude != 0.0 || location.longitude != 0.0

    /**
     * Locale.ROOT keeps '.' as the decimal mark on any device locale; 10.5 and -66.9 give
     * "10.500000,-66.900000".
     */
    fun locationString(separator:String=","): String =
        String.format(Locale.ROOT, "%.6f${separator}%.6f", location.latitude, location.longitude)

    fun getCleanAddress(): String = address.cleanAddress()

    /**
     * Plus code removal runs first, while the code and its ", " are still at the start of the
     * text.
     */
    fun getCleanAndTrimmedAddress(): String = address.cleanAddress().trimAddress()

    fun getTrimmedAddress(): String = address.trimAddress()

    /**
     * The write order must match the read order in Creator.createFromParcel, and status travels as
     * its enum name.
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

    /**
     * The non-null assertions throw if address, location or status was written as null, and an
     * unknown status name makes valueOf throw.
     */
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
        /**
         * The first generated id is 1001, above the fixed ids 1 and 2 that
         * parseDestinationAddresses uses.
         */
        private var lastId: Long = 1000L

        val NO_LOCATION = LatLng(0.0, 0.0)

        /**
         * Synchronized, so stops built on different threads get distinct ids.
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

/**
 * The last stop is the destination and the rest are waypoints; with omitOrigin false, the first
 * becomes the origin. For stops A, B, C that gives origin A, waypoint B and destination C, while
 * the default gives waypoints A|B. An empty list makes last() throw.
 */
fun List<TripDestinationAddress>.toGoogleMapsIntent(omitOrigin: Boolean = true): Intent {
	val destinationLatLng = last().location
	var waypoints = subList(0, size - 1)

	// Map of query params
	val queryMap = mutableMapOf(
		"api" to "1",
		"travelmode" to "driving",
		"destination" to "%.6f,%.6f".format(Locale.ROOT, destinationLatLng.latitude, destinationLatLng.longitude)
	)

	if (waypoints.isNotEmpty() && !omitOrigin) {
		val originLatLng = waypoints.first().location
		queryMap["origin"] =
			"%.6f,%.6f".format(Locale.ROOT, originLatLng.latitude, originLatLng.longitude)
		waypoints = waypoints.subList(1, waypoints.size)
	}

	// Build waypoints string
	if (waypoints.isNotEmpty()) {
		queryMap["waypoints"] = waypoints.joinToString("|") { address ->
			val loc = address.location
			"%.6f,%.6f".format(Locale.ROOT, loc.latitude, loc.longitude)
		}
	}

	// Construct the final URI
	val uriString = "https://www.google.com/maps/dir/?" + queryMap.entries.joinToString("&") { "${it.key}=${it.value}" }

	val uri = Uri.parse(uriString)

	// setPackage limits the intent to the Google Maps app.
	return Intent(Intent.ACTION_VIEW, uri).apply { setPackage("com.google.android.apps.maps") }
}

fun String.trimAddress(): String = ToastUtils.trimString(this)

/**
 * Inflates a view unless one is given, tints and labels it for the type, and snapshots it as the
 * icon; the !! throws if addMarker returns null.
 */
fun GoogleMap.addDestinationMarker(
	context: Context,
	location: LatLng,
	type: MapMarkerType,
	view: View? = null
): Marker {
	val customView = view ?: LayoutInflater.from(context).inflate(R.layout.layout_destination_map_marker, null)
	val markerImage = customView.findViewById<ImageView>(R.id.marker)
	val markerCard = customView.findViewById<CardView>(R.id.card)
	val markerText = customView.findViewById<TextView>(R.id.text)

	// Apply tint colors based on enabled state and marker type
	val tintResId = when {
		// The disabled check wins over type, so enabled driver and stop markers fall through to
		// black.
		!type.isEnabled -> R.color.ridery_gray_shade
		type is MapMarkerType.Pickup -> R.color.ridery_green
		type is MapMarkerType.Destination -> R.color.ridery_red
		else -> R.color.black
	}
	val tintList = ColorStateList.valueOf(ContextCompat.getColor(context, tintResId))
	ImageViewCompat.setImageTintList(markerImage, tintList)
	markerCard.setCardBackgroundColor(tintList)

	// Display text (to differentiate the marker)
	val label= when (type) {
		is MapMarkerType.DriverLocation -> context.getString(R.string.text_marker_driver)
		is MapMarkerType.Pickup -> context.getString(R.string.text_marker_pickup)
		is MapMarkerType.Destination -> context.getString(R.string.text_marker_destination)
		is MapMarkerType.Stop -> context.getString(R.string.text_marker_stop, type.stopCount)
	}
	markerText.text = label
	// The label is hidden only for a disabled driver marker.
	markerText.isVisible = type.isEnabled || type !is MapMarkerType.DriverLocation

	// Add marker to map
	val markerIcon = customView.captureBitmap()
	// A 40px image in a 120x100px view gives anchorX 40*0.5/120 ≈ 0.167 and anchorY 1 - 40*0.5/100
	// = 0.8.
	val anchorX = markerImage.measuredWidth * 0.5f / customView.measuredWidth // put anchorX at the middle of the image
	val anchorY = 1f - markerImage.measuredHeight * 0.5f / customView.measuredHeight // put anchorY half the image height above the bottom of the view
	val marker = addMarker(
		MarkerOptions()
			.position(location)
			.icon(BitmapDescriptorFactory.fromBitmap(markerIcon))
			.anchor(anchorX, anchorY)
	)!!

	return marker
}

/**
 * Take a route of driver, pickup, two stops and destination: currentStopIndex 1 lights only the
 * two stops, -1 lights driver and pickup, and -2 lights every marker.
 */
fun GoogleMap.addDestinationMarkers(
	context: Context,
	pathParams: RouteHelper.Route
): List<Marker> {
	// Inflate one custom view and reuse it for every marker
	val wayPoints = pathParams.wayPointsIncludingDriverLocation
	val wayPointCount = wayPoints.size
	// Reuse works because each call snapshots the view into a bitmap before the next call re-tints
	// and relabels it.
	val markerView = LayoutInflater.from(context).inflate(R.layout.layout_destination_map_marker, null)

	// Display custom map markers
	val result = wayPoints.mapIndexedNotNull { index, location ->
		when(index) {
			// Driver marker on driver location
			0 if pathParams.hasDriverLocation -> addDestinationMarker(
				context = context,
				location = location,
				type = MapMarkerType.DriverLocation(isEnabled = pathParams.currentStopIndex < 0),
				view = markerView
			)

			// Route positions
			else -> {
				// Adjust the current index to the route positions
				val routeIndex = if (pathParams.hasDriverLocation) index - 1 else index

				// Adjust the last route index to the count by handling or not handling driver location
				val destinationIndex = if (pathParams.hasDriverLocation) wayPointCount - 1 else wayPointCount

				// Pickup is matched first, so a route with a single position gets no destination
				// marker; with the driver and 5 points, destinationIndex is 4, so routeIndex 3 is
				// the destination.
				when(routeIndex) {
					// Pickup marker on source location
					0 -> addDestinationMarker(
						context = context,
						location = location,
						type = MapMarkerType.Pickup(isEnabled = pathParams.currentStopIndex <= 0),
						view = markerView
					)

					// Destination marker on the last route position
					destinationIndex - 1 -> addDestinationMarker(
						context = context,
						location = location,
						type = MapMarkerType.Destination(isEnabled = pathParams.currentStopIndex == routeIndex - 1 || pathParams.currentStopIndex == -2),
						view = markerView
					)

					// Stop marker on any other location
					else -> addDestinationMarker(
						context = context,
						location = location,
						type = MapMarkerType.Stop(
							stopCount = routeIndex,
							isEnabled = pathParams.currentStopIndex == routeIndex || pathParams.currentStopIndex == routeIndex - 1 || pathParams.currentStopIndex == -2
						),
						view = markerView
					)
				}
			}
		}
	}

	return result
}

/**
 * A trip that is not multi-stop always gets two stops, with fixed ids 1 and 2 and fixed
 * Source/Destination statuses, and its dates are parsed only when present.
 */
fun Trip.parseDestinationAddresses(): List<TripDestinationAddress> = if(isMultiStop) {
	// Get the destination addresses from the route stops
	routes.toDestinationAddressList(isProviderStarted)
} else {
	// Get only source and destination addresses
	ArrayList<TripDestinationAddress>(2).apply {
		// Add source address
		TripDestinationAddress(
			1L,
			sourceAddress,
			LatLng(sourceLocation[0], sourceLocation[1]),
			TripDestinationAddress.Status.SourceAddress,
			providerArrivedTime?.let { AppDataManager.getInstance().utcIsoFormat.parse(it) }
		).also(::add)

		// Add destination address
		TripDestinationAddress(
			2L,
			destinationAddress,
			if(destinationLocation.size == 2) {
				// Unlike sourceLocation, which is indexed without a check, the destination needs
				// exactly two entries or becomes NO_LOCATION.
				LatLng(destinationLocation[0], destinationLocation[1])
			} else {
				TripDestinationAddress.NO_LOCATION
			},
			TripDestinationAddress.Status.DestinationAddress,
			providerTripEndTime?.let { AppDataManager.getInstance().utcIsoFormat.parse(it) }
		).also(::add)
	}
}

/**
 * Only the first ", " splits, so "7G8F+2X, Main St 5" becomes "Main St 5", while a lowercase code
 * or one without a following ", " is kept.
 */
fun String.cleanAddress(): String {
	// Remove plus code from the address by testing if there's a plus code at the start of the address
	val pieces = this.split(", ", limit = 2)
	return if (pieces.size == 2 && pieces.first().matches(Regex("^[A-Z0-9]+\\+[A-Z0-9]+$"))) {
		// Pick everything after the first ", "
		pieces.last()
	} else {
		// No plus code detected
		this
	}
}

/**
 * Order matters: at-source beats at-destination, and arrival is tested before departure. An
 * arrived stop is DepartedAddress, and one that has only departed is SourceAddress.
 */
fun RouteStop.sourceAddressType(isAtSource: Boolean, isAtDestination: Boolean): TripDestinationAddress.Status = when {
	isAtSource -> TripDestinationAddress.Status.SourceAddress
	isAtDestination -> TripDestinationAddress.Status.DestinationAddress
	isArrived() -> TripDestinationAddress.Status.DepartedAddress
	isDeparted() -> TripDestinationAddress.Status.SourceAddress
	else -> TripDestinationAddress.Status.IncomingAddress
}

/**
 * Same order without the source flag, but a departed stop maps to DestinationAddress.
 */
fun RouteStop.destinationAddressType(isAtDestination: Boolean): TripDestinationAddress.Status = when {
	isAtDestination -> TripDestinationAddress.Status.DestinationAddress
	isArrived() -> TripDestinationAddress.Status.DepartedAddress
	isDeparted() -> TripDestinationAddress.Status.DestinationAddress
	else -> TripDestinationAddress.Status.IncomingAddress
}

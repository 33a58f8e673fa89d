/*
 * Describes a scheduled trip read by Gson, keeping the raw source, stop and destination addresses
 * from JSON, and turns them into one ordered route list. makeRouteDestinations, or either
 * setRouteDestinations overload, must run before getSourceAddress or getDestinationAddress,
 * because both read the first or last entry of that list. The route list has no @SerializedName
 * and is built in code.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ScheduleTripDetail {

    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("source_address")
    @Expose
    private String sourceAddress;

    @SerializedName("stops")
    @Expose
    private List<String> stops;

    @SerializedName("destination_address")
    @Expose
    private String destinationAddress;

    private List<TripDestinationAddress> routeDestinations;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @Expose
    @SerializedName("unique_id")
    private Integer uniqueId;

    @Expose
    @SerializedName("auto_assigned")
    private boolean isAutoAssigned;

    @SerializedName("timer")
    private int timer;

    public String getCreatedAt() {
        return createdAt;
    }

    @Deprecated
    public String getDestinationAddress() {
        // The last entry is the destination. With an empty list, size() - 1 is -1 and get throws
        // IndexOutOfBoundsException.
        return routeDestinations.get(routeDestinations.size() - 1)
                .getAddress();
    }

    public String getId() {
        return id;
    }

    public List<TripDestinationAddress> getRouteDestinations() {
        return routeDestinations;
    }

    @Deprecated
    public String getSourceAddress() {
        return routeDestinations.get(0)
                .getAddress();
    }

    public int getTimer() {
        return timer;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public boolean isAutoAssigned() {
        return isAutoAssigned;
    }

    /**
     * Builds the route once: source first, then each stop in order, then the destination, so two
     * stops give a four-entry list. It returns at once if a list is already set, which keeps a
     * list passed to setRouteDestinations earlier.
     */
    public void makeRouteDestinations() {
        if (routeDestinations != null) {
            return;
        }
        // Capacity 2 fits the stopless case of source plus destination; the ArrayList grows when
        // there are stops.
        List<TripDestinationAddress> routeDestinations = new ArrayList<>(2);
        routeDestinations.add(new TripDestinationAddress(sourceAddress));
        // A missing "stops" key leaves the field null, so it is skipped rather than iterated.
        if (stops != null) {
            for (String stopsEntry : stops) {
                routeDestinations.add(new TripDestinationAddress(stopsEntry));
            }
        }
        routeDestinations.add(new TripDestinationAddress(destinationAddress));
        this.routeDestinations = routeDestinations;
    }

    public void setAutoAssigned(boolean autoAssigned) {
        isAutoAssigned = autoAssigned;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Takes the trip's list as it is, replacing any route built from this object's own address
     * fields.
     */
    public void setRouteDestinations(Trip trip) {
        routeDestinations = trip.getDestinationAddresses();
    }

    public void setRouteDestinations(List<TripDestinationAddress> routeDestinations) {
        this.routeDestinations = routeDestinations;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }
}

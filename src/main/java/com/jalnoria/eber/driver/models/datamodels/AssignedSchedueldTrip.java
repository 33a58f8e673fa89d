/*
 * Gson model of a scheduled trip, read from the JSON keys named by @SerializedName. Its one
 * derived accessor builds the trip's stop list, preferring the routes array and otherwise pairing
 * the source and destination strings; the other accessors read and assign fields directly.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AssignedSchedueldTrip {
    @SerializedName("_id")
    private String id;

    @SerializedName("source_address")
    private String sourceAddress;

    @SerializedName("destination_address")
    private String destinationAddress;

    @SerializedName("server_start_time_for_schedule")
    private String serverStartTimeForSchedule;

    /**
     * Boxed Integer, so an absent or null unique_id stays null, and unboxing it to an int then
     * throws NullPointerException.
     */
    @SerializedName("unique_id")
    private Integer uniqueId;
    @SerializedName("is_associate_driver_auto_assigned")
    private boolean isAssociatedDriverAutoAssigned;

    @SerializedName("routes")
    private List<RouteStop> routes;

    public String getDestinationAddress() {
        return destinationAddress;
    }

    /**
     * Non-empty routes go through RouteStopKt.toDestinationAddressList with false as its second
     * argument. Null or empty routes give a new two-entry list with the source first, so source
     * "A" and destination "B" yield [A, B], and null strings are passed into
     * TripDestinationAddress unchanged.
     */
    public List<TripDestinationAddress> getDestinationAddresses() {
        if (routes != null && !routes.isEmpty()) {
            return RouteStopKt.toDestinationAddressList(routes, false);
        }
        // Fallback: construct from source and top-level destination
        List<TripDestinationAddress> addresses = new ArrayList<>();
        addresses.add(new TripDestinationAddress(sourceAddress));
        addresses.add(new TripDestinationAddress(destinationAddress));
        return addresses;
    }

    public String getId() {
        return id;
    }

    public String getServerStartTimeForSchedule() {
        return serverStartTimeForSchedule;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public boolean isAssociatedDriverAutoAssigned() {
        return isAssociatedDriverAutoAssigned;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setServerStartTimeForSchedule(String serverStartTimeForSchedule) {
        this.serverStartTimeForSchedule = serverStartTimeForSchedule;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }
}

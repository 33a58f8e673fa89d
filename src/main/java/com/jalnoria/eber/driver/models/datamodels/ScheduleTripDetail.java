package com.jalnoria.eber.driver.models.datamodels;

import eh.a_2;
import eh.c_2;

import java.util.ArrayList;
import java.util.List;

public class ScheduleTripDetail {

    @c_2("_id")
    @a_2
    private String id;

    @c_2("source_address")
    @a_2
    private String sourceAddress;

    @c_2("stops")
    @a_2
    private List<String> stops;

    @c_2("destination_address")
    @a_2
    private String destinationAddress;

    /**
     * Unlike the other fields, this one carries no annotations. It is filled only by
     * makeRouteDestinations or one of the setRouteDestinations overloads.
     */
    private List<TripDestinationAddress> routeDestinations;

    @c_2("created_at")
    @a_2
    private String createdAt;

    @a_2
    @c_2("unique_id")
    private Integer uniqueId;

    @a_2
    @c_2("auto_assigned")
    private boolean isAutoAssigned;

    @c_2("timer")
    private int timer;

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Reads the last route entry, not the destinationAddress field. It throws if routeDestinations
     * is null or empty, so call makeRouteDestinations or a setter first.
     */
    @Deprecated
    public String getDestinationAddress() {
        return routeDestinations.get(routeDestinations.size() - 1)
                .getAddress();
    }

    public String getId() {
        return id;
    }

    public List<TripDestinationAddress> getRouteDestinations() {
        return routeDestinations;
    }

    /**
     * Reads the first route entry, not the sourceAddress field. It fails the same way on a null or
     * empty route list.
     */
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
     * Does nothing if a route list is already present, so repeat calls never append twice. The
     * order is source, then each stop, then destination. For example, stops ["A","B"] give four
     * entries. A null sourceAddress or destinationAddress is still wrapped, and a null stops list
     * adds no middle entries.
     */
    public void makeRouteDestinations() {
        if (routeDestinations != null) {
            return;
        }
        List<TripDestinationAddress> routeDestinations = new ArrayList<>(2);
        routeDestinations.add(new TripDestinationAddress(sourceAddress));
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
     * Throws NullPointerException if trip is null.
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

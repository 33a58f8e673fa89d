/*
 * Trips: the backend's trips between a rider (data.json "users") and a driver ("providers").
 *
 * A rider's request names a driver (request(...), or the createTrip route) and reaches the driver's
 * provider room; the driver answers it within the response time (respondsTrip), then moves it
 * through arrived and started (setTripStatus) to ended (completeTrip), which computes the fare from
 * the distance driven while started and the city's prices (data.json "city_types"). Location
 * batches (the app's update_location socket event, or the route of that name) are stored and add
 * up the distance. A change by the rider or the admin (update, cancel) is sent to the trip room.
 * A scheduled trip of the driver (data.json "scheduled_trips") that starts now (startScheduled)
 * becomes the driver's running trip, accepted, under its own id.
 *
 * A trip the driver holds is also in the driver's "trips" list, and its id in the driver's
 * "trip_id" (the running trip, which getTrips answers and submitInvoice clears); the fare is
 * TripEndRoutes.priceTrip's, from the trip's "trip_service" (the city's prices).
 *
 * is_provider_status: 0 requested, 1 accepted, 2 arrived, 6 started, 9 ended; -1 requested
 * again after the driver's answer was lost (the app offers a retry on its map).
 *
 * A driver may also create a trip for a rider in the car (provider_createtrip): the city's payment
 * methods (V2/payment-methods/provider), the rider's or the company's wallet against the amount
 * (check_user_wallet), then the trip, accepted by the driver, which the driver may cancel
 * (tripcancelbyprovider).
 */
package backend;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Trips {

    /** Error codes of the trip calls: no such trip for this driver, a step out of order, no time left to answer. */
    public static final int ERR_NO_TRIP = 420, ERR_TRIP_STATUS = 421, ERR_TRIP_EXPIRED = 422;
    /** check_user_wallet: the rider's wallet, or the rider's company's, holds less than the amount. */
    public static final int ERR_USER_WALLET = 707, ERR_CORPORATE_WALLET = 708;
    public static final int REQUESTED = 0, ACCEPTED = 1, ARRIVED = 2, STARTED = 6, ENDED = 9;

    private final Backend backend;
    private final List<Map<String, Object>> users = new ArrayList<>();
    private final List<Map<String, Object>> cityTypes = new ArrayList<>();
    private final List<Map<String, Object>> corporates = new ArrayList<>();
    private final List<Map<String, Object>> trips = Collections.synchronizedList(new ArrayList<>());
    /** Seconds a driver has to answer a request. */
    public int responseSeconds;
    private int lastUniqueId;

    Trips(Backend backend) {
        this.backend = backend;
        backend.route("createTrip", r -> {
            Map<String, Object> answer = Backend.ok();
            answer.put("trip_id", request(r.param("provider_id"), r.param("user_id"),
                    r.param("source_address"), (List<?>) r.body().get("sourceLocation"),
                    r.param("destination_address"), (List<?>) r.body().get("destinationLocation")).get("_id"));
            return answer;
        });
        backend.route("getTripStatus", this::tripStatus);
        backend.route("getTrips", this::tripStatus);
        backend.route("respondsTrip", this::respond);
        backend.route("setTripStatus", this::setStatus);
        backend.route("setStopReached", this::stopReached);
        backend.route("completeTrip", this::complete);
        backend.route("update_location", this::updateLocation);
        backend.route("V2/payment-methods/provider", this::paymentMethods);
        backend.route("check_user_wallet", this::checkUserWallet);
        backend.route("provider_createtrip", this::providerCreateTrip);
        backend.route("tripcancelbyprovider", r -> {
            Map<String, Object> trip = driverTrip(r);
            trip.put("cancel_reason", r.param("cancel_reason"));
            cancel((String) trip.get("_id"), "is_trip_cancelled_by_provider");
            return Backend.ok();
        });
    }

    /** Back to the seed riders and fares, with no trips. */
    void reset(Map<String, Object> data) {
        users.clear();
        cityTypes.clear();
        corporates.clear();
        trips.clear();
        lastUniqueId = 0;
        responseSeconds = 30;
        if (data.get("users") instanceof List<?> list) for (Object u : list) users.add(asMap(u));
        if (data.get("city_types") instanceof List<?> list) for (Object c : list) cityTypes.add(asMap(c));
        if (data.get("corporates") instanceof List<?> list) for (Object c : list) corporates.add(asMap(c));
    }

    /** Live list of the trips. */
    public List<Map<String, Object>> trips() { return trips; }

    public Map<String, Object> find(String tripId) {
        synchronized (trips) {
            for (Map<String, Object> t : trips) if (tripId.equals(t.get("_id"))) return t;
        }
        return null;
    }

    /** A rider asks the driver for a trip; the trip waits for the driver's answer. */
    public Map<String, Object> request(String providerId, String userId, String sourceAddress, List<?> sourceLocation,
                                      String destinationAddress, List<?> destinationLocation) {
        Map<String, Object> user = find(users, "_id", userId);
        Map<String, Object> provider = backend.findProvider("_id", providerId);
        if (user == null || provider == null) {
            throw new Backend.ApiError(Backend.ERR_NOT_FOUND, "No such rider or driver");
        }
        Map<String, Object> trip = open(provider, user, sourceAddress, sourceLocation, destinationAddress, destinationLocation);
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("trip_id", trip.get("_id"));
        event.put("time_left_to_responds_trip", responseSeconds);
        event.put("time_left_to_accept_reject_trip", responseSeconds);
        backend.sockets().sendNewTrip(providerId, event);
        return trip;
    }

    /** A new trip of the rider, held by the driver and waiting for the driver's answer. */
    private Map<String, Object> open(Map<String, Object> provider, Map<String, Object> user, String sourceAddress,
                                     List<?> sourceLocation, String destinationAddress, List<?> destinationLocation) {
        Map<String, Object> cityType = new LinkedHashMap<>();
        for (Map<String, Object> c : cityTypes) if (c.get("city_id").equals(provider.get("city_id"))) cityType = c;
        Map<String, Object> trip = new LinkedHashMap<>();
        synchronized (this) { lastUniqueId++; trip.put("unique_id", lastUniqueId); }
        trip.put("_id", "trip_" + trip.get("unique_id"));
        trip.put("user_id", user.get("_id"));
        trip.put("provider_id", provider.get("_id"));
        trip.put("created_at", Instant.now().toString());
        trip.put("requested_at_millis", System.currentTimeMillis());
        trip.put("currency", "$");
        trip.put("currencycode", "USD");
        trip.put("unit", 1);
        trip.put("payment_mode", 1);
        trip.put("is_provider_status", REQUESTED);
        trip.put("is_trip_end", 0);
        trip.put("source_address", sourceAddress);
        trip.put("sourceLocation", sourceLocation);
        trip.put("destination_address", destinationAddress);
        trip.put("destinationLocation", destinationLocation);
        trip.put("user_full_name", user.get("first_name") + " " + user.get("last_name"));
        trip.put("user_phone", user.get("phone"));
        trip.put("location_unique_id", 0);
        trip.put("locations", new ArrayList<List<Object>>());
        trip.put("total_distance", 0.0);
        trip.put("total_time", 0.0);
        trip.put("rejected_provider_ids", new ArrayList<String>());
        trip.put("user", new LinkedHashMap<>(user));
        trip.put("trip_service", new LinkedHashMap<>(cityType));
        trips.add(trip);
        assign(provider, trip);
        return trip;
    }

    /** The payment methods of the driver's city; the session is in the headers token and provider-id. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> paymentMethods(Backend.Request r) {
        Map<String, Object> provider = backend.requireHeaderSession(r);
        Map<String, Object> byCity = asMap(backend.data().get("payment_methods"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("paymentMethodList", byCity.getOrDefault(String.valueOf(provider.get("city_id")), List.of()));
        Map<String, Object> answer = Backend.ok();
        answer.put("data", data);
        return answer;
    }

    /** Whether the rider's wallet (or with is_corporate, the rider's company's) covers trip_amount. */
    private Map<String, Object> checkUserWallet(Backend.Request r) {
        backend.requireSession(r);
        Map<String, Object> user = find(users, "_id", r.param("user_id"));
        if (user == null) throw new Backend.ApiError(Backend.ERR_NOT_FOUND, "No such rider");
        double amount = Double.parseDouble(r.param("trip_amount"));
        if ("true".equals(r.param("is_corporate"))) {
            Map<String, Object> corporate = find(corporates, "_id", String.valueOf(user.get("corporate_id")));
            if (corporate == null || ((Number) corporate.get("wallet")).doubleValue() < amount) {
                throw new Backend.ApiError(ERR_CORPORATE_WALLET, "The company's wallet is too low");
            }
        } else if (((Number) user.getOrDefault("wallet", 0)).doubleValue() < amount) {
            throw new Backend.ApiError(ERR_USER_WALLET, "The rider's wallet is too low");
        }
        return Backend.ok();
    }

    /**
     * The driver's trip for the rider with this phone (a new rider when none has it), accepted by
     * the driver, with the payment mode, cash and fare the app sends.
     */
    private Map<String, Object> providerCreateTrip(Backend.Request r) {
        Map<String, Object> provider = backend.requireSession(r);
        Map<String, Object> user = null;
        for (Map<String, Object> u : users) {
            if (r.param("country_phone_code").equals(u.get("country_phone_code")) && r.param("phone").equals(u.get("phone"))) user = u;
        }
        if (user == null) {
            user = new LinkedHashMap<>();
            user.put("_id", "user_new_" + (users.size() + 1));
            for (String key : List.of("first_name", "last_name", "email", "country_phone_code", "phone")) user.put(key, r.param(key));
            user.put("wallet", 0.0);
            users.add(user);
        }
        Map<String, Object> trip = open(provider, user, r.param("source_address"),
                List.of(r.body().get("latitude"), r.body().get("longitude")), r.param("destination_address"),
                List.of(r.body().get("d_latitude"), r.body().get("d_longitude")));
        for (String key : List.of("payment_mode", "user_pay_cash", "service_type_id", "is_fixed_fare", "fixed_price",
                "igtf_tax_fee", "timezone")) {
            trip.put(key, r.body().get(key));
        }
        trip.put("is_provider_status", ACCEPTED);
        Map<String, Object> answer = Backend.ok();
        answer.put("trip_id", trip.get("_id"));
        answer.put("trip", trip);
        return answer;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> m : list) if (value.equals(String.valueOf(m.get(key)))) return m;
        return null;
    }

    /** The rider or the admin changes the trip (e.g. its destination); the trip room is told. */
    public void update(String tripId, Map<String, Object> changes) {
        Map<String, Object> trip = find(tripId);
        trip.putAll(changes);
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("is_trip_updated", true);
        event.put("total_distance", trip.get("total_distance"));
        event.put("total_time", minutesSinceStart(trip));
        backend.sockets().sendTripUpdate(tripId, event);
    }

    /**
     * The rider (by "is_trip_cancelled_by_user"), the admin ("is_trip_cancelled_by_admin") or the
     * driver ("is_trip_cancelled_by_provider") cancels the trip: it stays among the driver's trips,
     * no longer running.
     */
    public void cancel(String tripId, String by) {
        Map<String, Object> trip = find(tripId);
        Map<String, Object> provider = backend.findProvider("_id", String.valueOf(trip.get("provider_id")));
        if (provider != null) provider.remove("trip_id", tripId);
        trip.put(by, 1);
        update(tripId, Map.of("is_trip_cancelled", 1));
    }

    /** The driver's scheduled trip starts now: it leaves the scheduled trips and runs, accepted, under its id. */
    void startScheduled(Map<String, Object> provider, Map<String, Object> scheduled) {
        Map<String, Object> trip = open(provider, find(users, "_id", String.valueOf(scheduled.get("user_id"))),
                (String) scheduled.get("source_address"), (List<?>) scheduled.get("sourceLocation"),
                (String) scheduled.get("destination_address"), (List<?>) scheduled.get("destinationLocation"));
        for (String key : List.of("_id", "unique_id", "payment_mode")) trip.put(key, scheduled.get(key));
        trip.put("is_provider_status", ACCEPTED);
        provider.put("trip_id", trip.get("_id"));
        ((List<?>) backend.data().get("scheduled_trips")).remove(scheduled);
    }

    private int secondsLeft(Map<String, Object> trip) {
        long elapsed = System.currentTimeMillis() - ((Number) trip.get("requested_at_millis")).longValue();
        return (int) Math.max(0, responseSeconds - elapsed / 1000);
    }

    private static int status(Map<String, Object> trip) {
        return ((Number) trip.get("is_provider_status")).intValue();
    }

    /** The session driver's trip named by trip_id, or without one the driver's running trip. */
    private Map<String, Object> driverTrip(Backend.Request r) {
        Map<String, Object> provider = backend.requireSession(r);
        String tripId = r.param("trip_id").isEmpty() ? String.valueOf(provider.getOrDefault("trip_id", "")) : r.param("trip_id");
        Map<String, Object> trip = find(tripId);
        if (trip == null || !provider.get("_id").equals(trip.get("provider_id"))) {
            throw new Backend.ApiError(ERR_NO_TRIP, "No such trip");
        }
        return trip;
    }

    private Map<String, Object> tripStatus(Backend.Request r) {
        Map<String, Object> trip = driverTrip(r);
        if (status(trip) <= REQUESTED && secondsLeft(trip) == 0) {
            unassign(trip);
            throw new Backend.ApiError(ERR_NO_TRIP, "No such trip");
        }
        Map<String, Object> answer = Backend.ok();
        answer.put("trip_id", trip.get("_id"));
        answer.put("trip", trip);
        answer.put("user", trip.get("user"));
        answer.put("time_left_to_responds_trip", secondsLeft(trip));
        answer.put("time_left_to_accept_reject_trip", secondsLeft(trip));
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static void assign(Map<String, Object> provider, Map<String, Object> trip) {
        if (!(provider.get("trips") instanceof List<?>)) provider.put("trips", new ArrayList<>());
        ((List<Object>) provider.get("trips")).add(trip);
        provider.put("trip_id", trip.get("_id"));
    }

    /** The driver no longer holds the trip (rejected, not answered in time, cancelled). */
    @SuppressWarnings("unchecked")
    private void unassign(Map<String, Object> trip) {
        Map<String, Object> provider = backend.findProvider("_id", String.valueOf(trip.get("provider_id")));
        if (provider != null) {
            if (provider.get("trips") instanceof List<?> list) list.remove(trip);
            if (trip.get("_id").equals(provider.get("trip_id"))) provider.remove("trip_id");
            ((List<Object>) trip.get("rejected_provider_ids")).add(provider.get("_id"));
        }
        trip.put("provider_id", "");
    }

    /** is_provider_accepted 1 accepts the request within the response time; 0 hands it back. */
    private Map<String, Object> respond(Backend.Request r) {
        Map<String, Object> trip = driverTrip(r);
        if (status(trip) > REQUESTED) throw new Backend.ApiError(ERR_TRIP_STATUS, "Already answered");
        if (!"1".equals(r.param("is_provider_accepted"))) {
            unassign(trip);
            return Backend.ok();
        }
        if (secondsLeft(trip) == 0) {
            unassign(trip);
            throw new Backend.ApiError(ERR_TRIP_EXPIRED, "No time left to answer");
        }
        trip.put("is_provider_status", ACCEPTED);
        return Backend.ok();
    }

    /** Accepted -> arrived (2) -> started (6), one step at a time. */
    private Map<String, Object> setStatus(Backend.Request r) {
        Map<String, Object> trip = driverTrip(r);
        int next = (int) Double.parseDouble(r.param("is_provider_status"));
        int from = next == ARRIVED ? ACCEPTED : next == STARTED ? ARRIVED : -1;
        if (from < 0 || status(trip) != from) throw new Backend.ApiError(ERR_TRIP_STATUS, "Not the next step");
        trip.put("is_provider_status", next);
        if (next == ARRIVED) {
            trip.put("provider_arrived_time", Instant.now().toString());
        } else {
            trip.put("started_at_millis", System.currentTimeMillis());
            trip.remove("last_point");
            if (!routes(trip).isEmpty()) moveStop(routes(trip).get(0), "departured", "departure_at");
        }
        return Backend.ok();
    }

    /** A multi-stop trip's legs ([] for a plain trip). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> routes(Map<String, Object> trip) {
        return trip.get("routes") instanceof List<?> legs ? (List<Map<String, Object>>) legs : List.of();
    }

    private static void moveStop(Map<String, Object> leg, String status, String timeKey) {
        leg.put("status", status);
        leg.put(timeKey, Instant.now().toString());
    }

    /** The leg under way (stop_index) reaches its stop: the next leg departs. The last stop ends the trip instead. */
    private Map<String, Object> stopReached(Backend.Request r) {
        Map<String, Object> trip = driverTrip(r);
        List<Map<String, Object>> legs = routes(trip);
        int index = (int) Double.parseDouble(r.param("stop_index").isEmpty() ? "-1" : r.param("stop_index"));
        if (status(trip) != STARTED || index < 0 || index >= legs.size() - 1
                || !"departured".equals(legs.get(index).get("status"))) {
            throw new Backend.ApiError(ERR_TRIP_STATUS, "Not the next stop");
        }
        moveStop(legs.get(index), "arrived", "arrival_at");
        moveStop(legs.get(index + 1), "departured", "departure_at");
        return Backend.ok();
    }

    /** Ends a started trip: distance driven (or the straight line, leg by leg, without fixes), minutes, fare. */
    private Map<String, Object> complete(Backend.Request r) {
        Map<String, Object> trip = driverTrip(r);
        if (status(trip) != STARTED) throw new Backend.ApiError(ERR_TRIP_STATUS, "Trip not started");
        double distance = ((Number) trip.get("total_distance")).doubleValue();
        if (!trip.containsKey("last_point")) {
            distance = 0;
            for (Map<String, Object> leg : routes(trip).isEmpty() ? List.of(trip) : routes(trip)) {
                distance += km((List<?>) leg.get("sourceLocation"), (List<?>) leg.get("destinationLocation"));
            }
        }
        if (!routes(trip).isEmpty()) moveStop(routes(trip).get(routes(trip).size() - 1), "arrived", "arrival_at");
        trip.put("total_distance", round(distance));
        trip.put("total_time", round(minutesSinceStart(trip)));
        TripEndRoutes.priceTrip(trip);
        trip.put("provider_trip_end_time", Instant.now().toString());
        trip.put("is_trip_end", 1);
        trip.put("is_provider_status", ENDED);
        return Backend.ok();
    }

    /**
     * A batch of fixes [latitude, longitude, time]. A batch whose location_unique_id is older than
     * the trip's has been stored already; the answer names the next batch id either way.
     */
    /** The app's update_location socket event: the payload is the route's body. */
    public Map<String, Object> updateLocation(Map<String, Object> payload) {
        synchronized (backend) {
            try {
                return updateLocation(new Backend.Request("SOCKET", "update_location", payload, Map.of(), "", new byte[0], null));
            } catch (Backend.ApiError e) {
                return Backend.fail(e.code, e.getMessage());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> updateLocation(Backend.Request r) {
        Map<String, Object> trip = driverTrip(r);
        int batch = (int) Double.parseDouble(r.param("location_unique_id").isEmpty() ? "0" : r.param("location_unique_id"));
        if (batch >= ((Number) trip.get("location_unique_id")).intValue() && r.body().get("location") instanceof List<?> points) {
            List<Object> stored = (List<Object>) trip.get("locations");
            for (Object point : points) {
                stored.add(point);
                if (status(trip) == STARTED) {
                    if (trip.get("last_point") instanceof List<?> last) {
                        trip.put("total_distance", ((Number) trip.get("total_distance")).doubleValue() + km(last, (List<?>) point));
                    }
                    trip.put("last_point", point);
                }
            }
            trip.put("location_unique_id", batch + 1);
        }
        Map<String, Object> answer = Backend.ok();
        answer.put("location_unique_id", trip.get("location_unique_id"));
        answer.put("total_distance", round(((Number) trip.get("total_distance")).doubleValue()));
        answer.put("total_time", (int) minutesSinceStart(trip));
        return answer;
    }

    private static double minutesSinceStart(Map<String, Object> trip) {
        Object started = trip.get("started_at_millis");
        return started == null ? 0 : (System.currentTimeMillis() - ((Number) started).longValue()) / 60000.0;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return o instanceof Map<?, ?> m ? new LinkedHashMap<>((Map<String, Object>) m) : new LinkedHashMap<>();
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** Great-circle distance in km between two [latitude, longitude] points. */
    static double km(List<?> from, List<?> to) {
        double lat1 = Math.toRadians(((Number) from.get(0)).doubleValue());
        double lat2 = Math.toRadians(((Number) to.get(0)).doubleValue());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(((Number) to.get(1)).doubleValue() - ((Number) from.get(1)).doubleValue());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}

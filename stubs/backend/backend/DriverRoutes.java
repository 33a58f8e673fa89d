/*
 * DriverRoutes: the backend stand-in's calls of the main screen: going online and offline, the
 * fake-GPS location check, the scheduled-trip sheet's answers and the message center's last date.
 */
package backend;

import java.util.List;
import java.util.Map;

final class DriverRoutes {

    private DriverRoutes() {
    }

    static void register(Backend b) {
        b.route("toggleState", r -> {
            Map<String, Object> provider = b.requireSession(r);
            provider.put("is_active", Integer.parseInt(r.param("is_active")));
            Map<String, Object> answer = Backend.ok();
            answer.put("is_active", provider.get("is_active"));
            return answer;
        });
        // A mock fix is reported here; "111" answers that the driver stays online but the location
        // service is stopped, as the app reads it.
        b.route("sendLocation", r -> {
            Map<String, Object> provider = b.requireSession(r);
            provider.put("location", List.of(Double.parseDouble(r.param("latitude")), Double.parseDouble(r.param("longitude"))));
            Map<String, Object> answer = Backend.ok();
            answer.put("message", "111");
            return answer;
        });
        b.route("acknowledgeAcceptModal", r -> scheduledTrip(b, r, "accept_modal_seen"));
        // The scheduled trip starts now: it becomes the driver's running trip.
        b.route("hideStartTripModal", r -> {
            b.trips.startScheduled(b.requireSession(r), findScheduled(b, r));
            return Backend.ok();
        });
        b.route("rejectScheduledTrip", r -> {
            Map<String, Object> trip = findScheduled(b, r);
            trip.put("provider_id", "");
            return Backend.ok();
        });
        b.route("getLastNotification", r -> {
            Map<String, Object> provider = b.requireSession(r);
            String last = "";
            for (Object o : provider.get("notifications") instanceof List<?> l ? l : List.of()) {
                String date = String.valueOf(((Map<?, ?>) o).get("created_at"));
                if (date.compareTo(last) > 0) last = date;
            }
            Map<String, Object> answer = Backend.ok();
            answer.put("data", last.length() >= 10 ? last.substring(0, 10) : last);
            return answer;
        });
    }

    private static Map<String, Object> scheduledTrip(Backend b, Backend.Request r, String flag) {
        findScheduled(b, r).put(flag, true);
        return Backend.ok();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> findScheduled(Backend b, Backend.Request r) {
        Map<String, Object> provider = b.requireSession(r);
        for (Object o : (List<Object>) b.data().getOrDefault("scheduled_trips", List.of())) {
            Map<String, Object> trip = (Map<String, Object>) o;
            if (trip.get("_id").equals(r.param("trip_id")) && provider.get("_id").equals(trip.get("provider_id"))) {
                return trip;
            }
        }
        throw new Backend.ApiError(Trips.ERR_NO_TRIP, "No such scheduled trip");
    }
}

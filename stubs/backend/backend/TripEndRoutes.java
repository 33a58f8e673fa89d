/*
 * TripEndRoutes: the backend's end-of-trip, scheduled-trip, earnings and shipment-picture
 * endpoints (paths = app.network.ApiService method names), on the Backend's live state:
 *
 *   providers[i].trips          the driver's trips (Trip JSON keys; "trip_service" = its CityType
 *                               prices, "user" = rider {email, luka_customer_id, selected_card_id,
 *                               stripe_payment_method})
 *   scheduled_trips (top level) scheduled trips of a city ("city_id"), assigned when "provider_id"
 *                               is set; pre-accepts in "pre_accepted_provider_ids"
 *   cancellation_reasons        [{_id, name}] offered for a future-trip cancel
 *
 * Payment status (payment_status): 0 pending, 1 paid/validated, 2 card failed, 6 cash amount in
 * review. Payment modes (payment_mode): 0 card (Stripe), 1 cash, 5 wallet, 6 wallet + cash,
 * 11/12 saved card through the payment SDK, 15 POS (PosRoutes).
 */
package backend;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Backend.ApiError;
import static backend.Backend.ERR_BAD_REQUEST;
import static backend.Backend.ERR_NOT_FOUND;
import static backend.Backend.ok;

public final class TripEndRoutes {
    /** Error codes of these endpoints (this stand-in's own numbering). */
    static final int ERR_PAYMENT_PENDING = 410, ERR_NOT_CASH = 411, ERR_BAD_RATING = 412,
            ERR_TRIP_TAKEN = 413, ERR_NO_CARD = 415;

    private final Backend b;

    private TripEndRoutes(Backend b) { this.b = b; }

    static void register(Backend b) {
        TripEndRoutes t = new TripEndRoutes(b);
        b.route("getInvoice", t::getInvoice);
        b.route("payPayment", t::payPayment);
        b.route("getStripePaymentIntent", t::getStripePaymentIntent);
        b.route("confirmStripePayment", t::confirmStripePayment);
        b.route("failStripePayment", t::failStripePayment);
        b.route("validateCashPayment", t::validateCashPayment);
        b.route("submitCashPayment", t::submitCashPayment);
        b.route("submitInvoice", t::submitInvoice);
        b.route("giveRating", t::giveRating);
        b.route("getPendingScheduledTrips", t::getPendingScheduledTrips);
        b.route("preAcceptScheduledTrip", t::preAcceptScheduledTrip);
        b.route("getFutureTrips", t::getFutureTrips);
        b.route("cancelFutureTrip", t::cancelFutureTrip);
        b.route("getDailyEarning", t::getDailyEarning);
    }

    // ---------------------------------------------------------------- invoice and payments

    private Map<String, Object> getInvoice(Backend.Request r) {
        Map<String, Object> trip = providerTrip(r, b.requireSession(r));
        priceTrip(trip);
        Map<String, Object> user = map(trip.get("user"));
        Map<String, Object> answer = ok();
        answer.put("trip", trip);
        answer.put("trip_service", map(trip.get("trip_service")));
        answer.put("luka_customer_id", user.get("luka_customer_id"));
        answer.put("selected_card_id", user.get("selected_card_id"));
        answer.put("user_email", user.get("email"));
        return answer;
    }

    /**
     * Ends the trip's payment with the given tip: wallet modes take what the rider's wallet
     * holds, card mode answers the Stripe method to confirm; cash and the rest stay pending.
     */
    private Map<String, Object> payPayment(Backend.Request r) {
        Map<String, Object> trip = providerTrip(r, b.requireSession(r));
        trip.put("tip_amount", num(r.param("tip_amount")));
        trip.put("is_trip_end", 1L);
        priceTrip(trip);
        Map<String, Object> answer = ok();
        int mode = (int) num(trip.get("payment_mode"));
        if (mode == 0 && num(trip.get("payment_status")) == 0) {
            answer.putAll(newIntent(trip));
        } else if (mode == 5 || mode == 6) {
            Map<String, Object> user = map(trip.get("user"));
            double wallet = Math.min(num(user.get("wallet")), num(trip.get("total")));
            user.put("wallet", num(user.get("wallet")) - wallet);
            trip.put("wallet_payment", wallet);
            trip.put("remaining_payment", num(trip.get("total")) - wallet);
            if (mode == 5 && num(trip.get("remaining_payment")) == 0) trip.put("payment_status", 1L);
        }
        return answer;
    }

    private Map<String, Object> getStripePaymentIntent(Backend.Request r) {
        Map<String, Object> trip = providerTrip(r, stripeSession(r));
        if (num(trip.get("payment_status")) == 1) throw new ApiError(ERR_BAD_REQUEST, "Trip already paid");
        Map<String, Object> answer = ok();
        answer.putAll(newIntent(trip));
        return answer;
    }

    private Map<String, Object> confirmStripePayment(Backend.Request r) {
        Map<String, Object> trip = providerTrip(r, stripeSession(r));
        if (trip.get("payment_intent_id") == null) throw new ApiError(ERR_BAD_REQUEST, "No payment intent");
        trip.put("card_payment", num(trip.get("remaining_payment")));
        trip.put("remaining_payment", 0.0);
        trip.put("payment_status", 1L);
        return ok();
    }

    private Map<String, Object> failStripePayment(Backend.Request r) {
        Map<String, Object> trip = providerTrip(r, stripeSession(r));
        trip.put("payment_status", 2L);
        trip.remove("payment_intent_id");
        return ok();
    }

    /** The driver confirms the cash the rider said they would pay. */
    private Map<String, Object> validateCashPayment(Backend.Request r) {
        Map<String, Object> trip = cashTrip(r);
        trip.put("cash_payment", num(trip.get("user_pay_cash")));
        trip.put("provider_pay_cash", num(trip.get("user_pay_cash")));
        trip.put("payment_status", 1L);
        return ok();
    }

    /** The driver reports another cash amount than the rider's: it goes to review, and the trip room is told. */
    private Map<String, Object> submitCashPayment(Backend.Request r) {
        Map<String, Object> trip = cashTrip(r);
        double cash;
        try {
            cash = Double.parseDouble(r.param("provider_pay_cash"));
        } catch (NumberFormatException e) {
            throw new ApiError(ERR_BAD_REQUEST, "Bad amount");
        }
        if (cash < 0) throw new ApiError(ERR_BAD_REQUEST, "Bad amount");
        trip.put("provider_pay_cash", cash);
        trip.put("cash_payment", cash);
        trip.put("payment_status", 6L);
        tripUpdated(b, trip.get("_id"));
        return ok();
    }

    /**
     * The payment SDK's notice of a card charge whose reference is a trip's id: the trip is paid
     * by card and its room is told.
     */
    public static void paidByCard(Backend b, String tripId, double amount) {
        for (Map<String, Object> provider : b.providers()) {
            for (Object o : list(provider, "trips")) {
                Map<String, Object> trip = map(o);
                if (!tripId.equals(String.valueOf(trip.get("_id")))) continue;
                trip.put("card_payment", num(trip.get("card_payment")) + amount);
                priceTrip(trip);
                trip.put("payment_status", 1L);
                tripUpdated(b, tripId);
            }
        }
    }

    private Map<String, Object> submitInvoice(Backend.Request r) {
        Map<String, Object> provider = b.requireSession(r);
        Map<String, Object> trip = providerTrip(r, provider);
        int mode = (int) num(trip.get("payment_mode")), status = (int) num(trip.get("payment_status"));
        if ((mode == 1 || mode == 6) && status != 1 && status != 6) {
            throw new ApiError(ERR_PAYMENT_PENDING, "Cash not validated");
        }
        trip.put("is_provider_invoice_show", 1L);
        trip.put("is_trip_completed", 1L);
        if (trip.get("provider_trip_end_time") == null) trip.put("provider_trip_end_time", Instant.now().toString());
        provider.remove("trip_id");
        return ok();
    }

    private Map<String, Object> giveRating(Backend.Request r) {
        Map<String, Object> trip = providerTrip(r, b.requireSession(r));
        double rating = num(r.param("rating"));
        if (rating < 1 || rating > 5) throw new ApiError(ERR_BAD_RATING, "Rating must be 1 to 5");
        trip.put("provider_rating", rating);
        trip.put("provider_review", r.param("review"));
        trip.put("is_provider_rated", 1L);
        Map<String, Object> user = map(trip.get("user"));
        List<Object> ratings = list(user, "ratings");
        ratings.add(rating);
        double sum = 0;
        for (Object o : ratings) sum += num(o);
        user.put("rate", sum / ratings.size());
        return ok();
    }

    // ---------------------------------------------------------------- scheduled trips

    private Map<String, Object> getPendingScheduledTrips(Backend.Request r) {
        Map<String, Object> provider = bookingSession(r);
        List<Object> trips = new ArrayList<>();
        for (Map<String, Object> t : scheduledTrips()) {
            if (isPending(t) && String.valueOf(provider.get("city_id")).equals(String.valueOf(t.get("city_id")))) trips.add(t);
        }
        return futureTrips(trips);
    }

    private Map<String, Object> preAcceptScheduledTrip(Backend.Request r) {
        Map<String, Object> provider = bookingSession(r);
        Map<String, Object> trip = scheduledTrip(r.param("trip_id"));
        if (!isPending(trip) || !String.valueOf(provider.get("city_id")).equals(String.valueOf(trip.get("city_id")))) {
            throw new ApiError(ERR_TRIP_TAKEN, "Trip no longer available");
        }
        List<Object> ids = list(trip, "pre_accepted_provider_ids");
        if (!ids.contains(provider.get("_id"))) ids.add(provider.get("_id"));
        return ok();
    }

    private Map<String, Object> getFutureTrips(Backend.Request r) {
        Map<String, Object> provider = bookingSession(r);
        List<Object> trips = new ArrayList<>();
        for (Map<String, Object> t : scheduledTrips()) {
            if (String.valueOf(provider.get("_id")).equals(String.valueOf(t.get("provider_id")))) trips.add(t);
        }
        return futureTrips(trips);
    }

    /**
     * The driver gives the trip up, with a reason (the old bookings screen sends none): it is
     * unassigned and back in the city's pool.
     */
    private Map<String, Object> cancelFutureTrip(Backend.Request r) {
        Map<String, Object> provider = bookingSession(r);
        Map<String, Object> trip = scheduledTrip(r.param("trip_id"));
        if (!String.valueOf(provider.get("_id")).equals(String.valueOf(trip.get("provider_id")))) {
            throw new ApiError(ERR_NOT_FOUND, "Not your trip");
        }
        String reason = r.param("cancel_reason").trim();
        Map<String, Object> cancel = new LinkedHashMap<>();
        cancel.put("provider_id", provider.get("_id"));
        cancel.put("reason", reason);
        list(trip, "provider_cancellations").add(cancel);
        trip.remove("provider_id");
        list(trip, "pre_accepted_provider_ids").remove(provider.get("_id"));
        return ok();
    }

    // ---------------------------------------------------------------- earnings

    /** The driver's completed trips that ended on the given day (UTC), with their totals. */
    private Map<String, Object> getDailyEarning(Backend.Request r) {
        Map<String, Object> provider = b.requireSession(r);
        String date = r.param("date");
        List<Object> trips = new ArrayList<>();
        double fees = 0, cash = 0, surge = 0, service = 0;
        int completed = 0, cancelled = 0, received = 0;
        for (Object o : list(provider, "trips")) {
            Map<String, Object> t = map(o);
            String end = String.valueOf(t.getOrDefault("provider_trip_end_time", t.get("created_at")));
            if (!end.startsWith(date)) continue;
            received++;
            if (num(t.get("is_trip_cancelled")) == 1) { cancelled++; continue; }
            if (num(t.get("is_trip_completed")) != 1) continue;
            completed++;
            double fee = num(t.get("provider_service_fees")), haveCash = num(t.get("cash_payment"));
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("unique_id", t.get("unique_id"));
            e.put("created_at", t.get("created_at"));
            e.put("payment_mode", t.get("payment_mode"));
            e.put("is_auto_pago", t.getOrDefault("is_auto_pago", 0L));
            e.put("trip_value", num(t.get("total")));
            e.put("provider_tax_fee", num(t.get("provider_tax_fee")));
            e.put("admin_profit_without_igtf", num(t.get("total")) - fee);
            e.put("final_profit", fee);
            e.put("provider_have_cash", haveCash);
            e.put("contribution_to_balance", fee - haveCash);
            trips.add(e);
            fees += fee;
            cash += haveCash;
            surge += num(t.get("surge_fee"));
            service += num(t.get("total"));
        }
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("service_total", service);
        day.put("total_provider_have_cash", cash);
        day.put("total_provider_service_fees_profit", fees);
        day.put("total_provider_service_fees_only_surge", surge);
        day.put("total_provider_service_fees_without_surge", fees - surge);
        day.put("total_provider_service_fees", fees - cash);
        Map<String, Object> analytic = new LinkedHashMap<>();
        analytic.put("received", (long) received);
        analytic.put("accepted", (long) received);
        analytic.put("acception_ratio", received == 0 ? 0.0 : 100.0);
        analytic.put("completed", (long) completed);
        analytic.put("completed_ratio", received == 0 ? 0.0 : 100.0 * completed / received);
        analytic.put("rejected", 0L);
        analytic.put("rejection_ratio", 0.0);
        analytic.put("cancelled", (long) cancelled);
        analytic.put("cancellation_ratio", received == 0 ? 0.0 : 100.0 * cancelled / received);
        analytic.put("total_online_time", 0.0);
        Map<String, Object> answer = ok();
        answer.put("trips", trips);
        answer.put("provider_day_earning", day);
        answer.put("provider_daily_analytic", analytic);
        return answer;
    }

    // ---------------------------------------------------------------- helpers

    /** Fills the trip's costs from its CityType prices, distance (km) and time (min). */
    static void priceTrip(Map<String, Object> trip) {
        Map<String, Object> type = map(trip.get("trip_service"));
        double distance = num(trip.get("total_distance")), time = num(trip.get("total_time"));
        double distanceCost = Math.max(0, distance - num(type.get("base_price_distance"))) * num(type.get("price_per_unit_distance"));
        double timeCost = Math.max(0, time - num(type.get("base_price_time"))) * num(type.get("price_for_total_time"));
        double base = num(type.get("base_price"));
        double beforeTax = base + distanceCost + timeCost + num(trip.get("surge_fee")) + num(trip.get("toll_amount"));
        double tax = round(beforeTax * num(type.get("tax")) / 100);
        double total = round(beforeTax + tax + num(trip.get("tip_amount")));
        trip.put("distance_cost", round(distanceCost));
        trip.put("time_cost", round(timeCost));
        trip.put("tax_fee", tax);
        trip.put("total", total);
        trip.put("provider_service_fees", round(total * (100 - num(type.get("provider_tax"))) / 100));
        double paid = num(trip.get("wallet_payment")) + num(trip.get("card_payment")) + num(trip.get("cash_payment"))
                + num(trip.get("pos_payment"));
        trip.put("remaining_payment", round(Math.max(0, total - paid)));
        if (trip.get("user_pay_cash") == null) trip.put("user_pay_cash", (long) Math.ceil(total));
    }

    /** Tells the drivers in the trip's room that it changed, as for the rider's changes (Trips.update). */
    private static void tripUpdated(Backend b, Object tripId) {
        b.sockets().sendTripUpdate(String.valueOf(tripId), new LinkedHashMap<>(Map.of("is_trip_updated", true)));
    }

    private Map<String, Object> newIntent(Map<String, Object> trip) {
        Object pm = map(trip.get("user")).get("stripe_payment_method");
        if (pm == null) {
            // The app reads the text of the card payment answers under "error".
            Map<String, Object> noCard = Backend.fail(ERR_NO_CARD, null);
            noCard.put("error", "No card on file");
            return noCard;
        }
        String id = "pi_" + UUID.randomUUID().toString().replace("-", "");
        trip.put("payment_intent_id", id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("payment_method", pm);
        m.put("client_secret", id + "_secret");
        return m;
    }

    private Map<String, Object> cashTrip(Backend.Request r) {
        Map<String, Object> trip = providerTrip(r, b.requireSession(r));
        int mode = (int) num(trip.get("payment_mode"));
        if (mode != 1 && mode != 6) throw new ApiError(ERR_NOT_CASH, "Not a cash trip");
        return trip;
    }

    /** The Stripe calls send the driver's id as user_id. */
    private Map<String, Object> stripeSession(Backend.Request r) {
        Map<String, Object> p = b.findProvider("_id", r.param("user_id"));
        if (p == null || !r.param("token").equals(String.valueOf(p.get("token")))) {
            throw new ApiError(Backend.ERR_INVALID_TOKEN, "Invalid token");
        }
        return p;
    }

    /** The booking lists send the session token as token or provider_token. */
    private Map<String, Object> bookingSession(Backend.Request r) {
        String token = r.param("token").isEmpty() ? r.param("provider_token") : r.param("token");
        Map<String, Object> p = b.findProvider("_id", r.param("provider_id"));
        if (p == null || token.isEmpty() || !token.equals(String.valueOf(p.get("token")))) {
            throw new ApiError(Backend.ERR_INVALID_TOKEN, "Invalid token");
        }
        return p;
    }

    private static Map<String, Object> providerTrip(Backend.Request r, Map<String, Object> provider) {
        String id = r.param("trip_id");
        for (Object o : list(provider, "trips")) {
            Map<String, Object> t = map(o);
            if (id.equals(String.valueOf(t.get("_id")))) return t;
        }
        throw new ApiError(ERR_NOT_FOUND, "No trip " + id);
    }

    private List<Map<String, Object>> scheduledTrips() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(b.data(), "scheduled_trips")) out.add(map(o));
        return out;
    }

    private Map<String, Object> scheduledTrip(String id) {
        for (Map<String, Object> t : scheduledTrips()) if (id.equals(String.valueOf(t.get("_id")))) return t;
        throw new ApiError(ERR_NOT_FOUND, "No trip " + id);
    }

    private static boolean isPending(Map<String, Object> t) {
        Object p = t.get("provider_id");
        return p == null || String.valueOf(p).isEmpty();
    }

    private Map<String, Object> futureTrips(List<Object> trips) {
        Map<String, Object> answer = ok();
        answer.put("scheduled_trips", trips);
        answer.put("cancellation_reasons", list(b.data(), "cancellation_reasons"));
        return answer;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map<?, ?> m ? (Map<String, Object>) m : new LinkedHashMap<>();
    }

    /** The live list under key, created empty when missing. */
    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v instanceof List<?> l) return (List<Object>) l;
        List<Object> l = new ArrayList<>();
        m.put(key, l);
        return l;
    }

    static double num(Object o) {
        if (o instanceof Number n) return n.doubleValue();
        if (o == null || String.valueOf(o).isEmpty()) return 0;
        try {
            return Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double v) { return Math.round(v * 100) / 100.0; }

    static String today() { return Instant.now().atZone(ZoneOffset.UTC).toLocalDate().toString(); }
}

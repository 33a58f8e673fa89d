/*
 * ScreenRoutes: the backend's endpoints for the driver's own screens: trip history and a trip's
 * detail, messages, account health (weekly stats, reviews, history), profile (countries, approval
 * history, update with picture and password), bank details, card setup, the old bookings list,
 * referral codes and the chat push. They work on the stored providers and their trips (a trip's
 * rider rating is user_rating / user_review), and on the data file's "countries".
 */
package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Backend.ApiError;
import static backend.Backend.ERR_NOT_FOUND;
import static backend.Backend.ERR_WRONG_PASSWORD;
import static backend.Backend.ok;
import static backend.TripEndRoutes.list;
import static backend.TripEndRoutes.map;
import static backend.TripEndRoutes.num;

final class ScreenRoutes {
    /** A driver healthy in a week accepts at least this share (%) and cancels at most that one. */
    static final double HEALTHY_ACCEPTANCE = 80, HEALTHY_CANCELLATION = 10;
    static final int REVIEWS_PAGE = 5;

    private final Backend b;
    /** Card setup intents handed out, by client secret. */
    private final Map<String, String> setupIntents = new LinkedHashMap<>();

    private ScreenRoutes(Backend b) { this.b = b; }

    static void register(Backend b) {
        ScreenRoutes s = new ScreenRoutes(b);
        b.route("getTripHistory", s::getTripHistory);
        b.route("getTripHistoryDetail", s::getTripHistoryDetail);
        b.route("getNotifications", s::getNotifications);
        b.route("getWeeklyHealthStatus", s::getWeeklyHealthStatus);
        b.route("getWeeklyReviewDetail", s::getWeeklyReviewDetail);
        b.route("getHealthStatusHistory", s::getHealthStatusHistory);
        b.route("getCountriesAndCities", s::getCountriesAndCities);
        b.route("getApprovalHistory", s::getApprovalHistory);
        b.route("updateProviderDetail", s::updateProviderDetail);
        b.route("getBankDetail", s::getBankDetail);
        b.route("addBankDetail", s::addBankDetail);
        b.route("getAddCardIntent", s::getAddCardIntent);
        b.route("addCard", s::addCard);
        b.route("getOldFutureTrips", s::getOldFutureTrips);
        b.route("applyReferralCode", s::applyReferralCode);
        b.route("sendChatPushNotification", s::sendChatPushNotification);
    }

    // ---------------------------------------------------------------- history

    /** The driver's finished (completed or cancelled) trips, newest first. */
    private Map<String, Object> getTripHistory(Backend.Request r) {
        Map<String, Object> provider = b.requireSession(r);
        List<Map<String, Object>> trips = new ArrayList<>();
        for (Object o : list(provider, "trips")) {
            Map<String, Object> t = map(o);
            if (num(t.get("is_trip_completed")) != 1 && num(t.get("is_trip_cancelled")) != 1) continue;
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("_id", t.get("_id"));
            h.put("first_name", t.get("user_first_name"));
            h.put("last_name", t.get("user_last_name"));
            h.put("picture", t.getOrDefault("user_picture", ""));
            h.put("total", num(t.get("total")));
            h.put("provider_service_fees", num(t.get("provider_service_fees")));
            h.put("user_create_time", t.get("created_at"));
            h.put("is_trip_completed", (long) num(t.get("is_trip_completed")));
            h.put("is_shipment", Boolean.TRUE.equals(t.get("is_shipment")));
            h.put("unit", (long) num(t.getOrDefault("unit", 1L)));
            h.put("currency", t.get("currencycode"));
            trips.add(h);
        }
        trips.sort((x, y) -> String.valueOf(y.get("user_create_time")).compareTo(String.valueOf(x.get("user_create_time"))));
        Map<String, Object> answer = ok();
        answer.put("trips", trips);
        return answer;
    }

    /** One finished trip with its service type, in the invoice's shape. */
    private Map<String, Object> getTripHistoryDetail(Backend.Request r) {
        Map<String, Object> provider = b.requireSession(r);
        String id = r.param("trip_id");
        for (Object o : list(provider, "trips")) {
            Map<String, Object> t = map(o);
            if (!id.equals(String.valueOf(t.get("_id")))) continue;
            Map<String, Object> answer = ok();
            answer.put("trip", t);
            answer.put("trip_service", map(t.get("trip_service")));
            return answer;
        }
        throw new ApiError(ERR_NOT_FOUND, "No trip " + id);
    }

    /** The messages sent to the driver, newest first. */
    private Map<String, Object> getNotifications(Backend.Request r) {
        Map<String, Object> provider = b.requireSession(r);
        List<Map<String, Object>> messages = new ArrayList<>();
        for (Object o : list(provider, "notifications")) messages.add(map(o));
        messages.sort((x, y) -> String.valueOf(y.get("created_at")).compareTo(String.valueOf(x.get("created_at"))));
        Map<String, Object> answer = ok();
        answer.put("data", messages);
        return answer;
    }

    // ---------------------------------------------------------------- account health

    /** Received, accepted and cancelled trips of the week starting at "date", and its status. */
    private Map<String, Object> getWeeklyHealthStatus(Backend.Request r) {
        Map<String, Object> provider = b.requireSession(r);
        Week week = week(provider, LocalDate.parse(r.param("date")));
        Map<String, Object> analytic = new LinkedHashMap<>();
        analytic.put("_id", null);
        analytic.put("received", (double) week.received);
        analytic.put("accepted", (double) week.accepted);
        analytic.put("cancelled", (double) week.cancelled);
        analytic.put("acception_ratio", week.acceptance());
        analytic.put("cancellation_ratio", week.cancellation());
        Map<String, Object> ratio = new LinkedHashMap<>();
        ratio.put("accepted_ratio", Math.round(week.acceptance()));
        ratio.put("cancelled_ratio", Math.round(week.cancellation()));
        Map<String, Object> answer = ok();
        answer.put("weekly_health_ratio_status", (long) week.status());
        answer.put("provider_weekly_analytic", analytic);
        answer.put("weekly_health_ratio", ratio);
        return answer;
    }

    /**
     * The driver's rating over all trips, the week's share of each star, and the next page of the
     * week's written reviews (those whose ids the app does not hold yet).
     */
    private Map<String, Object> getWeeklyReviewDetail(Backend.Request r) {
        Map<String, Object> provider = b.requireSession(r);
        LocalDate start = LocalDate.parse(r.param("date"));
        List<Object> shown = list(r.body(), "review_ids");
        double sum = 0;
        int count = 0, weekCount = 0;
        int[] stars = new int[6];
        List<Map<String, Object>> reviews = new ArrayList<>();
        for (Object o : list(provider, "trips")) {
            Map<String, Object> t = map(o);
            double rating = num(t.get("user_rating"));
            if (rating <= 0) continue;
            sum += rating;
            count++;
            if (!inWeek(t, start)) continue;
            weekCount++;
            stars[(int) Math.round(rating)]++;
            String text = String.valueOf(t.getOrDefault("user_review", ""));
            if (text.isEmpty()) continue;
            Map<String, Object> review = new LinkedHashMap<>();
            review.put("_id", t.get("_id"));
            review.put("userRating", rating);
            review.put("userReview", text);
            reviews.add(review);
        }
        Map<String, Object> total = new LinkedHashMap<>();
        total.put("rate", count == 0 ? 0.0 : Math.round(sum / count * 10) / 10.0);
        total.put("count", (long) count);
        Map<String, Object> weekly = new LinkedHashMap<>();
        for (int i = 1; i <= 5; i++) weekly.put(String.valueOf(i), weekCount == 0 ? 0L : Math.round(100.0 * stars[i] / weekCount));
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> review : reviews) {
            if (page.size() < REVIEWS_PAGE && !shown.contains(review.get("_id"))) page.add(review);
        }
        Map<String, Object> reviewData = new LinkedHashMap<>();
        reviewData.put("count", (long) reviews.size());
        reviewData.put("reviews", page);
        Map<String, Object> answer = ok();
        answer.put("total_rating_data", total);
        answer.put("weekly_rating_data", weekly);
        answer.put("weekly_review_data", reviewData);
        return answer;
    }

    /** The status of the eight weeks before the one starting at "date", newest first. */
    private Map<String, Object> getHealthStatusHistory(Backend.Request r) {
        Map<String, Object> provider = b.requireSession(r);
        LocalDate start = LocalDate.parse(r.param("date"));
        LocalDate joined = Instant.parse(String.valueOf(provider.get("created_at"))).atZone(ZoneOffset.UTC).toLocalDate();
        List<Map<String, Object>> history = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            LocalDate weekStart = start.minusWeeks(i);
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("start_date", weekStart.toString());
            h.put("status", weekStart.plusDays(7).isBefore(joined) ? 0L : (long) week(provider, weekStart).status());
            history.add(h);
        }
        Map<String, Object> answer = ok();
        answer.put("provider_health_status_history", history);
        return answer;
    }

    /** Counts of a week (start + 7 days, UTC) of the driver's trips. */
    private static Week week(Map<String, Object> provider, LocalDate start) {
        Week week = new Week();
        for (Object o : list(provider, "trips")) {
            Map<String, Object> t = map(o);
            if (!inWeek(t, start)) continue;
            week.received++;
            if (num(t.get("is_provider_rejected")) == 1) continue;
            week.accepted++;
            if (num(t.get("is_trip_cancelled_by_provider")) == 1) week.cancelled++;
        }
        return week;
    }

    private static boolean inWeek(Map<String, Object> trip, LocalDate start) {
        Object created = trip.get("created_at");
        if (created == null) return false;
        LocalDate day = Instant.parse(String.valueOf(created)).atZone(ZoneOffset.UTC).toLocalDate();
        return !day.isBefore(start) && day.isBefore(start.plusDays(7));
    }

    static final class Week {
        int received, accepted, cancelled;

        double acceptance() { return received == 0 ? 0 : 100.0 * accepted / received; }

        double cancellation() { return accepted == 0 ? 0 : 100.0 * cancelled / accepted; }

        /** 1 healthy, 2 no trips yet, 3 below the marks. */
        int status() {
            if (received == 0) return 2;
            return acceptance() >= HEALTHY_ACCEPTANCE && cancellation() <= HEALTHY_CANCELLATION ? 1 : 3;
        }
    }

    // ---------------------------------------------------------------- profile

    private Map<String, Object> getCountriesAndCities(Backend.Request r) {
        Map<String, Object> answer = ok();
        answer.put("country", list(b.data(), "countries"));
        return answer;
    }

    private Map<String, Object> getApprovalHistory(Backend.Request r) {
        Map<String, Object> provider = b.requireSession(r);
        List<Map<String, Object>> history = new ArrayList<>();
        for (Object o : list(provider, "approval_history")) history.add(map(o));
        history.sort((x, y) -> String.valueOf(y.get("created_at")).compareTo(String.valueOf(x.get("created_at"))));
        Map<String, Object> answer = ok();
        answer.put("provider_approval_histories", history);
        return answer;
    }

    /**
     * Multipart form: the profile fields, an optional picture part "pictureData", and for a
     * manual login the current password (old_password), which must match; a non-empty
     * new_password replaces it.
     */
    private Map<String, Object> updateProviderDetail(Backend.Request r) {
        Map<String, String> form = multipartFields(r);
        Map<String, Object> provider = b.findProvider("_id", form.getOrDefault("provider_id", ""));
        if (provider == null || !String.valueOf(provider.get("token")).equals(form.get("token"))) {
            throw new ApiError(Backend.ERR_INVALID_TOKEN, "Invalid token");
        }
        if ("manual".equals(provider.getOrDefault("login_by", "manual"))
                && !String.valueOf(provider.get("password")).equals(form.get("old_password"))) {
            throw new ApiError(ERR_WRONG_PASSWORD, "Wrong password");
        }
        for (String key : new String[]{"first_name", "last_name", "phone", "bio", "address", "zipcode", "country_phone_code"}) {
            if (form.containsKey(key)) provider.put(key, form.get(key));
        }
        String newPassword = form.getOrDefault("new_password", "");
        if (!newPassword.isEmpty()) provider.put("password", newPassword);
        if (form.containsKey("pictureData")) {
            provider.put("picture", "profile_images/" + provider.get("_id") + "_" + UUID.randomUUID() + ".jpg");
        }
        Map<String, Object> answer = ok();
        answer.put("message", "Perfil actualizado");
        answer.put("provider_detail", Backend.publicView(provider));
        return answer;
    }

    /** The parts of a multipart/form-data body by name; a file part's value is its bytes as text. */
    private static Map<String, String> multipartFields(Backend.Request r) {
        Map<String, String> fields = new LinkedHashMap<>();
        String type = r.contentType();
        int i = type.indexOf("boundary=");
        if (i < 0) return fields;
        String text = new String(r.raw(), java.nio.charset.StandardCharsets.UTF_8);
        String boundary = "--" + type.substring(i + 9).replace("\"", "").trim();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (!name.find()) continue;
            String body = part.substring(head + 4);
            if (body.endsWith("\r\n")) body = body.substring(0, body.length() - 2);
            fields.put(name.group(1), body);
        }
        return fields;
    }

    // ---------------------------------------------------------------- bank details and cards

    private Map<String, Object> getBankDetail(Backend.Request r) {
        Map<String, Object> provider = b.requireSession(r);
        Map<String, Object> answer = ok();
        answer.put("bankdetails", provider.get("bankdetails"));
        return answer;
    }

    private Map<String, Object> addBankDetail(Backend.Request r) {
        Map<String, Object> provider = b.requireSession(r);
        Map<String, Object> bank = new LinkedHashMap<>();
        for (String key : new String[]{"account_holder_name", "account_holder_type", "account_number", "routing_number"}) {
            if (r.param(key).trim().isEmpty()) throw new ApiError(Backend.ERR_BAD_REQUEST, key + " is required");
            bank.put(key, r.param(key).trim());
        }
        provider.put("bankdetails", bank);
        return ok();
    }

    /** A new card setup intent (the app asks for it before it knows the card). */
    private Map<String, Object> getAddCardIntent(Backend.Request r) {
        String id = "seti_" + UUID.randomUUID().toString().replace("-", "");
        String secret = id + "_secret";
        setupIntents.put(secret, id);
        Map<String, Object> answer = ok();
        answer.put("client_secret", secret);
        return answer;
    }

    /** Files a confirmed card (its payment method) for the driver sent as user_id. */
    private Map<String, Object> addCard(Backend.Request r) {
        Map<String, Object> provider = b.findProvider("_id", r.param("user_id"));
        if (provider == null || !r.param("token").equals(String.valueOf(provider.get("token")))) {
            throw new ApiError(Backend.ERR_INVALID_TOKEN, "Invalid token");
        }
        String method = r.param("payment_method");
        if (method.isEmpty()) throw new ApiError(Backend.ERR_BAD_REQUEST, "payment_method is required");
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("payment_method", method);
        card.put("is_default", list(provider, "cards").isEmpty() ? 1L : 0L);
        list(provider, "cards").add(card);
        Map<String, Object> answer = ok();
        answer.put("message", "Tarjeta agregada");
        return answer;
    }

    /** Setup intents handed out (for tests and runs). */
    Map<String, String> setupIntents() { return setupIntents; }

    // ---------------------------------------------------------------- old bookings, referral, chat

    /** The scheduled trips assigned to the driver and the driver's running trip, if any. */
    private Map<String, Object> getOldFutureTrips(Backend.Request r) {
        Map<String, Object> provider = b.requireSession(r);
        List<Object> scheduled = new ArrayList<>();
        for (Object o : list(b.data(), "scheduled_trips")) {
            Map<String, Object> t = map(o);
            if (String.valueOf(provider.get("_id")).equals(String.valueOf(t.get("provider_id")))) scheduled.add(t);
        }
        Map<String, Object> answer = ok();
        answer.put("scheduledtrip", scheduled);
        String running = String.valueOf(provider.getOrDefault("trip_id", ""));
        for (Object o : list(provider, "trips")) {
            if (running.equals(String.valueOf(map(o).get("_id")))) answer.put("current_trip", o);
        }
        return answer;
    }

    /**
     * A code is another driver's referral code; it can be applied once. Skipping records that the
     * driver was asked.
     */
    private Map<String, Object> applyReferralCode(Backend.Request r) {
        Map<String, Object> provider = b.requireSession(r);
        if (num(r.param("is_skip")) != 1) {
            Map<String, Object> referrer = b.findProvider("referral_code", r.param("referral_code"));
            if (referrer == null || referrer == provider || num(provider.get("is_referral")) == 1) {
                Map<String, Object> answer = Backend.fail(ERR_INVALID_REFERRAL, "Invalid referral code");
                return answer;
            }
            provider.put("referred_by", referrer.get("_id"));
            referrer.put("referral_count", (long) num(referrer.get("referral_count")) + 1);
        }
        provider.put("is_referral", 1L);
        Map<String, Object> answer = ok();
        answer.put("message", num(r.param("is_skip")) == 1 ? "" : "Código aplicado");
        return answer;
    }

    static final int ERR_INVALID_REFERRAL = 430;

    /** Records the push the rider's app would get for a new chat message of the trip. */
    private Map<String, Object> sendChatPushNotification(Backend.Request r) {
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("type", r.param("type"));
        push.put("trip_id", r.param("trip_id"));
        push.put("created_at", Instant.now().toString());
        list(b.data(), "chat_pushes").add(push);
        return ok();
    }
}

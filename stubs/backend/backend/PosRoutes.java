/*
 * PosRoutes: the backend's POS (Bancamiga) payment of an ended trip the rider pays at the driver's
 * POS terminal (payment_mode 15). The app's calls send only {trip_id}:
 *
 *   payment_pos_notify         the driver is about to charge: the trip's payment waits for the
 *                              terminal ("pos_payment_state" pending), the amount in bolivars
 *                              ("pos_amount_bs": what is left to pay at settings.bs_exchange_rate)
 *   check_payment_pos          pending -> is_retry (check again); paid -> is_transaction
 *
 * The terminal's approval, which reaches the real backend from the bank, is paidAtTerminal(trip)
 * here (called by tests): the trip's pos_payment, remaining_payment 0, payment_status 1.
 */
package backend;

import static backend.Backend.ApiError;
import static backend.Backend.ok;
import static backend.TripEndRoutes.num;

import java.util.Locale;
import java.util.Map;

public final class PosRoutes {
    /** Error codes (this stand-in's own numbering): not a POS trip, no POS payment, already paid. */
    static final int ERR_NOT_POS = 430, ERR_POS_NOT_NOTIFIED = 431, ERR_POS_PAID = 432;
    static final int MODE_POS = 15;
    static final String PENDING = "pending", PAID = "paid";

    private final Backend b;

    private PosRoutes(Backend b) { this.b = b; }

    static void register(Backend b) {
        PosRoutes p = new PosRoutes(b);
        b.route("payment_pos_notify", p::notifyPayment);
        b.route("check_payment_pos", p::checkPayment);
    }

    /** The ended POS trip named by trip_id. */
    private Map<String, Object> posTrip(Backend.Request r) {
        Map<String, Object> trip = b.trips.find(r.param("trip_id"));
        if (trip == null) throw new ApiError(Trips.ERR_NO_TRIP, "No such trip");
        if (num(trip.get("is_provider_status")) != Trips.ENDED) throw new ApiError(Trips.ERR_TRIP_STATUS, "Trip not ended");
        if (num(trip.get("payment_mode")) != MODE_POS) throw new ApiError(ERR_NOT_POS, "Not a POS trip");
        return trip;
    }

    private Map<String, Object> notifyPayment(Backend.Request r) {
        Map<String, Object> trip = posTrip(r);
        if (PAID.equals(trip.get("pos_payment_state"))) throw new ApiError(ERR_POS_PAID, "Already paid at the POS");
        double bolivars = num(trip.get("remaining_payment")) * num(b.settings().get("bs_exchange_rate"));
        trip.put("pos_amount_bs", String.format(Locale.US, "%.2f", bolivars));
        trip.put("pos_payment_state", PENDING);
        Map<String, Object> answer = ok();
        answer.put("amount", trip.get("pos_amount_bs"));
        return answer;
    }

    private Map<String, Object> checkPayment(Backend.Request r) {
        Object state = posTrip(r).get("pos_payment_state");
        if (state == null) throw new ApiError(ERR_POS_NOT_NOTIFIED, "No POS payment");
        Map<String, Object> answer = ok();
        answer.put("is_transaction", PAID.equals(state));
        answer.put("is_retry", PENDING.equals(state));
        return answer;
    }

    /** The terminal approved the pending POS payment: the trip is paid. */
    public static void paidAtTerminal(Map<String, Object> trip) {
        if (!PENDING.equals(trip.get("pos_payment_state"))) throw new IllegalStateException("No POS payment pending");
        trip.put("pos_payment", num(trip.get("remaining_payment")));
        trip.put("remaining_payment", 0.0);
        trip.put("payment_status", 1L);
        trip.put("pos_payment_state", PAID);
    }
}

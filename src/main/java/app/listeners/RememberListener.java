package app.listeners;

/**
 * Told when the driver confirms the "remember to charge" notice of a finishing shipment.
 */
public interface RememberListener {
    void onRememberConfirmed();
}

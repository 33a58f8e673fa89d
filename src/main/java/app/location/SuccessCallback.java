package app.location;

/**
 * Told when a location step has succeeded.
 */
public interface SuccessCallback {
    void onSuccess();
}

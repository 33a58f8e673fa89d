package app.location;

/** Told when a step has finished. */
public interface SuccessCallback {
    void onSuccess();
}

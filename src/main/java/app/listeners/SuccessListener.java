package app.listeners;

/**
 * Receives the result of a request, such as the last known location (null when there is none).
 */
public interface SuccessListener<T> {
    void onLocationChanged(T result);
}

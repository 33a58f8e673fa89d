package app.listeners;

/** Receives the value a request produced, such as a location fix (null when there is none). */
public interface SuccessListener<T> {
    void onLocationChanged(T value);
}

package app.media;

/**
 * Smooths GPS fixes with a one-dimensional Kalman filter: each fix moves the estimate by a share
 * that grows with the estimate's uncertainty (which grows with time at the given speed, in metres
 * per second) and shrinks with the fix's accuracy.
 */
public class LocationSmoother {
    private static final float MIN_ACCURACY = 1f;
    private final float metresPerSecond;
    private double latitude;
    private double longitude;
    private long timeMillis;
    /** Squared metres; negative until the first fix. */
    private float variance = -1f;

    public LocationSmoother(float metresPerSecond) {
        this.metresPerSecond = metresPerSecond;
    }

    public void process(double latitude, double longitude, float accuracy, long timeMillis) {
        if (accuracy < MIN_ACCURACY) {
            accuracy = MIN_ACCURACY;
        }
        if (variance < 0) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.timeMillis = timeMillis;
            variance = accuracy * accuracy;
            return;
        }
        long elapsed = timeMillis - this.timeMillis;
        if (elapsed > 0) {
            variance += elapsed * metresPerSecond * metresPerSecond / 1000f;
            this.timeMillis = timeMillis;
        }
        float gain = variance / (variance + accuracy * accuracy);
        this.latitude += gain * (latitude - this.latitude);
        this.longitude += gain * (longitude - this.longitude);
        variance = (1 - gain) * variance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return (float) Math.sqrt(variance);
    }
}

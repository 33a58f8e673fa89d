package app.media;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LocationSmootherTest {

    @Test
    public void weighsFixesByAccuracy() {
        LocationSmoother smoother = new LocationSmoother(25f);
        smoother.process(10.0, -66.0, 10f, 1_000);
        assertEquals(10.0, smoother.getLatitude(), 1e-9);
        assertEquals(10f, smoother.getAccuracy(), 1e-4);

        // Same time and accuracy: the estimate moves half way.
        smoother.process(10.002, -66.002, 10f, 1_000);
        assertEquals(10.001, smoother.getLatitude(), 1e-9);
        assertEquals(-66.001, smoother.getLongitude(), 1e-9);

        // A precise fix after time has passed moves it almost all the way.
        smoother.process(10.010, -66.010, 1f, 11_000);
        assertEquals(10.010, smoother.getLatitude(), 1e-5);
    }
}

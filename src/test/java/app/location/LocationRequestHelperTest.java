/*
 * Checks that LocationRequestHelper queues fixes and hands each one out exactly once.
 * insertLocation's callback must have run by the time the count is asserted. getLocations returns
 * a JSONArray of rows in insertion order, each starting with latitude and then longitude. A second
 * read returns an empty array.
 */
package app.location;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationRequestHelperTest {

    @Test
    public void queuedFixesAreHandedOverOnce() throws Exception {
        LocationRequestHelper helper = LocationRequestHelper.getInstance(RuntimeEnvironment.getApplication());
        int[] inserted = new int[1];
        helper.insertLocation(10.5, -66.9, 3, () -> inserted[0]++);
        helper.insertLocation(10.6, -66.8, 3, () -> inserted[0]++);
        assertEquals(2, inserted[0]);

        JSONArray[] batch = new JSONArray[1];
        helper.getLocations(result -> batch[0] = result);
        assertEquals(2, batch[0].length());
        // Row 0, index 0 is the first latitude, 10.5, and row 1, index 1 is the second longitude,
        // -66.8, which confirms both the row order and the field order.
        assertEquals(10.5, batch[0].getJSONArray(0).getDouble(0), 1e-9);
        assertEquals(-66.8, batch[0].getJSONArray(1).getDouble(1), 1e-9);

        helper.getLocations(result -> batch[0] = result);
        assertEquals(0, batch[0].length());
    }
}

/*
 * Checks that StopsAdapter gives each of three stops a view type by its TripDestinationAddress
 * status: SourceAddress becomes PICKUP_ADDRESS, IncomingAddress becomes STOP_ADDRESS and
 * DestinationAddress becomes DESTINATION_ADDRESS. It also checks that a click on a laid-out row
 * reports that row's address and type to the listener.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.jalnoria.eber.driver.models.datamodels.TripDestinationAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StopsAdapterTest {

    @Test
    public void stopsTakeTheirTypeByPlaceAndClickReportsTheStop() {
        // A lifecycle owner that is already RESUMED when the adapter gets it; the registry field
        // is declared above the initializer block, so it is set before the block moves it to
        // RESUMED.
        LifecycleOwner owner = new LifecycleOwner() {
            private final LifecycleRegistry registry = new LifecycleRegistry(this);

            {
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        List<TripDestinationAddress> stops = Arrays.asList(
                new TripDestinationAddress("Plaza Venezuela", new LatLng(10.49, -66.88), TripDestinationAddress.Status.SourceAddress),
                new TripDestinationAddress("Chacaíto", new LatLng(10.49, -66.87), TripDestinationAddress.Status.IncomingAddress),
                new TripDestinationAddress("Altamira", new LatLng(10.49, -66.85), TripDestinationAddress.Status.DestinationAddress));
        StopsAdapter adapter = new StopsAdapter(stops, owner);
        // The lambda can only capture effectively final locals, so it writes into this array: slot
        // 0 takes the address and slot 1 takes the type.
        Object[] clicked = new Object[2];
        adapter.setListener((view, address, type) -> {
            clicked[0] = address;
            clicked[1] = type;
        });
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // With no measure and layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition below would return null; 800 by 2000 is room for all
        // three rows.
        list.measure(0, 0);
        list.layout(0, 0, 800, 2000);
        // Five 20 ms steps move the paused main looper on by 100 ms, which runs what layout or the
        // adapter posted before the assertions read it.
        for (int frame = 0; frame < 5; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        // View types are compared as StopType ordinals, so the adapter must return exactly those
        // ints.
        assertEquals(StopsAdapter.StopType.PICKUP_ADDRESS.ordinal(), adapter.getItemViewType(0));
        assertEquals(StopsAdapter.StopType.STOP_ADDRESS.ordinal(), adapter.getItemViewType(1));
        assertEquals(StopsAdapter.StopType.DESTINATION_ADDRESS.ordinal(), adapter.getItemViewType(2));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // assertSame requires the listener to receive the list's own element, not an equal copy.
        assertSame(stops.get(2), clicked[0]);
        assertEquals(StopsAdapter.StopType.DESTINATION_ADDRESS, clicked[1]);
    }
}

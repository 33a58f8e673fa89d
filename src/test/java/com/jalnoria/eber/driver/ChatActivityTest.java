/*
 * Drives the trip chat screen against the Firebase Realtime Database and the test backend. One
 * test sends a message through the screen and reads back what landed under the trip's chat node.
 * The other seeds a message before the screen opens and checks how its time is printed. Each test
 * logs the driver in through DriverSession before starting the activity. AppRun.waitUntil polls
 * for the asynchronous writes, reads and list updates.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.jalnoria.eber.driver.models.datamodels.Message;
import com.ridery.conductores.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The trip chat: a message sent lands in the trip's chat tree and the rider is pushed; a stored
 * message shows its time.
 */
@RunWith(AppRun.Runner.class)
public class ChatActivityTest {

    @Test
    public void sentMessageIsStoredUnderTheTripAndNotified() {
        // The stored message's pid is checked against this provider id, so the session is set
        // before the screen starts.
        DriverSession.logIn("prov_0001").putUniqueId("1001");
        ChatActivity chat = (ChatActivity) AppRun.start(ChatActivity.createChatIntent(AppRun.context(), "chat_trip_1", "Marta Rider"));
        assertEquals("Marta Rider", ((Toolbar) chat.findViewById(R.id.toolbar)).getTitle().toString());

        ((EditText) chat.findViewById(R.id.messageEditText)).setText("  Ya llegué  ");
        chat.findViewById(R.id.btnSend).performClick();

        List<Message> stored = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference().child("chat_trip_1").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each snapshot holds the whole chat node, so the list is rebuilt rather than
                // appended to, and the wait below counts its entries.
                stored.clear();
                for (DataSnapshot child : snapshot.getChildren()) stored.add(Message.parse(child));
            }

            // A cancelled read leaves the list short, and the two-entry wait then times out.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The driver's first message in the trip's chat is preceded by a provider-changed entry.
        AppRun.waitUntil(() -> stored.size() == 2, 5000);
        assertEquals(Message.MessageType.ProviderChanged, stored.get(0).getMessageType());
        assertEquals("Ya llegué", stored.get(1).message);
        assertEquals(Message.MessageType.Sent, stored.get(1).getMessageType());
        assertEquals("prov_0001", stored.get(1).pid);
        assertFalse(stored.get(1).is_read);
        // Two rows are expected because the adapter shows the provider-changed entry as well as
        // the sent one.
        AppRun.waitUntil(() -> ((RecyclerView) chat.findViewById(R.id.rcvChat)).getAdapter().getItemCount() == 2, 5000);
        // The backend's chat_pushes list appears once the rider's push request arrives, and its
        // first entry must name this trip.
        AppRun.waitUntil(() -> AppRun.backend.data().get("chat_pushes") != null, 5000);
        assertEquals("chat_trip_1", ((Map<?, ?>) ((List<?>) AppRun.backend.data().get("chat_pushes")).get(0)).get("trip_id"));
    }

    @Test
    public void afternoonMessageShowsItsTwelveHourTime() {
        DriverSession.logIn("prov_0001").putUniqueId("1001");
        TimeZone zone = TimeZone.getDefault();
        // UTC is made the JVM default so the stamp ending in Z is shown at 14:30 unchanged;
        // finally puts the old zone back for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            FirebaseDatabase.getInstance().getReference().child("chat_trip_2").child("msg_1").setValue(new Message("msg_1",
                    Message.MessageType.Sent.getUniqueNumber(), "2024-05-10T14:30:00.000Z", "Voy en camino", "prov_0001", true));
            ChatActivity chat = (ChatActivity) AppRun.start(ChatActivity.createChatIntent(AppRun.context(), "chat_trip_2", "Marta Rider"));
            RecyclerView messages = chat.findViewById(R.id.rcvChat);
            AppRun.waitUntil(() -> messages.getAdapter().getItemCount() == 1, 5000);
            // Measuring and laying out the list makes it bind view holders; without this,
            // findViewHolderForAdapterPosition returns null.
            messages.measure(0, 0);
            messages.layout(0, 0, 1080, 2000);

            // 14:30 in twelve-hour form is 02:30 PM, printed after the day-month-year part and two
            // spaces.
            assertEquals("10-05-2024  02:30 PM", ((TextView) messages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTime)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}

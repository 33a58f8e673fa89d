/*
 * Sockets: the Socket.IO server of the backend stand-in (netty-socketio, Engine.IO 4, as the app's
 * socket.io-client 2.x speaks). A driver joins its provider room and trip rooms; the backend sends
 * new trip requests and trip updates into them, and stores the locations the driver sends.
 */
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

public final class Sockets {
    private final SocketIOServer server;
    private final int port;

    Sockets(Backend backend) throws IOException {
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addEventListener("join_provider_room", String.class, (client, room, ack) -> client.joinRoom(room));
        server.addEventListener("join_trip_room", String.class, (client, tripId, ack) -> client.joinRoom(tripId));
        server.addEventListener("update_location", Map.class, (client, fix, ack) -> {
            Map<String, Object> provider = backend.findProvider("_id", String.valueOf(fix.get("provider_id")));
            if (provider != null && String.valueOf(provider.get("token")).equals(String.valueOf(fix.get("token")))) {
                provider.put("location", List.of(fix.get("latitude"), fix.get("longitude")));
            }
            // During a trip the fixes go to the trip, and the answer names the next location batch.
            if (fix.get("trip_id") != null && !"".equals(fix.get("trip_id")) && ack.isAckRequested()) {
                ack.sendAckData(backend.trips.updateLocation(fix));
            }
        });
        server.start();
    }

    /** The URL the app's socket connects to. */
    public String url() {
        return "http://127.0.0.1:" + port;
    }

    /** A new trip request for a driver, as the event the app listens for on its provider room. */
    public void sendNewTrip(String providerId, Map<String, Object> request) {
        server.getRoomOperations(providerId).sendEvent("'get_new_request_" + providerId + "'", request);
    }

    /** A change of a trip, to the drivers in its room. */
    public void sendTripUpdate(String tripId, Map<String, Object> trip) {
        server.getRoomOperations(tripId).sendEvent("'" + tripId + "'", trip);
    }

    void stop() {
        server.stop();
    }
}

/*
 * Keeps one shared socket.io connection, built in the constructor over an OkHttpClient whose
 * cookies live only in memory, and joins a provider room each time the connection comes up.
 * getInstance creates the single helper lazily; connect registers the connect, disconnect and
 * connect_error listeners and starts the socket, and the connect listener sends join_provider_room
 * with the room stored by setProviderRoom. setProviderRoom therefore has to run before the
 * connection comes up for the join to name the intended room. disconnect drops every listener, and
 * release also closes the socket and clears the instance so the next getInstance builds a fresh
 * one.
 */
package app.media;

import android.util.Log;

import app.network.ApiClient;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;

import io.socket.emitter.Emitter;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SocketHelper {

    public interface ConnectionCallback {
    }

    private Socket socket;
    /**
     * volatile is what makes the double-checked locking in getInstance hold: without it another
     * thread could see a non-null reference to a helper whose constructor has not finished.
     */
    private static volatile SocketHelper instance;
    public static String UPDATE_LOCATION_EVENT = "update_location";
    /**
     * Read by connectListener at each connect event, not at the time it is set.
     */
    private String providerRoom = "";

    /**
     * Holds the socket client's cookies in memory only, so they last as long as this helper's
     * client and are gone after the process ends.
     */
    private static class InMemoryCookieJar implements CookieJar {
        private final Set<SocketHelper.InMemoryCookieJar.CookieKey> cookies = new HashSet<>();

        /**
         * A cookie counts as expired once expiresAt() is earlier than the current time in milliseconds.
         */
        private static boolean isExpired(final Cookie cookie) {
            return cookie.expiresAt() < System.currentTimeMillis();
        }


        /**
         * Returns the stored cookies that match the url. Expired entries are dropped along the
         * way, so an empty jar or an all-expired jar yields an empty list.
         */
        @Override
        public List<Cookie> loadForRequest(final HttpUrl url) {
            final List<Cookie> matchingCookies = new ArrayList<>();
            final Iterator<SocketHelper.InMemoryCookieJar.CookieKey> it = cookies.iterator();

            while (it.hasNext()) {
                final Cookie cookie = it.next().cookie;

                if (isExpired(cookie)) {
                    // Removal has to go through the iterator; removing from the set directly while
                    // looping would throw ConcurrentModificationException.
                    it.remove();
                } else if (cookie.matches(url)) {
                    matchingCookies.add(cookie);
                }
            }

            return matchingCookies;
        }

        /**
         * HashSet.add leaves an existing equal key in place, so a stored cookie matching a new one on
         * the fields compared in CookieKey is removed first and the new cookie replaces it.
         */
        @Override
        public void saveFromResponse(final HttpUrl url, final List<Cookie> newCookies) {
            for (final Cookie cookie : newCookies) {
                final SocketHelper.InMemoryCookieJar.CookieKey key = new SocketHelper.InMemoryCookieJar.CookieKey(cookie);
                cookies.remove(key);
                cookies.add(key);
            }
        }


        /**
         * Wraps a cookie so set membership depends on name, domain, path, secure and hostOnly alone, not on
         * object identity.
         */
        private static class CookieKey {
            private final Cookie cookie;

            public CookieKey(final Cookie cookie) {
                this.cookie = cookie;
            }

            @Override
            public boolean equals(final Object o) {
                if (!(o instanceof SocketHelper.InMemoryCookieJar.CookieKey)) {
                    return false;
                }

                final SocketHelper.InMemoryCookieJar.CookieKey other = (SocketHelper.InMemoryCookieJar.CookieKey) o;
                return other.cookie.name().equals(cookie.name()) &&
                        other.cookie.domain().equals(cookie.domain()) &&
                        other.cookie.path().equals(cookie.path()) &&
                        other.cookie.secure() == cookie.secure() &&
                        other.cookie.hostOnly() == cookie.hostOnly();
            }

            /**
             * Uses the same five fields as equals, so equal keys hash alike: two cookies named
             * session for the same domain and path that differ only in value or expiry compare
             * equal and share a hash, so saveFromResponse keeps only the newer one. Each boolean
             * adds 0 for true and 1 for false.
             */
            @Override
            public int hashCode() {
                int hash = 17;
                hash = 31 * hash + cookie.name().hashCode();
                hash = 31 * hash + cookie.domain().hashCode();
                hash = 31 * hash + cookie.path().hashCode();
                hash = 31 * hash + (cookie.secure() ? 0 : 1);
                hash = 31 * hash + (cookie.hostOnly() ? 0 : 1);
                return hash;
            }
        }
    }

    private SocketHelper() {
        final OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new SocketHelper.InMemoryCookieJar())
                .build();
        try {
            // Socket options; the same client is used for both client slots, transport limited to websocket
            IO.Options options = new IO.Options();
            // forceNew makes IO.socket build its own Manager rather than reuse a cached one for
            // the same url.
            options.forceNew = true;
            options.reconnection = true;
            // Waits between reconnect attempts start near 2000 ms and grow to at most 5000 ms.
            options.reconnectionDelay = 2000L;
            options.reconnectionDelayMax = 5000L;
            // Handing the client over here brings its cookie jar into the socket's HTTP requests.
            options.webSocketFactory = client;
            options.callFactory = client;
            options.transports = new String[]{"websocket"};
            String url = "https://socket.example";
            // Falls back to the fixed address only when ApiClient.clientId is empty.
            if (!ApiClient.clientId.isEmpty()) {
                url = ApiClient.clientId;
            }
            this.socket = IO.socket(url, options);
        } catch (URISyntaxException e) {
            AppLog.logError("SocketHelper.class", e);
        }
    }

    public static SocketHelper getInstance() {
        if (instance == null) {
            synchronized (SocketHelper.class) {
                if (instance == null) {
                    instance = new SocketHelper();
                }
            }
        }
        return instance;

    }

    /**
     * disconnect runs first so listeners are removed while the socket is still connected; clearing
     * instance before close means the next getInstance call builds a new helper and socket rather
     * than returning this closed one.
     */
    public void release() {
        disconnect();
        instance = null;
        socket.close();
    }

    public Socket getSocket() {
        return socket;
    }

    public boolean isConnected() {
        return socket.connected();
    }

    public void setProviderRoom(String providerRoom) {
        this.providerRoom = providerRoom;
    }

    /**
     * socket.io fires connect again after every automatic reconnect, so the room is rejoined each
     * time; roomListener is passed as the ack and runs when the server acknowledges the join.
     */
    private final Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            AppLog.log("SocketHelper.class", socket.connected() ? "Socket Connected " + socket.id() : "Socket disconnect");

            socket.emit("join_provider_room", providerRoom, roomListener);
            AppLog.log("SocketHelper.class", "join " + providerRoom);
            Log.d("LESS", "LOG - Connected: " + Arrays.toString(args));
        }
    };

    private final Ack roomListener = new Ack() {
        @Override
        public void call(Object... args) {
            AppLog.log("SocketHelper.class", "room connected");
        }
    };

    private final Emitter.Listener disconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            AppLog.log("SocketHelper.class", "Socket Disconnected");
            Log.d("LESS", "LOG - Socket Disconnected: " + Arrays.toString(args));
        }
    };

    private final Emitter.Listener connectErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            AppLog.log("SocketHelper.class", "Socket ConnectError");
            Log.d("LESS", "LOG - Socket ConnectError: " + Arrays.toString(args));
        }
    };

    /**
     * Registers the listeners and connects only while isConnected reports false. A call while
     * connected does nothing.
     */
    public void connect() {
        if (!socket.connected()) {
            // Removing each listener before adding it keeps repeated connect calls from
            // registering duplicates, which would send join_provider_room more than once per
            // connect event.
            socket.off("connect", connectListener);
            socket.off("disconnect", disconnectListener);
            socket.off("connect_error", connectErrorListener);
            socket.on("connect", connectListener);
            socket.on("disconnect", disconnectListener);
            socket.on("connect_error", connectErrorListener);
            socket.connect();
        }
    }

    public void disconnect() {
        if (socket.connected()) {
            socket.disconnect();
            // off() with no arguments removes every listener, including any added on the socket
            // returned by getSocket; connect registers its own three again before reconnecting.
            socket.off();
        }
    }

}

package app.media;

import android.util.Log;

import app.network.ApiClient;

import gl.c_2;
import gl.f_2;

import hl.a_2;

import in.m_2;
import in.n_2;
import in.v_2;
import in.z_2;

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

    private f_2 socket;
    private static SocketHelper instance;
    public static String UPDATE_LOCATION_EVENT = "update_location";
    private String providerRoom = "";

    private static class InMemoryCookieJar implements n_2 {
        private final Set<SocketHelper.InMemoryCookieJar.CookieKey> cookies = new HashSet<>();

        /**
         * A cookie counts as expired once f() is earlier than the current time in milliseconds.
         */
        private static boolean isExpired(final m_2 cookie) {
            return cookie.f() < System.currentTimeMillis();
        }


        /**
         * Returns the stored cookies for which i(url) holds. Expired entries are dropped along the
         * way, so an empty jar or an all-expired jar yields an empty list.
         */
        @Override
        public List<m_2> a(final v_2 url) {
            final List<m_2> matchingCookies = new ArrayList<>();
            final Iterator<SocketHelper.InMemoryCookieJar.CookieKey> it = cookies.iterator();

            while (it.hasNext()) {
                final m_2 cookie = it.next().cookie;

                if (isExpired(cookie)) {
                    // Removal goes through the iterator because removing from the set inside this
                    // loop would throw ConcurrentModificationException.
                    it.remove();
                } else if (cookie.i(url)) {
                    matchingCookies.add(cookie);
                }
            }

            return matchingCookies;
        }

        /**
         * HashSet.add leaves an existing equal key in place, so a cookie matching a stored one on
         * the fields compared in CookieKey does not replace it.
         */
        @Override
        public void b(final v_2 url, final List<m_2> newCookies) {
            for (final m_2 cookie : newCookies) {
                cookies.add(new SocketHelper.InMemoryCookieJar.CookieKey(cookie));
            }
        }


        /**
         * Wraps a cookie so set membership depends on j(), e(), k(), m() and g() alone, not on
         * object identity.
         */
        private static class CookieKey {
            private final m_2 cookie;

            public CookieKey(final m_2 cookie) {
                this.cookie = cookie;
            }

            @Override
            public boolean equals(final Object o) {
                if (!(o instanceof SocketHelper.InMemoryCookieJar.CookieKey)) {
                    return false;
                }

                final SocketHelper.InMemoryCookieJar.CookieKey other = (SocketHelper.InMemoryCookieJar.CookieKey) o;
                return other.cookie.j().equals(cookie.j()) &&
                        other.cookie.e().equals(cookie.e()) &&
                        other.cookie.k().equals(cookie.k()) &&
                        other.cookie.m() == cookie.m() &&
                        other.cookie.g() == cookie.g();
            }

            /**
             * Uses the same five fields as equals so equal keys always hash alike. For the flags,
             * true adds 0 and false adds 1 at each step.
             */
            @Override
            public int hashCode() {
                int hash = 17;
                hash = 31 * hash + cookie.j().hashCode();
                hash = 31 * hash + cookie.e().hashCode();
                hash = 31 * hash + cookie.k().hashCode();
                hash = 31 * hash + (cookie.m() ? 0 : 1);
                hash = 31 * hash + (cookie.g() ? 0 : 1);
                return hash;
            }
        }
    }

    /**
     * Builds one client holding the cookie jar and passes it in both client slots, so cookies are
     * shared across those connections.
     */
    private SocketHelper() {
        final z_2 client = new z_2.a_2()
                .e(new SocketHelper.InMemoryCookieJar())
                .b();
        try {
            // Socket options; the same client is used for both client slots, transport limited to websocket
            c_2.a_2 options = new c_2.a_2();
            options.B = true;
            options.s = true;
            options.u = 2000L;
            options.v = 5000L;
            options.k = client;
            options.j = client;
            options.m = new String[]{"websocket"};
            String url = "https://socket.example";
            // Falls back to the fixed address only when ApiClient.instanceUrl is empty.
            if (!ApiClient.instanceUrl.isEmpty()) {
                url = ApiClient.instanceUrl;
            }
            this.socket = c_2.a(url, options);
        } catch (URISyntaxException e) {
            AppLog.logError("SocketHelper.class", e);
        }
    }

    public static SocketHelper getInstance() {
        if (instance == null) {
            // Checks again inside the lock so two threads that both pass the first check do not
            // each build an instance.
            synchronized (SocketHelper.class) {
                if (instance == null) {
                    instance = new SocketHelper();
                }
            }
        }
        return instance;

    }

    /**
     * Disconnects first, then clears the singleton so the next getInstance builds a fresh socket.
     */
    public void release() {
        disconnect();
        instance = null;
        socket.x();
    }

    public f_2 getSocket() {
        return socket;
    }

    public boolean isConnected() {
        return socket.z();
    }

    public void setProviderRoom(String providerRoom) {
        this.providerRoom = providerRoom;
    }

    /**
     * Joins providerRoom with whatever value it holds when the connect event fires, so
     * setProviderRoom must run before connecting to affect that join.
     */
    private final a_2.a_3 connectListener = new a_2.a_3() {
        @Override
        public void call(Object... args) {

            AppLog.log("SocketHelper.class", socket.z() ? "Socket Connected " + socket.E() : "Socket disconnect");

            socket.a("join_provider_room", providerRoom, roomListener);
            AppLog.log("SocketHelper.class", "join " + providerRoom);
            Log.d("LESS", "LOG - Connected: " + Arrays.toString(args));
        }
    };

    private final a_2.a_3 roomListener = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            AppLog.log("SocketHelper.class", "room connected");
        }
    };

    private final a_2.a_3 disconnectListener = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            AppLog.log("SocketHelper.class", "Socket Disconnected");
            Log.d("LESS", "LOG - Socket Disconnected: " + Arrays.toString(args));
        }
    };

    private final a_2.a_3 connectErrorListener = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            AppLog.log("SocketHelper.class", "Socket ConnectError");
            Log.d("LESS", "LOG - Socket ConnectError: " + Arrays.toString(args));
        }
    };

    /**
     * Registers the listeners and calls y() only while isConnected reports false. A call while
     * connected does nothing.
     */
    public void connect() {
        if (!socket.z()) {
            socket.e("connect", connectListener);
            socket.e("disconnect", disconnectListener);
            socket.e("connect_error", connectErrorListener);
            socket.y();
        }
    }

    /**
     * Acts only while isConnected reports true. Otherwise it is a no-op.
     */
    public void disconnect() {
        if (socket.z()) {
            socket.B();
            socket.b();
        }
    }

}

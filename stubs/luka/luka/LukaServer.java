/*
 * LukaServer: the payment SDK's API stand-in (com.obtafen.lukasdk), for local runs and tests.
 *
 * It registers the Luka API on the app's backend stand-in (backend.Backend) under "luka/", which
 * is where the SDK goes when the app's server setting (app.server.url) is given. In-memory state
 * seeded from stubs/luka/luka.json: the valid accounts, the merchant config, the customers' saved
 * cards, the cards the card network declines (card id -> its message) and the payments.
 *
 *   Backend b = Backend.start(0);
 *   LukaServer luka = LukaServer.register(b);   // default luka.json
 *   luka.cards("cus_1001"); luka.payment("trip-1");
 *
 * Paths, as the SDK's Retrofit interfaces (services.auth.Auth, services.luka.Api) name them:
 *   POST   auth/login                        {"Username","Password"} -> headers id, token; {}
 *   GET    config                            Bearer token -> LukaConfig
 *   GET    bluesnap/token                    Bearer token -> header bstoken; {}
 *   GET    customers/cards?customerId=       Bearer token -> [CreditCard]
 *   DELETE customers/cards?customerId=&cardId=  Bearer token -> no body
 *   POST   transactions/charge               Bearer token, LukaTransaction -> LukaPayment
 *   GET    transactions?traceId=             Basic user:password -> [LukaPayment]
 * Errors answer a non-2xx status with {"Mensaje": "..."}. A charge whose trace id is a trip's id
 * is reported to the backend (TripEndRoutes.paidByCard), which joins it to the trip.
 *
 * Data file lookup when none is given: -Dluka.data, then stubs/luka/luka.json in the working
 * directory or any parent of it.
 */
package luka;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.Backend;
import backend.TripEndRoutes;

public final class LukaServer {

    /** A Luka endpoint: returns the JSON answer (null for none) or throws {@link LukaError}. */
    private interface Handler { Object handle(Backend.Request request) throws Exception; }

    /** Answered as {"Mensaje": message} with the given HTTP status. */
    private static final class LukaError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        LukaError(int status, String message) { super(message); this.status = status; }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final Backend backend;
    private final List<Object> accounts;
    private final Map<String, Object> config;
    private final Map<String, Object> customers;
    private final Map<String, Object> declinedCards;
    private final List<Object> payments;
    /** Session token -> session id, one per login. */
    private final Map<String, String> sessions = new HashMap<>();
    private long lastCardId;
    private long lastPaymentId;

    private LukaServer(Backend backend, Path dataFile) throws IOException {
        this.backend = backend;
        Map<String, Object> data = GSON.fromJson(Files.readString(dataFile),
                new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        accounts = list(data.get("accounts"));
        config = map(data.get("config"));
        customers = map(data.get("customers"));
        declinedCards = map(data.get("declinedCards"));
        payments = list(data.get("payments"));
        for (Object cards : customers.values()) {
            for (Object card : list(cards)) lastCardId = Math.max(lastCardId, number(map(card).get("Id")).longValue());
        }
        for (Object payment : payments) {
            lastPaymentId = Math.max(lastPaymentId, number(map(payment).get("TransaccionId")).longValue());
        }
        route("auth/login", this::login);
        route("config", r -> { expect(r, "GET"); requireSession(r); return config; });
        route("bluesnap/token", this::bluesnapToken);
        route("customers/cards", this::cards);
        route("transactions/charge", this::charge);
        route("transactions", this::transactions);
    }

    public static LukaServer register(Backend backend) throws IOException { return register(backend, defaultDataFile()); }

    public static LukaServer register(Backend backend, Path dataFile) throws IOException {
        return new LukaServer(backend, dataFile);
    }

    /** A copy of the customer's saved cards (empty for an unknown customer). */
    public List<Map<String, Object>> cards(String customerId) {
        synchronized (backend) {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Object card : list(customers.get(customerId))) cards.add(map(card));
            return cards;
        }
    }

    /** The payment recorded under a trace id, or null. */
    public Map<String, Object> payment(String traceId) {
        synchronized (backend) {
            for (Object payment : payments) {
                if (traceId.equals(map(payment).get("TrazaId"))) return map(payment);
            }
            return null;
        }
    }

    // ---------------------------------------------------------------- endpoints

    private Object login(Backend.Request r) {
        expect(r, "POST");
        if (!isAccount(r.param("Username"), r.param("Password"))) {
            throw new LukaError(401, "Usuario o contraseña inválidos");
        }
        String id = UUID.randomUUID().toString(), token = UUID.randomUUID().toString();
        sessions.put(token, id);
        Headers headers = r.exchange().getResponseHeaders();
        headers.set("id", id);
        headers.set("token", token);
        return new LinkedHashMap<>();
    }

    private Object bluesnapToken(Backend.Request r) {
        expect(r, "GET");
        requireSession(r);
        r.exchange().getResponseHeaders().set("bstoken", "bs-" + UUID.randomUUID());
        return new LinkedHashMap<>();
    }

    private Object cards(Backend.Request r) {
        requireSession(r);
        List<Object> cards = list(customers.get(r.param("customerId")));
        if (r.method().equals("GET")) return cards;
        expect(r, "DELETE");
        if (!cards.removeIf(card -> String.valueOf(map(card).get("Id")).equals(r.param("cardId")))) {
            throw new LukaError(404, "Tarjeta no encontrada");
        }
        return null;
    }

    /**
     * Charges a saved card (IdTarjetaCredito of the holder's cards) or a card the gateway
     * tokenised (TarjetaCredito with TokenBluesnap, stored for the holder when ValidacionTarjeta).
     */
    private Object charge(Backend.Request r) {
        expect(r, "POST");
        requireSession(r);
        Map<String, Object> tx = r.body();
        Map<String, Object> holder = map(tx.get("TarjetaHabiente"));
        String customerId = string(holder.get("LukapayId")), traceId = string(tx.get("IdTraza"));
        if (traceId.isEmpty() || !(tx.get("Monto") instanceof Number amount) || amount.doubleValue() <= 0) {
            throw new LukaError(400, "Monto o traza inválidos");
        }
        Map<String, Object> card;
        if (tx.get("IdTarjetaCredito") != null) {
            card = null;
            for (Object saved : list(customers.get(customerId))) {
                if (String.valueOf(map(saved).get("Id")).equals(r.param("IdTarjetaCredito"))) card = map(saved);
            }
            if (card == null) throw new LukaError(404, "Tarjeta no encontrada");
            Object declined = declinedCards.get(String.valueOf(card.get("Id")));
            if (declined != null) throw new LukaError(402, String.valueOf(declined));
        } else {
            card = map(tx.get("TarjetaCredito"));
            if (card.isEmpty() || string(tx.get("TokenBluesnap")).isEmpty()) {
                throw new LukaError(400, "Datos de tarjeta incompletos");
            }
            if (Boolean.TRUE.equals(tx.get("ValidacionTarjeta"))) store(customerId, card);
        }
        Map<String, Object> payer = new LinkedHashMap<>();
        payer.put("Apellido", string(holder.get("Apellido")));
        payer.put("Nombre", string(holder.get("Nombre")));
        payer.put("Email", string(tx.get("EmailTarjetaHabiente")));
        Map<String, Object> process = new LinkedHashMap<>();
        process.put("EstatusProcesamiento", "APROBADA");
        process.put("CodigoRespuestaCvv", "M");
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("Canal", "SDK");
        payment.put("Descripcion", "Aprobada");
        payment.put("Exitoso", true);
        payment.put("InfoProceso", process);
        payment.put("InfoTarjeta", card);
        payment.put("InfoUsuarioPagador", payer);
        payment.put("MedioDePago", "TDC");
        payment.put("Moneda", tx.getOrDefault("Moneda", config.get("Moneda")));
        payment.put("Monto", amount);
        payment.put("MontoOriginal", amount);
        payment.put("MontoUsd", amount);
        payment.put("TarjetaHabiente", holder);
        payment.put("TransaccionId", ++lastPaymentId);
        payment.put("TransaccionMerchantId", 1);
        payment.put("TrazaId", traceId);
        payments.add(payment);
        TripEndRoutes.paidByCard(backend, traceId, amount.doubleValue());
        return payment;
    }

    private Object transactions(Backend.Request r) {
        expect(r, "GET");
        String auth = header(r, "Authorization");
        boolean valid = false;
        for (Object account : accounts) {
            String user = string(map(account).get("Username")), password = string(map(account).get("Password"));
            String basic = Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
            valid |= ("Basic " + basic).equals(auth);
        }
        if (!valid) throw new LukaError(401, "Credenciales inválidas");
        List<Object> found = new ArrayList<>();
        for (Object payment : payments) {
            if (r.param("traceId").equals(map(payment).get("TrazaId"))) found.add(payment);
        }
        return found;
    }

    // ---------------------------------------------------------------- helpers

    private void store(String customerId, Map<String, Object> card) {
        if (customerId.isEmpty()) throw new LukaError(400, "Falta el cliente de la tarjeta");
        List<Object> cards = list(customers.computeIfAbsent(customerId, k -> new ArrayList<>()));
        for (Object saved : cards) {
            Map<String, Object> s = map(saved);
            if (String.valueOf(s.get("Bin")).equals(String.valueOf(card.get("Bin")))
                    && String.valueOf(s.get("UltimosCuatroDigitos")).equals(String.valueOf(card.get("UltimosCuatroDigitos")))
                    && String.valueOf(s.get("FechaVencimiento")).equals(String.valueOf(card.get("FechaVencimiento")))) {
                throw new LukaError(409, "la tarjeta ya se encuentra registrada");
            }
        }
        card.put("Id", ++lastCardId);
        card.put("EstaBoveda", true);
        cards.add(card);
    }

    private boolean isAccount(String user, String password) {
        for (Object account : accounts) {
            if (user.equals(map(account).get("Username")) && password.equals(map(account).get("Password"))) return true;
        }
        return false;
    }

    private void requireSession(Backend.Request r) {
        String auth = header(r, "Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || !sessions.containsKey(auth.substring(7))) {
            throw new LukaError(401, "Sesión inválida");
        }
    }

    private static void expect(Backend.Request r, String method) {
        if (!r.method().equals(method)) throw new LukaError(405, "Método no permitido");
    }

    private static String header(Backend.Request r, String name) {
        return r.exchange().getRequestHeaders().getFirst(name);
    }

    private void route(String path, Handler handler) {
        backend.route("luka/" + path, r -> {
            int status = 200;
            Object answer;
            try {
                answer = handler.handle(r);
            } catch (LukaError e) {
                status = e.status;
                answer = Map.of("Mensaje", e.getMessage());
            }
            send(r.exchange(), status, answer);
            return null;
        });
    }

    private static void send(HttpExchange ex, int status, Object answer) throws IOException {
        if (answer == null) {
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static String string(Object o) { return o == null ? "" : String.valueOf(o); }

    private static Number number(Object o) { return o instanceof Number n ? n : 0; }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) { return o instanceof Map<?, ?> m ? (Map<String, Object>) m : new LinkedHashMap<>(); }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) { return o instanceof List<?> l ? (List<Object>) l : new ArrayList<>(); }

    static Path defaultDataFile() {
        String given = System.getProperty("luka.data");
        if (given != null && !given.isEmpty()) return Path.of(given);
        for (Path dir = Path.of("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/luka/luka.json");
            if (Files.isRegularFile(candidate)) return candidate;
        }
        throw new IllegalStateException("stubs/luka/luka.json not found; set -Dluka.data");
    }
}

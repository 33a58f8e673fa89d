/*
 * Serves the driver's and the vehicles' document endpoints over the provider maps held by Backend,
 * and register binds each endpoint name to a handler on one shared instance. The read endpoints
 * find the provider through requireSession, while the two multipart uploads check the provider_id
 * and token form fields in session(). An upload changes the found document map in place through
 * store(), then uses allUploaded() to recompute the provider's is_document_uploaded or the
 * vehicle's is_documents_expired. Answers carry copies made by withExpiry, so is_document_expired
 * is worked out from expired_date when the request is handled and is not written back.
 * checkPolicyFromSv copies the first plate-matching vehicle's stored sv_policy onto its RCV
 * documents and returns the policy's fields.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The driver's documents and the vehicles' documents with their RCV insurance: each provider of
 * data.json keeps "documents" (its own) and "vehicles" (each with "documents" and, when Seguros
 * Venezuela issued one for its plate, "sv_policy"). Uploads are stored on those maps; expiry is
 * computed from the stored date; the driver's is_document_uploaded follows the stored documents.
 */
final class Documents {

    /** Largest document picture accepted, as the app's "image too large" answer (HTTP 400). */
    static final int MAX_PICTURE_BYTES = 5 * 1024 * 1024;

    private final Backend backend;

    private Documents(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        Documents d = new Documents(backend);
        backend.route("getproviderdocument", d::providerDocuments);
        backend.route("upload_document_new", d::uploadDocument);
        backend.route("upload_vehicle_document", d::uploadVehicleDocument);
        backend.route("getVehicleDocuments", d::vehicleDocuments);
        backend.route("v2/rcv/settings", d::rcvSettings);
        backend.route("v2/rcv/check-policy-from-sv", d::checkPolicyFromSv);
    }

    // ---------------------------------------------------------------- endpoints

    private Map<String, Object> providerDocuments(Backend.Request r) {
        Map<String, Object> provider = backend.requireSession(r);
        Map<String, Object> answer = Backend.ok();
        answer.put("providerdocument", withExpiry(list(provider.get("documents"))));
        return answer;
    }

    private Map<String, Object> uploadDocument(Backend.Request r) throws IOException {
        Multipart form = Multipart.parse(r);
        Map<String, Object> provider = session(form);
        Map<String, Object> document = find(list(provider.get("documents")), "document_id", form.field("document_id"));
        if (document == null) throw new Backend.ApiError(Backend.ERR_NOT_FOUND, "No such document");
        if (!store(r, document, form)) return null;
        provider.put("is_document_uploaded", allUploaded(list(provider.get("documents"))) ? 1 : 0);
        Map<String, Object> answer = Backend.ok();
        answer.putAll(withExpiry(document));
        answer.put("is_document_uploaded", provider.get("is_document_uploaded"));
        return answer;
    }

    private Map<String, Object> uploadVehicleDocument(Backend.Request r) throws IOException {
        Multipart form = Multipart.parse(r);
        Map<String, Object> provider = session(form);
        Map<String, Object> vehicle = find(list(provider.get("vehicles")), "_id", form.field("vehicle_id"));
        if (vehicle == null) throw new Backend.ApiError(Backend.ERR_NOT_FOUND, "No such vehicle");
        Map<String, Object> document = find(list(vehicle.get("documents")), "_id", form.field("document_id"));
        if (document == null) throw new Backend.ApiError(Backend.ERR_NOT_FOUND, "No such document");
        if (!store(r, document, form)) return null;
        vehicle.put("is_documents_expired", !allUploaded(list(vehicle.get("documents"))));
        Map<String, Object> answer = Backend.ok();
        answer.put("is_document_uploaded", provider.get("is_document_uploaded"));
        return answer;
    }

    private Map<String, Object> vehicleDocuments(Backend.Request r) {
        Map<String, Object> provider = backend.requireSession(r);
        Map<String, Object> vehicle = find(list(provider.get("vehicles")), "_id", r.param("vehicle_id"));
        if (vehicle == null) throw new Backend.ApiError(Backend.ERR_NOT_FOUND, "No such vehicle");
        Map<String, Object> detail = new LinkedHashMap<>(vehicle);
        detail.remove("documents");
        detail.remove("sv_policy");
        List<Map<String, Object>> documents = new ArrayList<>();
        for (Map<String, Object> document : withExpiry(list(vehicle.get("documents")))) {
            if (Boolean.TRUE.equals(document.get("is_rcv"))) document.put("rcv_settings", backend.settings().get("rcv"));
            documents.add(document);
        }
        Map<String, Object> answer = Backend.ok();
        answer.put("vehicle_detail", detail);
        answer.put("document_list", documents);
        return answer;
    }

    /** Session in the headers "token" and "provider-id". */
    private Map<String, Object> rcvSettings(Backend.Request r) {
        backend.requireHeaderSession(r);
        Map<String, Object> answer = Backend.ok();
        answer.put("data", backend.settings().get("rcv"));
        return answer;
    }

    /**
     * Asks the insurer for a policy on the plate: when found it is attached to the vehicle's RCV
     * document (pending receipts make it "pending payment", else "updated") and sent back.
     */
    private Map<String, Object> checkPolicyFromSv(Backend.Request r) {
        Map<String, Object> provider = backend.requireSession(r);
        String plate = r.param("plate_no");
        for (Map<String, Object> vehicle : list(provider.get("vehicles"))) {
            if (!plate.equals(String.valueOf(vehicle.get("plate_no")))) continue;
            Map<String, Object> policy = map(vehicle.get("sv_policy"));
            if (policy.isEmpty()) break;
            boolean pending = false;
            for (Map<String, Object> receipt : list(policy.get("receipts"))) {
                pending |= "pending".equals(receipt.get("status"));
            }
            for (Map<String, Object> document : list(vehicle.get("documents"))) {
                if (!Boolean.TRUE.equals(document.get("is_rcv"))) continue;
                document.put("rcv_data", policy);
                document.put("has_external_rcv", true);
                document.put("is_uploaded", 1);
                document.put("expired_date", policy.get("expired_date"));
                document.put("policy_message_status", pending ? 1 : 0);
            }
            Map<String, Object> answer = Backend.ok();
            answer.putAll(policy);
            return answer;
        }
        throw new Backend.ApiError(Backend.ERR_NOT_FOUND, "No policy for plate " + plate);
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, Object> session(Multipart form) {
        Map<String, Object> p = backend.findProvider("_id", form.field("provider_id"));
        if (p == null || !form.field("token").equals(String.valueOf(p.get("token")))) {
            throw new Backend.ApiError(Backend.ERR_INVALID_TOKEN, "Invalid token");
        }
        return p;
    }

    /**
     * Stores the sent fields and picture on the document. A document that has no picture yet
     * needs one; a picture over MAX_PICTURE_BYTES is answered with HTTP 400 (false returned).
     */
    private static boolean store(Backend.Request r, Map<String, Object> document, Multipart form) throws IOException {
        byte[] picture = form.file("pictureData");
        if (picture != null && picture.length > MAX_PICTURE_BYTES) {
            sendStatus(r.exchange(), 400, Backend.fail(Backend.ERR_BAD_REQUEST, "Picture too large"));
            return false;
        }
        String stored = String.valueOf(document.getOrDefault("document_picture", ""));
        if (picture == null && (stored.isEmpty() || "null".equals(stored))) {
            throw new Backend.ApiError(Backend.ERR_BAD_REQUEST, "A picture of the document is needed");
        }
        if (picture != null) {
            document.put("document_picture", "documents/" + document.get("_id") + "_" + System.currentTimeMillis() + ".jpg");
            document.put("picture_size", picture.length);
        }
        for (String key : new String[]{"unique_code", "expired_date", "option_selected", "other_param_value"}) {
            if (form.fields.containsKey(key)) document.put(key, form.field(key));
        }
        document.put("is_uploaded", 1);
        document.put("updated_at", Instant.now().toString());
        return true;
    }

    /** Copies with is_document_expired computed from expired_date against now. */
    private static List<Map<String, Object>> withExpiry(List<Map<String, Object>> documents) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : documents) out.add(withExpiry(d));
        return out;
    }

    private static Map<String, Object> withExpiry(Map<String, Object> document) {
        Map<String, Object> copy = new LinkedHashMap<>(document);
        copy.put("is_document_expired", isExpired(document));
        return copy;
    }

    static boolean isExpired(Map<String, Object> document) {
        Object date = document.get("expired_date");
        if (date == null || String.valueOf(date).isEmpty()) return false;
        try {
            return Instant.parse(String.valueOf(date)).isBefore(Instant.now());
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /** Every required document (option 1) uploaded and none expired. */
    static boolean allUploaded(List<Map<String, Object>> documents) {
        for (Map<String, Object> d : documents) {
            boolean required = ((Number) d.getOrDefault("option", 1L)).intValue() == 1;
            boolean uploaded = ((Number) d.getOrDefault("is_uploaded", 0L)).intValue() == 1;
            if ((required && !uploaded) || (uploaded && isExpired(d))) return false;
        }
        return true;
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String key, String value) {
        for (Map<String, Object> item : items) if (value.equals(String.valueOf(item.get(key)))) return item;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object o) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (o instanceof List<?> l) for (Object item : l) if (item instanceof Map<?, ?>) out.add((Map<String, Object>) item);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map<?, ?> m ? (Map<String, Object>) m : new LinkedHashMap<>();
    }

    private static void sendStatus(HttpExchange ex, int status, Map<String, Object> answer) throws IOException {
        byte[] out = Backend.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** A multipart/form-data body: text fields and file parts by name. */
    static final class Multipart {
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        String field(String name) {
            return fields.getOrDefault(name, "");
        }

        byte[] file(String name) {
            return files.get(name);
        }

        static Multipart parse(Backend.Request r) {
            Multipart m = new Multipart();
            String type = r.contentType();
            int b = type.indexOf("boundary=");
            if (b < 0) throw new Backend.ApiError(Backend.ERR_BAD_REQUEST, "Multipart body expected");
            byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim())
                    .getBytes(StandardCharsets.ISO_8859_1);
            byte[] raw = r.raw();
            int pos = indexOf(raw, boundary, 0);
            while (pos >= 0) {
                int start = pos + boundary.length;
                if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
                int next = indexOf(raw, boundary, start);
                if (next < 0) break;
                int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
                int bodyStart = headerEnd + 4, bodyEnd = next - 2; // CRLF before the boundary
                byte[] body = java.util.Arrays.copyOfRange(raw, bodyStart, Math.max(bodyStart, bodyEnd));
                String name = attribute(headers, "name");
                if (attribute(headers, "filename") != null) m.files.put(name, body);
                else if (name != null) m.fields.put(name, new String(body, StandardCharsets.UTF_8));
                pos = next;
            }
            return m;
        }

        private static String attribute(String headers, String key) {
            int i = headers.indexOf(" " + key + "=\"");
            if (i < 0) i = headers.indexOf(";" + key + "=\"");
            if (i < 0) return null;
            int s = headers.indexOf('"', i) + 1;
            return headers.substring(s, headers.indexOf('"', s));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}

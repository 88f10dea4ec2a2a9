/*
 * Stand-in for the app's backend (https://backend.example cannot be had here): a small working
 * server on the JDK's HTTP server for every call of the app's Api interface. It keeps doctors,
 * OTPs, uploaded images, leads and their actions in memory, seeded from the JSON files
 * beside this class, and prints each OTP as the SMS it would send.
 *
 * Start: java backend.BackendServer [port]   (127.0.0.1; port 8080 by default, 0 for a free one)
 */
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class BackendServer {
    static final int PAGE_SIZE = 20;
    static final int MEDICINE_PAGE_SIZE = 10;

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private final SecureRandom random = new SecureRandom();
    private final List<Map<String, Object>> medicines = load("medicines.json");
    private final List<Object> diseases = load("diseases.json");
    private final Object cities = load("cities.json");
    private final Object constants = load("constants.json");
    private List<Map<String, Object>> doctors;
    private List<Map<String, Object>> leads;
    private Map<String, String> otps;
    private Map<Long, byte[]> images;
    private Map<String, Object> actions;
    private HttpServer server;

    public BackendServer() {
        reset();
    }

    /** Back to the seeded data: the doctor and his leads as shipped, nothing sent or stored. */
    public synchronized void reset() {
        doctors = load("doctors.json");
        leads = load("leads.json");
        otps = new HashMap<>();
        images = new HashMap<>();
        actions = new HashMap<>();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer();
        int port = backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port);
    }

    /** Starts on 127.0.0.1 and returns the port (a free one for 0). */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, error("SERVER_ERROR", String.valueOf(e)));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The OTP that the last SMS to this mobile carried, until it is used. */
    public synchronized String otpSentTo(String mobile) {
        return otps.get(mobile);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        Matcher m;
        if (method.equals("POST") && path.equals("/doctor/otp")) {
            requestOtp(exchange, query.get("mobile"));
        } else if (method.equals("POST") && path.equals("/oauth/token")) {
            Map<String, String> fields = form(new String(body, StandardCharsets.UTF_8));
            verifyOtp(exchange, fields.get("username"), fields.get("password"));
        } else if (method.equals("GET") && path.equals("/doctor")) {
            Map<String, Object> doctor = doctorByMobile(query.get("mobile"));
            if (doctor == null) send(exchange, 404, error("NOT_FOUND", "No doctor with this mobile"));
            else send(exchange, 200, envelope(doctor));
        } else if (method.equals("POST") && path.equals("/doctor")) {
            register(exchange, map(parse(body)));
        } else if (method.equals("POST") && match("/doctor/images/(profile|address|signature)", path) != null) {
            long id = images.size() + 1;
            images.put(id, body);
            send(exchange, 200, envelope(obj("id", id)));
        } else if (method.equals("GET") && path.equals("/doctor/operating-locations")) {
            send(exchange, 200, cities);
        } else if (method.equals("GET") && path.equals("/constants")) {
            send(exchange, 200, constants);
        } else if (method.equals("GET") && (m = match("/doctor/([^/]+)/leads/allocated", path)) != null) {
            String agent = m.group(1);
            sendLeads(exchange, lead -> agent.equals(lead.get("doctor_id"))
                    && (lead.get("lead_status").equals("ASSIGNED") || lead.get("lead_status").equals("RESCHEDULED_ASSIGNED")), query);
        } else if (method.equals("GET") && (m = match("/doctor/([^/]+)/leads", path)) != null) {
            String agent = m.group(1);
            String status = query.get("status");
            sendLeads(exchange, lead -> agent.equals(lead.get("doctor_id")) && lead.get("lead_status").equals(status), query);
        } else if ((m = match("/leads/([^/]+)/(release|complete|reschedule|validity|call)", path)) != null) {
            Map<String, Object> lead = lead(m.group(1));
            if (lead == null) {
                send(exchange, 400, error("LEAD_NOT_FOUND", "No such lead"));
            } else {
                leadAction(exchange, lead, m.group(2), query, body);
            }
        } else if (method.equals("GET") && path.equals("/medicines")) {
            sendMedicines(exchange, Long.parseLong(query.getOrDefault("from", "0")), Integer.parseInt(query.getOrDefault("page", "0")));
        } else if (method.equals("GET") && path.equals("/diseases")) {
            send(exchange, 200, envelope(diseases));
        } else {
            send(exchange, 404, error("NOT_FOUND", method + " " + path));
        }
    }

    private void requestOtp(HttpExchange exchange, String mobile) throws IOException {
        if (mobile == null || !mobile.matches("\\d{10}")) {
            send(exchange, 400, error("INVALID_MOBILE", "A mobile number has 10 digits"));
            return;
        }
        String otp = String.format("%04d", random.nextInt(10_000));
        otps.put(mobile, otp);
        System.out.println("SMS to " + mobile + ": " + String.format((String) ((Map<?, ?>) constants).get("DOCTOR_APP_SMS"), otp));
        Map<String, Object> reply = obj("payload", doctorByMobile(mobile) != null ? "REGISTERED" : "NEW_USER");
        reply.put("timestamp", System.currentTimeMillis());
        send(exchange, 200, reply);
    }

    private void verifyOtp(HttpExchange exchange, String mobile, String otp) throws IOException {
        if (mobile == null || otp == null || !otp.equals(otps.get(mobile))) {
            send(exchange, 401, obj("error", "invalid_grant"));
            return;
        }
        otps.remove(mobile);
        Map<String, Object> reply = obj("access_token", UUID.randomUUID().toString());
        reply.put("token_type", "bearer");
        reply.put("refresh_token", UUID.randomUUID().toString());
        reply.put("expires_in", 86400);
        reply.put("scope", "doctor");
        send(exchange, 200, reply);
    }

    private void register(HttpExchange exchange, Map<String, Object> detail) throws IOException {
        String mobile = (String) detail.get("mobile");
        if (doctorByMobile(mobile) != null) {
            send(exchange, 400, error("ALREADY_REGISTERED", "A doctor with this mobile is registered"));
            return;
        }
        for (String image : new String[]{"profile_image_id", "signature_image_id"}) {
            if (!images.containsKey(number(detail.get(image)))) {
                send(exchange, 400, error("IMAGE_NOT_FOUND", image));
                return;
            }
        }
        String id = "D" + (100 + doctors.size());
        detail.put("id", id);
        Map<String, Object> doctor = new LinkedHashMap<>();
        for (String key : new String[]{"id", "first_name", "last_name", "mobile", "alternate_number", "email_id", "gender", "date_of_birth"}) {
            doctor.put(key, detail.get(key));
        }
        doctor.put("profile_image_url", "/images/" + number(detail.get("profile_image_id")));
        doctor.put("signature_image_url", "/images/" + number(detail.get("signature_image_id")));
        doctor.put("registration", detail);
        doctors.add(doctor);
        send(exchange, 200, envelope(detail));
    }

    private void leadAction(HttpExchange exchange, Map<String, Object> lead, String action, Map<String, String> query, byte[] body) throws IOException {
        boolean open = lead.get("lead_status").equals("ASSIGNED") || lead.get("lead_status").equals("RESCHEDULED_ASSIGNED");
        Object expiresAt = lead.get("expires_at");
        boolean expired = expiresAt != null && number(expiresAt) < System.currentTimeMillis();
        switch (action) {
            case "validity":
                if (open && !expired) send(exchange, 200, envelope(null));
                else send(exchange, 400, error("LEAD_EXPIRED", "The lead is no longer open"));
                break;
            case "release":
                lead.put("disposition", query.get("disposition"));
                send(exchange, 200, envelope(null));
                break;
            case "call":
                Map<String, Object> doctor = doctorById((String) lead.get("doctor_id"));
                String from = doctor == null ? "" : (String) doctor.get("mobile");
                String to = (String) lead.get("patient_mobile");
                boolean bridged = from.matches("\\d{10}") && to.matches("\\d{10}");
                Map<String, Object> call = obj("success", bridged);
                call.put("response_log", bridged ? "Bridging " + from + " to " + to : "Cannot dial " + to);
                call.put("call_from", from);
                call.put("call_to", to);
                send(exchange, 200, envelope(call));
                break;
            case "complete":
                if (!open || expired) {
                    send(exchange, 400, error("LEAD_CLOSED", "The lead cannot be completed"));
                    break;
                }
                actions.put((String) lead.get("id"), parse(body));
                lead.put("lead_status", "COMPLETED");
                lead.put("updated_at", System.currentTimeMillis());
                send(exchange, 200, envelope(obj("lead_status", "COMPLETED")));
                break;
            default: // reschedule
                long at = number(map(parse(body)).get("scheduled_at"));
                if (!open || at < System.currentTimeMillis()) {
                    send(exchange, 400, error("INVALID_RESCHEDULE", "The lead cannot be rescheduled to then"));
                    break;
                }
                lead.put("scheduled_at", at);
                lead.put("is_lead_rescheduled", true);
                lead.put("lead_status", "RESCHEDULED_ASSIGNED");
                lead.put("updated_at", System.currentTimeMillis());
                send(exchange, 200, envelope(obj("lead_status", "RESCHEDULED_ASSIGNED")));
        }
    }

    private void sendLeads(HttpExchange exchange, java.util.function.Predicate<Map<String, Object>> filter, Map<String, String> query) throws IOException {
        List<Map<String, Object>> all = leads.stream().filter(filter).collect(Collectors.toList());
        int page = Integer.parseInt(query.getOrDefault("page", "0"));
        List<Map<String, Object>> content = new ArrayList<>();
        for (Map<String, Object> lead : all.subList(Math.min(page * PAGE_SIZE, all.size()), Math.min((page + 1) * PAGE_SIZE, all.size()))) {
            Map<String, Object> copy = new LinkedHashMap<>(lead);
            copy.remove("doctor_id");
            copy.remove("expires_at");
            copy.remove("disposition");
            content.add(copy);
        }
        Map<String, Object> payload = obj("totalPages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        payload.put("totalElements", all.size());
        payload.put("number", page);
        payload.put("numberOfElements", content.size());
        payload.put("content", content);
        send(exchange, 200, envelope(payload));
    }

    private void sendMedicines(HttpExchange exchange, long from, int page) throws IOException {
        List<Map<String, Object>> changed = medicines.stream()
                .filter(medicine -> number(medicine.get("updated_at")) >= from)
                .sorted(Comparator.comparingLong(medicine -> number(medicine.get("updated_at"))))
                .collect(Collectors.toList());
        Map<String, Object> payload = obj("totalPages", (changed.size() + MEDICINE_PAGE_SIZE - 1) / MEDICINE_PAGE_SIZE);
        payload.put("size", MEDICINE_PAGE_SIZE);
        payload.put("number", page);
        payload.put("content", changed.subList(Math.min(page * MEDICINE_PAGE_SIZE, changed.size()), Math.min((page + 1) * MEDICINE_PAGE_SIZE, changed.size())));
        send(exchange, 200, envelope(payload));
    }

    public synchronized Map<String, Object> doctorByMobile(String mobile) {
        return doctors.stream().filter(d -> d.get("mobile").equals(mobile)).findFirst().orElse(null);
    }

    private Map<String, Object> doctorById(String id) {
        return doctors.stream().filter(d -> d.get("id").equals(id)).findFirst().orElse(null);
    }

    /** The consultation that completed the lead, as the app sent it. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> action(String leadId) {
        return (Map<String, Object>) actions.get(leadId);
    }

    public synchronized Map<String, Object> lead(String id) {
        return leads.stream().filter(l -> l.get("id").equals(id)).findFirst().orElse(null);
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static Map<String, Object> obj(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static Map<String, Object> envelope(Object payload) {
        Map<String, Object> map = obj("timestamp", System.currentTimeMillis());
        if (payload != null) map.put("payload", payload);
        return map;
    }

    private static Map<String, Object> error(String code, String message) {
        Map<String, Object> error = obj("code", code);
        error.put("message", message);
        Map<String, Object> map = obj("timestamp", System.currentTimeMillis());
        map.put("error", error);
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    private static long number(Object value) {
        return value == null ? -1 : ((Number) value).longValue();
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return fields;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    @SuppressWarnings("unchecked")
    private <T> T load(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            return (T) parse(readAll(in));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + name, e);
        }
    }

    private Object parse(byte[] body) throws IOException {
        return integral(json.fromJson(new String(body, StandardCharsets.UTF_8)));
    }

    /** JSON numbers arrive as doubles; whole ones are kept as longs so that they go out without a fraction. */
    @SuppressWarnings("unchecked")
    private static Object integral(Object value) {
        if (value instanceof Double && ((Double) value) % 1 == 0) {
            return ((Double) value).longValue();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            ((Map<String, Object>) value).forEach((k, v) -> map.put(k, integral(v)));
            return map;
        }
        if (value instanceof List) {
            return new ArrayList<>(((List<Object>) value).stream().map(BackendServer::integral).collect(Collectors.toList()));
        }
        return value;
    }

    private void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = json.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

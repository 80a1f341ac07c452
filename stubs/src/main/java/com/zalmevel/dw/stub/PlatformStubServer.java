/*
 * Stand-in for the platform's model manager, sync manager and dataset service. Those servers launch
 * and stop jobs on other machines and are not part of this repository; this one keeps what it is
 * sent in memory and computes each answer from the request, in the shapes the clients read.
 * Start it with `java com.zalmevel.dw.stub.PlatformStubServer <port>`, or from code with start()
 * and stop(); port 0 takes a free port.
 */
package com.zalmevel.dw.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class PlatformStubServer {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final String COPY_DATASET = "/sapi/dw/outSqlTool/copyDatasetForWorkFlow";
    private static final String SYNC = "/sapi/rtsync/";

    private final HttpServer server;
    private final AtomicLong ids = new AtomicLong(1000);
    /** models by meta id, their states, and the node counters of each run by schedule id */
    private final Map<Long, JsonNode> models = new ConcurrentHashMap<>();
    private final Map<Long, String> states = new ConcurrentHashMap<>();
    private final Map<Long, ObjectNode> counters = new ConcurrentHashMap<>();
    /** uploaded and received bytes by path, and the last upload path by suffix */
    private final Map<String, ByteArrayOutputStream> files = new ConcurrentHashMap<>();
    private final Map<String, String> lastUpload = new ConcurrentHashMap<>();
    /** sync task states by run id */
    private final Map<String, String> syncTasks = new ConcurrentHashMap<>();

    public PlatformStubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        PlatformStubServer stub = new PlatformStubServer(Integer.parseInt(args[0]));
        stub.start();
        System.out.println("Stand-in platform server on port " + stub.getPort());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/$", "");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        int status = 200;
        Object answer;
        try {
            if (path.startsWith(SYNC)) {
                answer = sync(path.substring(SYNC.length()), MAPPER.readTree(body));
            } else if (path.equals(COPY_DATASET)) {
                answer = copy(exchange, MAPPER.readTree(body));
            } else if (path.startsWith("/model/")) {
                answer = model(path, query, body);
            } else {
                status = 404;
                answer = "no such path: " + path;
            }
        } catch (IllegalArgumentException e) {
            status = 400;
            answer = e.getMessage();
        } catch (Exception e) {
            status = 500;
            answer = String.valueOf(e);
        }
        byte[] out = answer instanceof String ? ((String) answer).getBytes(StandardCharsets.UTF_8) : MAPPER.writeValueAsBytes(answer);
        exchange.getResponseHeaders().add("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The model manager: answers are PlatformResponseResult JSON with state, msg and data. */
    private ObjectNode model(String path, Map<String, String> query, byte[] body) throws IOException {
        // uploads and received chunks are raw bytes; everything else is JSON
        JsonNode request = body.length == 0 || path.startsWith("/model/data/") ? MAPPER.createObjectNode() : MAPPER.readTree(body);
        switch (path) {
            case "/model/meta/env":
                return ok(true);
            case "/model/meta/add":
                models.put(request.get("id").asLong(), request);
                states.put(request.get("id").asLong(), "WAITING");
                return ok(true);
            case "/model/meta/remove":
                states.remove(parseLong(query.get("id")));
                return ok(models.remove(parseLong(query.get("id"))) != null);
            case "/model/meta/query":
                JsonNode stored = models.get(request.path("f0").asLong());
                return stored == null ? fail("model not found: " + request.path("f0")) : ok(stored);
            case "/model/meta/apply":
                return withModelId(request.path("modelId").asLong()).isEmpty()
                        ? fail("model not found: " + request.path("modelId")) : ok(ids.incrementAndGet());
            case "/model/meta/run":
                states.put(request.path("id").asLong(), "RUNNING");
                ObjectNode nodeCounters = MAPPER.createObjectNode();
                for (JsonNode node : nodes(request.path("job"))) {
                    nodeCounters.putObject(node.path("id").asText()).put("startTime", System.currentTimeMillis());
                }
                counters.put(request.path("scheduleId").asLong(), nodeCounters);
                return ok(ids.incrementAndGet());
            case "/model/meta/parse":
            case "/model/job/validate":
                return ok(request.path("job").hasNonNull("jobDescriptorType"));
            case "/model/manager/kill":
                boolean killed = false;
                for (Map.Entry<Long, JsonNode> model : models.entrySet()) {
                    if (model.getValue().path("scheduleId").asText().equals(query.get("scheduleId"))) {
                        states.put(model.getKey(), "KILLED");
                        killed = true;
                    }
                }
                return ok(killed);
            case "/model/manager/resume":
                long resumed = request.path("id").asLong();
                return ok(models.containsKey(resumed) && states.put(resumed, "RUNNING") != null);
            case "/model/manager/state":
                String state = states.get(parseLong(query.get("id")));
                return state == null ? fail("model not found: " + query.get("id")) : ok(state);
            case "/model/manager/status":
                return ok(counters.getOrDefault(parseLong(query.get("scheduleId")), MAPPER.createObjectNode()));
            case "/model/job/deploy":
                return ok("application_" + ids.incrementAndGet());
            case "/model/job/dispatcher":
                return ok(!withModelId(parseLong(query.get("model"))).isEmpty());
            case "/model/data/receiver":
                write("/model/data/receiver/" + query.get("topic"), body);
                return ok(true);
            case "/model/data/upload":
                String suffix = query.get("suffix");
                String file = Boolean.parseBoolean(query.get("append")) && lastUpload.containsKey(suffix)
                        ? lastUpload.get(suffix) : "/model/data/upload/" + ids.incrementAndGet() + "." + suffix;
                lastUpload.put(suffix, file);
                ObjectNode info = MAPPER.createObjectNode().put("path", file).put("size", write(file, body));
                return ok(info);
            case "/model/validate/getFields":
                for (JsonNode node : nodes(request.path("job"))) {
                    if (node.path("id").asText().equals(query.get("node"))) {
                        return ok(node.has("connector") ? node.path("connector").path("fields") : node.path("fields"));
                    }
                }
                return fail("node not found: " + query.get("node"));
            case "/model/validate/preview":
                ObjectNode preview = MAPPER.createObjectNode();
                preview.set("modelId", request.has("f0") ? request.get("f0") : request.path("modelId"));
                preview.set("scheduleId", request.path("scheduleId"));
                preview.set("modelType", request.path("job").path("sourceType"));
                preview.putArray("sinkData");
                return ok(preview);
            default:
                throw new IllegalArgumentException("unknown model manager path: " + path);
        }
    }

    /** The sync manager: answers are ResultBean JSON with data and actionMsg. */
    private ObjectNode sync(String action, JsonNode config) {
        String runId = config.hasNonNull("runId") ? config.get("runId").asText() : String.valueOf(ids.incrementAndGet());
        boolean known = syncTasks.containsKey(runId);
        switch (action) {
            case "run":
                syncTasks.put(runId, "running");
                return syncResult(runId, true);
            case "stop":
                return syncResult(known ? syncTasks.put(runId, "stopped") : null, known);
            case "delete":
                return syncResult(syncTasks.remove(runId), known);
            case "query":
                return syncResult(syncTasks.get(runId), known);
            default:
                throw new IllegalArgumentException("unknown sync path: " + action);
        }
    }

    /** The dataset service: copies each dataset id to a new one for the posting tenant. */
    private ObjectNode copy(HttpExchange exchange, JsonNode request) {
        String tenantKey = exchange.getRequestHeaders().getFirst("tenantKey");
        String employeeId = exchange.getRequestHeaders().getFirst("employeeId");
        if (tenantKey == null || tenantKey.isEmpty() || employeeId == null || employeeId.isEmpty()) {
            throw new IllegalArgumentException("tenantKey and employeeId headers are required");
        }
        ObjectNode result = MAPPER.createObjectNode();
        ObjectNode copies = result.putObject("actionMsg");
        for (JsonNode id : request.path("ids")) {
            copies.put(id.asText(), ids.incrementAndGet());
        }
        return result;
    }

    private List<Long> withModelId(long modelId) {
        List<Long> found = new ArrayList<>();
        models.forEach((id, meta) -> {
            if (meta.path("modelId").asLong() == modelId) {
                found.add(id);
            }
        });
        return found;
    }

    /** The vertices of a canvas job, or the nodes of an ETL, stream, smart or rule job. */
    private static List<JsonNode> nodes(JsonNode job) {
        List<JsonNode> nodes = new ArrayList<>();
        job.path("canvas").path("dag").forEach(nodes::add);
        job.path("nodes").forEach(nodes::add);
        return nodes;
    }

    private long write(String file, byte[] bytes) {
        ByteArrayOutputStream stored = files.computeIfAbsent(file, f -> new ByteArrayOutputStream());
        synchronized (stored) {
            stored.write(bytes, 0, bytes.length);
            return stored.size();
        }
    }

    private static ObjectNode ok(Object data) {
        ObjectNode result = MAPPER.createObjectNode().put("state", 200);
        result.putNull("msg");
        result.set("data", MAPPER.valueToTree(data));
        return result;
    }

    private static ObjectNode fail(String msg) {
        ObjectNode result = MAPPER.createObjectNode().put("state", 500).put("msg", msg);
        result.putNull("data");
        return result;
    }

    private static ObjectNode syncResult(Object data, boolean succeed) {
        ObjectNode result = MAPPER.createObjectNode();
        result.set("data", MAPPER.valueToTree(data));
        return result.put("actionMsg", succeed ? "ok" : "fail");
    }

    private static Long parseLong(String value) {
        return value == null || "null".equals(value) ? null : Long.valueOf(value);
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

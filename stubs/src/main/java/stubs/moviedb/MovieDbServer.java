// Stand-in for The Movie Database API v3: serves person search, multi search and person details from moviedb.json.
package stubs.moviedb;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MovieDbServer {
    private static final String PERSON_PREFIX = "/3/person/";
    private static final String[] TITLE_FIELDS = {"title", "name", "original_title", "original_name"};

    private final HttpServer server;
    private final JsonArray people;
    private final Map<Long, JsonObject> titles = new HashMap<>();

    private MovieDbServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.people = data.getAsJsonArray("people");
        for (JsonElement title : data.getAsJsonArray("titles")) {
            titles.put(title.getAsJsonObject().get("id").getAsLong(), title.getAsJsonObject());
        }
    }

    public static MovieDbServer start(int port) throws IOException {
        JsonObject data;
        try (Reader reader = new InputStreamReader(MovieDbServer.class.getResourceAsStream("/moviedb.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        MovieDbServer movieDbServer = new MovieDbServer(httpServer, data);
        httpServer.createContext("/", movieDbServer::handle);
        httpServer.start();
        return movieDbServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        MovieDbServer movieDbServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(movieDbServer.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        String language = params.get("language");
        // Only a bare id after /3/person/ is served. Sub-resources such as
        // /3/person/501/combined_credits get 404 in this stub, unlike TMDb, which serves them.
        JsonObject person = path.startsWith(PERSON_PREFIX) ? findPerson(path.substring(PERSON_PREFIX.length())) : null;
        // Any non-empty api_key passes here, unlike TMDb, which rejects keys it did not issue and
        // also accepts a bearer token in the Authorization header.
        if (params.get("api_key") == null || params.get("api_key").isEmpty()) {
            send(exchange, 401, error(7, "Invalid API key: You must be granted a valid key."));
        } else if (path.equals("/3/search/person")) {
            send(exchange, 200, searchPeople(params.get("query"), language));
        } else if (path.equals("/3/search/multi")) {
            send(exchange, 200, searchTitles(params.get("query"), language));
        } else if (person != null) {
            String append = params.get("append_to_response");
            send(exchange, 200, personDetails(person, append != null && append.contains("combined_credits"), language));
        } else {
            send(exchange, 404, error(34, "The resource you requested could not be found."));
        }
    }

    private JsonObject searchPeople(String query, String language) {
        JsonArray results = new JsonArray();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : people) {
            JsonObject person = element.getAsJsonObject();
            if (contains(person.get("name"), query)) {
                found.add(person);
            }
        }
        found.sort(Comparator.comparingDouble((JsonObject person) -> person.get("popularity").getAsDouble()).reversed());
        for (JsonObject person : found) {
            JsonObject result = new JsonObject();
            for (String field : new String[]{"id", "name", "popularity", "profile_path", "known_for_department", "gender"}) {
                result.add(field, person.get(field));
            }
            result.add("known_for", knownFor(person, language));
            results.add(result);
        }
        return page(results);
    }

    /**
     * Only titles are searched, unlike TMDb's multi search, which also returns people.
     */
    private JsonObject searchTitles(String query, String language) {
        JsonArray results = new JsonArray();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject title : titles.values()) {
            JsonObject localized = localize(title, language);
            for (String field : TITLE_FIELDS) {
                if (contains(localized.get(field), query)) {
                    found.add(localized);
                    break;
                }
            }
        }
        found.sort(Comparator.comparingDouble((JsonObject title) -> title.get("popularity").getAsDouble()).reversed());
        found.forEach(results::add);
        return page(results);
    }

    /**
     * The person's three most popular titles, each once.
     */
    private JsonArray knownFor(JsonObject person, String language) {
        Set<Long> ids = new LinkedHashSet<>();
        for (String kind : new String[]{"cast", "crew"}) {
            for (JsonElement credit : person.getAsJsonArray(kind)) {
                ids.add(credit.getAsJsonObject().get("title_id").getAsLong());
            }
        }
        JsonArray knownFor = new JsonArray();
        ids.stream().map(titles::get)
                .sorted(Comparator.comparingDouble((JsonObject title) -> title.get("popularity").getAsDouble()).reversed())
                .limit(3)
                .forEach(title -> knownFor.add(localize(title, language)));
        return knownFor;
    }

    private JsonObject personDetails(JsonObject person, boolean withCredits, String language) {
        JsonObject details = localize(person, language);
        details.remove("cast");
        details.remove("crew");
        if (withCredits) {
            JsonObject credits = new JsonObject();
            for (String kind : new String[]{"cast", "crew"}) {
                JsonArray list = new JsonArray();
                for (JsonElement element : person.getAsJsonArray(kind)) {
                    JsonObject credit = element.getAsJsonObject();
                    JsonObject title = localize(titles.get(credit.get("title_id").getAsLong()), language);
                    credit.entrySet().stream().filter(entry -> !entry.getKey().equals("title_id"))
                            .forEach(entry -> title.add(entry.getKey(), entry.getValue()));
                    list.add(title);
                }
                credits.add(kind, list);
            }
            details.add("combined_credits", credits);
        }
        return details;
    }

    /**
     * A copy without translations, whose texts are those of the language asked ("es-ES", else "es") where the data has them.
     */
    private static JsonObject localize(JsonObject entry, String language) {
        JsonObject copy = entry.deepCopy();
        JsonObject translations = (JsonObject) copy.remove("translations");
        if (translations != null && language != null) {
            JsonElement translation = translations.has(language) ? translations.get(language) : translations.get(language.split("-")[0]);
            if (translation != null) {
                translation.getAsJsonObject().entrySet().forEach(text -> copy.add(text.getKey(), text.getValue()));
            }
        }
        return copy;
    }

    private static boolean contains(JsonElement text, String query) {
        return text != null && !text.isJsonNull() && query != null && !query.isEmpty()
                && text.getAsString().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    /**
     * Every match goes on one page and the page parameter is ignored, unlike TMDb, which splits
     * results into pages of 20.
     */
    private static JsonObject page(JsonArray results) {
        JsonObject page = new JsonObject();
        page.addProperty("page", 1);
        page.add("results", results);
        page.addProperty("total_pages", results.size() == 0 ? 0 : 1);
        page.addProperty("total_results", results.size());
        return page;
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("status_code", code);
        error.addProperty("status_message", message);
        error.addProperty("success", false);
        return error;
    }

    private JsonObject findPerson(String id) {
        for (JsonElement person : people) {
            if (person.getAsJsonObject().get("id").getAsString().equals(id)) {
                return person.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

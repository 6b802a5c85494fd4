/**
 * Stand-in for the online translation service that the translator and conversation screens call
 * (TranslateClient.baseUrl). A small HTTP server on 127.0.0.1 that translates word by word between
 * English ("en") and Kannada ("kn") from the word list in stubs/data/translate_words.txt.
 * POST /translate {"text", "source", "target"} answers {"translatedText"}; unknown words stay as they
 * are; a language pair it has no words for answers 400.
 */

package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslateServer {

    public static final Path WORD_LIST = Paths.get("stubs", "data", "translate_words.txt");
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}\\p{N}']+");

    private final HttpServer server;
    // "en>kn" and "kn>en": word -> word
    private final Map<String, Map<String, String>> dictionaries = new HashMap<>();

    private TranslateServer(HttpServer server) throws IOException {
        this.server = server;
        Map<String, String> englishToKannada = new HashMap<>();
        Map<String, String> kannadaToEnglish = new HashMap<>();
        for (String line : Files.readAllLines(WORD_LIST, StandardCharsets.UTF_8)) {
            int split = line.indexOf('=');
            if (line.startsWith("#") || split < 0) {
                continue;
            }
            String english = line.substring(0, split).trim().toLowerCase(Locale.ROOT);
            String kannada = line.substring(split + 1).trim();
            englishToKannada.putIfAbsent(english, kannada);
            kannadaToEnglish.putIfAbsent(kannada, english);
        }
        dictionaries.put("en>kn", englishToKannada);
        dictionaries.put("kn>en", kannadaToEnglish);
        server.createContext("/translate", this::handleTranslate);
    }

    public static TranslateServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        TranslateServer translateServer = new TranslateServer(http);
        http.start();
        return translateServer;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private String translate(String text, String source, String target) {
        Map<String, String> dictionary = dictionaries.get(source + ">" + target);
        if (dictionary == null) {
            return null;
        }
        Matcher matcher = WORD.matcher(text);
        StringBuffer translated = new StringBuffer();
        while (matcher.find()) {
            String word = matcher.group();
            String meaning = dictionary.getOrDefault(word.toLowerCase(Locale.ROOT), word);
            matcher.appendReplacement(translated, Matcher.quoteReplacement(meaning));
        }
        matcher.appendTail(translated);
        return translated.toString();
    }

    private void handleTranslate(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        int status = 200;
        try (InputStream in = exchange.getRequestBody()) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                answer.addProperty("error", "POST only");
            } else {
                JsonObject request = new Gson().fromJson(
                        new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
                String result = translate(request.get("text").getAsString(),
                        request.get("source").getAsString(), request.get("target").getAsString());
                if (result == null) {
                    status = 400;
                    answer.addProperty("error", "no words for this language pair");
                } else {
                    answer.addProperty("translatedText", result);
                }
            }
        } catch (RuntimeException e) {
            status = 400;
            answer.addProperty("error", "request needs text, source and target");
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

// Stand-in for the app's outside services (net.Net), part of LocalServer: the forbidden-word check
// over the word list data/words.json, share-link extraction (fetches the page with jsoup and reads
// its title, images and videos), OCR (hands the image to Debian's tesseract with chi_sim+eng, in
// Baidu's words_result shape) and the chat model, which no served package can replace: its reply,
// in the chat-completions shape, is built plainly from the messages and the word list.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

class Services {
    private final List<JsonObject> words = new ArrayList<>();

    Services(JsonArray list) {
        for (JsonElement e : list) words.add(e.getAsJsonObject());
        // Longest first, so a longer word wins over a shorter one inside it.
        words.sort((a, b) -> b.get("word").getAsString().length() - a.get("word").getAsString().length());
    }

    /** detectText: text (\\uXXXX escapes, see AI.kt unicode()), industry and platform ids. */
    JsonObject detectText(Map<String, String> p) {
        String text = unescape(p.getOrDefault("text", ""));
        if (text.isEmpty()) return succ(null, "检测内容不能为空");
        int industry = number(p.get("industry")), platform = number(p.get("platform"));
        boolean[] taken = new boolean[text.length()];
        JsonObject[] spanAt = new JsonObject[text.length()];
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject w : words) {
            if (!applies(w.get("industries"), industry) || !applies(w.get("platforms"), platform)) continue;
            String word = w.get("word").getAsString();
            for (int i = text.indexOf(word); i >= 0; i = text.indexOf(word, i + 1)) {
                boolean free = true;
                for (int k = i; k < i + word.length(); k++) free &= !taken[k];
                if (!free) continue;
                for (int k = i; k < i + word.length(); k++) taken[k] = true;
                spanAt[i] = w;
            }
        }
        StringBuilder res = new StringBuilder();
        JsonArray risks = new JsonArray();
        List<String> top = new ArrayList<>(), low = new ArrayList<>();
        for (int i = 0; i < text.length(); ) {
            if (spanAt[i] == null) {
                res.append(text.charAt(i++));
                continue;
            }
            JsonObject w = spanAt[i];
            String word = w.get("word").getAsString();
            if (!found.contains(w)) found.add(w);
            boolean isTop = w.get("type").getAsString().equals("禁用词");
            res.append("<span class=\"jwy-").append(isTop ? "topRisk" : "lowRisk").append("\">")
                    .append(word).append("</span>");
            i += word.length();
        }
        for (JsonObject w : found) {
            JsonObject r = new JsonObject();
            r.add("title", w.get("word"));
            r.add("type", w.get("type"));
            r.add("reason", w.get("reason"));
            r.add("pinYin", w.get("pinyin"));
            r.addProperty("industry", String.valueOf(industry));
            r.addProperty("platform", String.valueOf(platform));
            risks.add(r);
            (w.get("type").getAsString().equals("禁用词") ? top : low).add(w.get("word").getAsString());
        }
        JsonObject d = new JsonObject();
        d.addProperty("contentLength", text.length());
        d.addProperty("status", found.isEmpty() ? 1 : 2);
        d.addProperty("resContent", res.toString());
        d.add("riskList", risks);
        d.addProperty("topRiskStr", String.join("、", top));
        d.addProperty("lowRiskStr", String.join("、", low));
        return succ(d, null);
    }

    private static boolean applies(JsonElement ids, int id) {
        JsonArray a = LocalServer.array(ids);
        if (a.isEmpty()) return true;
        for (JsonElement e : a) if (e.getAsInt() == id) return true;
        return false;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Every character is sent as \\u and its four hex digits. */
    static String unescape(String s) {
        if (!s.contains("\\u")) return s;
        String[] parts = s.split("\\\\u", -1);
        StringBuilder b = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            String part = parts[i];
            try {
                b.append((char) Integer.parseInt(part.substring(0, 4), 16)).append(part.substring(4));
            } catch (RuntimeException e) {
                b.append("\\u").append(part);
            }
        }
        return b.toString();
    }

    /** extractSingle: the first http(s) link in url (share texts carry words around it). */
    JsonObject extract(Map<String, String> p) {
        Matcher m = Pattern.compile("https?://[^\\s\"'<>，。]+").matcher(p.getOrDefault("url", ""));
        if (!m.find()) return succ(null, "未找到链接");
        Document doc;
        try {
            doc = Jsoup.connect(m.group()).userAgent("Mozilla/5.0").timeout(8000).get();
        } catch (IOException e) {
            return succ(null, "链接解析失败：" + e.getMessage());
        }
        Set<String> images = new LinkedHashSet<>(), videos = new LinkedHashSet<>();
        for (Element e : doc.select("meta[property=og:image]")) images.add(e.absUrl("content"));
        for (Element e : doc.select("img[src]")) images.add(e.absUrl("src"));
        for (Element e : doc.select("meta[property=og:video]")) videos.add(e.absUrl("content"));
        for (Element e : doc.select("video[src]")) videos.add(e.absUrl("src"));
        for (Element e : doc.select("video source[src]")) videos.add(e.absUrl("src"));
        images.removeIf(u -> !u.startsWith("http"));
        videos.removeIf(u -> !u.startsWith("http"));
        Element poster = doc.selectFirst("video[poster]");
        String cover = poster != null ? poster.absUrl("poster") : images.isEmpty() ? "" : images.iterator().next();
        JsonArray medias = new JsonArray();
        for (String u : images) medias.add(media("image", u, u));
        for (String u : videos) medias.add(media("video", cover, u));
        Element og = doc.selectFirst("meta[property=og:title]");
        String title = og != null ? og.attr("content") : doc.title();
        JsonObject d = new JsonObject();
        d.addProperty("text", title.isEmpty() ? doc.body().text() : title);
        d.add("medias", medias);
        return succ(d, null);
    }

    private static JsonObject media(String type, String preview, String resource) {
        JsonObject o = new JsonObject();
        o.add("formats", new JsonArray());
        o.addProperty("media_type", type);
        o.addProperty("preview_url", preview);
        o.addProperty("resource_url", resource);
        return o;
    }

    /** ocrToken: any token is taken by the OCR route; the app keeps it for expires_in seconds. */
    JsonObject ocrToken() {
        JsonObject t = new JsonObject();
        t.addProperty("access_token", "24." + UUID.randomUUID().toString().replace("-", ""));
        t.addProperty("session_secret", UUID.randomUUID().toString().replace("-", ""));
        t.addProperty("expires_in", 2592000);
        return t;
    }

    /** general_basic: image is Base64 (wrapped lines allowed); one words_result entry per line. */
    JsonObject ocr(Map<String, String> p) throws IOException, InterruptedException {
        String image = p.getOrDefault("image", "").replace(' ', '+');
        if (image.isEmpty()) return Backend.fail(1, "没有图片");
        Path file = Files.createTempFile("ocr", ".img");
        try {
            Files.write(file, Base64.getMimeDecoder().decode(image));
            Process proc = new ProcessBuilder("tesseract", file.toString(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String out = new String(proc.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!proc.waitFor(60, TimeUnit.SECONDS) || proc.exitValue() != 0) return Backend.fail(1, "图片识别失败");
            JsonArray lines = new JsonArray();
            for (String line : out.split("\n")) {
                // tesseract puts spaces between Chinese characters
                line = line.replaceAll("(?<=[\\u4e00-\\u9fff，。！？])\\s+(?=[\\u4e00-\\u9fff，。！？])", "").trim();
                if (line.isEmpty()) continue;
                JsonObject w = new JsonObject();
                w.addProperty("words", line);
                lines.add(w);
            }
            JsonObject r = new JsonObject();
            r.addProperty("words_result_num", lines.size());
            r.add("words_result", lines);
            return r;
        } finally {
            Files.deleteIfExists(file);
        }
    }

    /**
     * chat completions: the AI rewrite prompt gets its text back without the word list's words;
     * any other last user message gets the word list's words found in it.
     */
    JsonObject chat(JsonObject body) {
        String last = "";
        for (JsonElement e : LocalServer.array(body.get("messages"))) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("content") && "user".equals(m.get("role").getAsString())) last = m.get("content").getAsString();
        }
        String reply;
        String marker = "以下是需要替换的文本内容：";
        if (last.contains(marker)) {
            reply = last.substring(last.indexOf(marker) + marker.length()).split("(\\\\n|\n)以下是文案中的检测结果")[0];
            for (JsonObject w : words) reply = reply.replace(w.get("word").getAsString(), "");
        } else {
            StringBuilder b = new StringBuilder();
            for (JsonObject w : words) {
                if (!last.contains(w.get("word").getAsString())) continue;
                b.append("\n「").append(w.get("word").getAsString()).append("」").append(w.get("type").getAsString())
                        .append("：").append(w.get("reason").getAsString());
            }
            reply = "（本机替身回复，未接入大模型）" + (b.length() == 0 ? "\n文案中没有发现词库里的违禁词。" : "\n文案中发现以下词语：" + b);
        }
        JsonObject message = new JsonObject();
        message.addProperty("role", "assistant");
        message.addProperty("content", reply);
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("message", message);
        choice.addProperty("finish_reason", "stop");
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject r = new JsonObject();
        r.addProperty("id", "chatcmpl-" + UUID.randomUUID());
        r.addProperty("object", "chat.completion");
        r.addProperty("created", System.currentTimeMillis() / 1000);
        // The model value is echoed as sent, even when absent, and the reply has no usage field;
        // the chat-completions API rejects an unknown model and reports token counts under usage.
        r.add("model", body.get("model"));
        r.add("choices", choices);
        return r;
    }

    /** The {succ, code, msg, data} reply that WsResponseConverter reads without decrypting. */
    private static JsonObject succ(JsonObject data, String error) {
        JsonObject r = new JsonObject();
        r.addProperty("succ", error == null);
        r.addProperty("code", error == null ? 200 : 1);
        r.addProperty("msg", error == null ? "success" : error);
        if (data != null) r.add("data", data);
        return r;
    }
}

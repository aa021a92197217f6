// Stand-in backend (see StubServer): one request, with its JSON body, form fields or multipart parts.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {
    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final byte[] body;
    /** The body as a JSON object (empty when it is not one). */
    public final JsonObject json;
    /** Form fields and multipart text parts, with the query's fields. */
    public final Map<String, String> fields = new LinkedHashMap<>();
    /** Multipart file parts: field name -> file name and bytes. */
    public final Map<String, String> fileNames = new LinkedHashMap<>();
    public final Map<String, byte[]> fileData = new LinkedHashMap<>();

    Request(String method, String path, Map<String, String> query, String contentType, byte[] body) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.body = body;
        fields.putAll(query);
        JsonObject j = new JsonObject();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                j = new JsonParser().parse(text).getAsJsonObject();
            } catch (RuntimeException e) {
                // not JSON after all
            }
        } else if (contentType != null && contentType.startsWith("multipart/")) {
            parseMultipart(contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (!text.isEmpty()) {
            fields.putAll(StubServer.query(text));
        }
        json = j;
    }

    /** A request value as text: the JSON body's key, else a form or query field; "" when absent. */
    public String str(String key) {
        if (json.has(key)) return StubServer.text(json.get(key));
        String v = fields.get(key);
        return v == null ? "" : v;
    }

    public int integer(String key, int dflt) {
        try {
            return Integer.parseInt(str(key).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    public JsonElement get(String key) {
        return json.get(key);
    }

    private void parseMultipart(String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (file != null) {
                fileNames.put(name, file);
                fileData.put(name, data);
            } else if (name != null) {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int k = 0; k < b.length; k++) if (a[i + k] != b[k]) continue outer;
            return i;
        }
        return -1;
    }
}

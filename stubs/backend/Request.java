// Stand-in of the app's backend, for runs and tests on this machine: one request as a route handler sees it.
package backend;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The merged parameters of a request (query string, form fields, JSON body, the JSON inside a
 * "param" field and multipart text parts; keys case-insensitive), its uploaded files, and the user
 * of its login token.
 */
public class Request {

    /** A file part of a multipart request, saved on disk and served back at path. */
    public static class Upload {
        /** The name of the multipart part. */
        public final String field;
        public final String fileName;
        public final String contentType;
        public final File file;
        /** Relative url path (no leading "/") under which the server serves the file. */
        public final String path;

        Upload(String field, String fileName, String contentType, File file, String path) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.file = file;
            this.path = path;
        }
    }

    public final String method;
    /** The url path without the leading "/". */
    public final String path;
    /** The Host header (e.g. "bus.example:81"), "" when absent. */
    public final String host;
    /** The login token sent with the request, null when none. */
    public final String token;
    /** The user of token, null when there is no valid token. */
    public final Store.User user;
    public final List<Upload> files;
    private final Map<String, String> params;

    Request(String method, String path, String host, String token, Store.User user,
            Map<String, String> params, List<Upload> files) {
        this.method = method;
        this.path = path;
        this.host = host;
        this.token = token;
        this.user = user;
        TreeMap<String, String> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        map.putAll(params);
        this.params = Collections.unmodifiableMap(map);
        this.files = Collections.unmodifiableList(new ArrayList<>(files));
    }

    /** All parameters; lookups ignore the case of keys. */
    public Map<String, String> params() {
        return params;
    }

    /** The value of the first of names that is present, null when none is. */
    public String param(String... names) {
        for (String name : names) {
            String value = params.get(name);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /** The value of name, or def when it is missing or empty. */
    public String paramOr(String name, String def) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? def : value;
    }

    /** The value of name as an int, or def when it is missing or no integer. */
    public int intParam(String name, int def) {
        String value = params.get(name);
        if (value == null) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            try {
                double d = Double.parseDouble(value.trim());
                return d == Math.rint(d) ? (int) d : def;
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }
}

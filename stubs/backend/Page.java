// Stand-in of the app's backend, for runs and tests on this machine: a reply sent as it is (an HTML page, a picture), not as JSON.
package backend;

import java.nio.charset.StandardCharsets;

/** A route handler returns a Page for a body the app shows as it is (a WebView page, an image). */
public class Page {
    public final String contentType;
    public final byte[] body;

    public Page(String contentType, byte[] body) {
        this.contentType = contentType;
        this.body = body;
    }

    /** A short HTML page with a title and paragraphs (each already plain text). */
    public static Page html(String title, String... paragraphs) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(escape(title)).append("</title></head><body><h2>").append(escape(title)).append("</h2>");
        for (String p : paragraphs) {
            sb.append("<p>").append(escape(p)).append("</p>");
        }
        sb.append("</body></html>");
        return new Page("text/html;charset=UTF-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

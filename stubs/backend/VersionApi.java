// Stand-in of the app's backend, for runs and tests on this machine: the app-version check (C50).
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET versionApi/selectVersion?type=1 answers the version record below. By default versionNo is
 * the app's own versionName "1.0", so the launcher shows no update dialog; a test or run changes
 * it with set(...), e.g. set("2.0", "...", "http://...", 1) for a forced update.
 */
public class VersionApi implements BackendServer.RouteGroup {

    private String versionNo = "1.0";
    private String content = "";
    private String downUrl = "";
    /** 1 blocks the launch until the user updates. */
    private int isUpdate = 0;
    /** The platform the record is for; the app asks for type 1. */
    private int type = 1;

    @Override
    public void register(BackendServer server) {
        server.route("versionApi/selectVersion", this::select);
    }

    public synchronized void set(String versionNo, String content, String downUrl, int isUpdate) {
        this.versionNo = versionNo;
        this.content = content;
        this.downUrl = downUrl;
        this.isUpdate = isUpdate;
    }

    private synchronized Object select(Request request) {
        if (request.intParam("type", type) != type) {
            return BackendServer.ok(null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("versionNo", versionNo);
        data.put("content", content);
        data.put("downUrl", downUrl);
        data.put("isUpdate", isUpdate);
        data.put("type", type);
        return BackendServer.ok(data);
    }
}

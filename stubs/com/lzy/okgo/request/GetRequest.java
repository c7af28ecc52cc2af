/* Stand-in for the OkGo 2.x library (not served): a GET; its text parameters go into the query
 * string. */
package com.lzy.okgo.request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest() {
        Request.Builder builder = requestBuilder();
        if (params.urlParamsMap.isEmpty()) {
            builder.url(url);
        } else {
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed == null) {
                throw new IllegalArgumentException("unexpected url: " + url);
            }
            HttpUrl.Builder urlBuilder = parsed.newBuilder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String value : e.getValue()) {
                    urlBuilder.addQueryParameter(e.getKey(), value);
                }
            }
            builder.url(urlBuilder.build());
        }
        return builder.get().build();
    }
}

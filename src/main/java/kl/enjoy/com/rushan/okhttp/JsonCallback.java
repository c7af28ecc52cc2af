/*
 * Turns a finished OkGo response into its body text and leaves the success and error handling to
 * subclasses.
 */
package kl.enjoy.com.rushan.okhttp;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.io.IOException;

import okhttp3.Response;

public abstract class JsonCallback extends AbsCallback<String> {

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }

    @Override
    public String convertSuccess(Response response) throws IOException {
        // string() reads the whole body into memory, and the body can be consumed only once.
        return response.body().string();
    }
}

/*
 * Passes OkGo request results on to a ResponseCallback through a Handler. onSuccess and onError
 * each wrap their text in a Message, with what set to 0 or -1, and post it. handleMessage then
 * calls the matching callback method on the Handler's thread.
 */
package kl.enjoy.com.rushan.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import okhttp3.Call;
import okhttp3.Response;

public class OkgoCallback extends JsonCallback {

    private Context mContext;
    private ResponseCallback callback;

    public OkgoCallback(Context context, ResponseCallback callback) {
        this.mContext = context;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Message message = Message.obtain();
        // -1 marks failure, and handleMessage routes it to onResponseFailure.
        message.what = -1;
        // An exception with no message, such as a plain timeout, is passed on by its name.
        message.obj = e.getMessage() != null ? e.getMessage() : e.toString();
        mHandler.sendMessage(message);
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        Message message = Message.obtain();
        message.what = 0;
        message.obj = s;
        mHandler.sendMessage(message);
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs this callback, so that
     * thread needs a Looper (usually the main thread), and both callbacks run there.
     */
    Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    try {
                        // Exceptions thrown by the listener are printed and swallowed, so they do
                        // not propagate out of handleMessage.
                        callback.onResponseSucess(msg.obj.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        callback.onResponseFailure(msg.obj.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


}

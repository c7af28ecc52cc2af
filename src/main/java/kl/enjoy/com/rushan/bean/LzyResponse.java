package kl.enjoy.com.rushan.bean;

import java.io.Serializable;

/**
 * The envelope of every API reply: {"status": int, "msg": String, "data": T}. status 200 is
 * success; any other status is a business error whose msg is shown to the user.
 */
public class LzyResponse<T> implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after fields are added.
     */
    private static final long serialVersionUID = 5213230387175987834L;
    public int status;
    public String msg;
    /**
     * It may be null on errors; list pages treat null data as a failure.
     */
    public T data;

    @Override
    public String toString() {
        return "LzyResponse{status=" + status + ", msg='" + msg + "', data=" + data + "}";
    }
}

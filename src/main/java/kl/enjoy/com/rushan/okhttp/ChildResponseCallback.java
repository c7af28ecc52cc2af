package kl.enjoy.com.rushan.okhttp;

import android.content.Context;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import kl.enjoy.com.rushan.bean.LzyResponse;

/**
 * Parses a reply body into T (normally LzyResponse&lt;X&gt;) with Gson and hands it on: status
 * 200 goes to onSucess, any other status to onError, and a transport failure to onFilure.
 * T is read from the generic type the subclass gives; a raw subclass gets the LzyResponse&lt;X&gt;
 * taken by the parameter of one of its own handler methods.
 */
public abstract class ChildResponseCallback<T> implements ResponseCallback {

    protected Context context;

    public ChildResponseCallback(Context context) {
        this.context = context;
    }

    public abstract void onSucess(T t);

    /** A reply whose status is not 200; ignored unless overridden. */
    public void onError(T t) {
    }

    public abstract void onFilure(String msg);

    @Override
    public void onResponseSucess(String response) {
        int status;
        T result;
        try {
            // Status is read from the raw JSON before parsing, so a reply without an int status
            // goes to onFilure, not onError.
            status = new JSONObject(response).getInt("status");
            result = parse(response);
        } catch (Exception e) {
            onFilure(e.toString());
            return;
        }
        if (status == 200) {
            onSucess(result);
        } else {
            onError(result);
        }
    }

    @Override
    public void onResponseFailure(String message) {
        onFilure(message);
    }

    @SuppressWarnings("unchecked")
    private T parse(String response) {
        return (T) Convert.fromJson(response, resultType());
    }

    private Type resultType() {
        Class<?> c = getClass();
        // Climbs to the direct subclass of ChildResponseCallback, so deeper subclasses still find
        // the type argument given there.
        while (c.getSuperclass() != ChildResponseCallback.class) {
            c = c.getSuperclass();
        }
        Type superType = c.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type t = ((ParameterizedType) superType).getActualTypeArguments()[0];
            // A type variable means that subclass is itself generic; its argument is erased at run
            // time, so fall through.
            if (!(t instanceof TypeVariable)) {
                return t;
            }
        }
        // Raw subclass: its handleSuccess/handleResponse/... method names the LzyResponse it expects.
        for (Method m : getClass().getDeclaredMethods()) {
            Type[] params = m.getGenericParameterTypes();
            if (!m.isSynthetic() && params.length == 1 && params[0] instanceof ParameterizedType
                    && ((ParameterizedType) params[0]).getRawType() == LzyResponse.class) {
                return params[0];
            }
        }
        // Last resort: a raw LzyResponse, so Gson fills data with its default map and list
        // objects.
        return LzyResponse.class;
    }
}

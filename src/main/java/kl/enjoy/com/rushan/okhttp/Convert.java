/*
 * Converts between JSON and Java objects through one shared Gson instance, which each public
 * method gets from create() and then delegates to. The overloads that take a Type accept generic
 * types, such as one built with a TypeToken, which a Class cannot express.
 */
package kl.enjoy.com.rushan.okhttp;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {

    /**
     * The holder idiom builds the Gson instance only when create() first touches this class, and
     * JVM class initialisation makes that happen once even across threads.
     */
    private static class GsonHolder {
       private static Gson gson = new Gson();
    }

    private static Gson create() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(JsonReader json, Type type) {
        return create().fromJson(json, type);
    }

    public static <T> T fromJson(Reader json, Class<T> type) {
        return create().fromJson(json, type);
    }

    public static <T> T fromJson(Reader json, Type type) {
        return create().fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return create().fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return create().fromJson(json, type);
    }

    public static String toJson(Object src) {
        return create().toJson(src);
    }

    public static String toJson(Object src, Type type) {
        return create().toJson(src, type);
    }

}

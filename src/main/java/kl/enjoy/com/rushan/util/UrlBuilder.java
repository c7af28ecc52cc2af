package kl.enjoy.com.rushan.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.Map;

import kl.enjoy.com.rushan.common.MyApplication;

/**
 * Builds API urls from relative paths, plus the small device and money helpers the screens share.
 * The API base is the setting "rushan.api.base" (a JVM system property), read on every call.
 */
public class UrlBuilder {

    /**
     * Used when the system property is not set.
     */
    private static final String DEFAULT_BASE = "http://app-server.example:81/";

    /** Top-up amounts are whole yuan from 10 to 200 in steps of 10. */
    private static final int MIN_AMOUNT = 10;
    private static final int MAX_AMOUNT = 200;
    private static final int AMOUNT_STEP = 10;

    /** The API base, ending in "/". */
    private static String base() {
        // Read on every call, so a changed property applies to urls built afterwards. It must end
        // in "/", as paths are appended with no separator.
        return System.getProperty("rushan.api.base", DEFAULT_BASE);
    }

    /** The base plus path as it is; callers add any query string themselves. */
    public static String buildUrl(String path) {
        return base() + path;
    }

    public static String build(String path) {
        return buildUrl(path);
    }

    public static String getUrl(String path) {
        return buildUrl(path);
    }

    /** The base plus path plus "?k=v&..." of params (values percent-encoded). */
    public static String buildUrl(String path, Map<String, ?> params) {
        StringBuilder url = new StringBuilder(buildUrl(path));
        if (params != null && !params.isEmpty()) {
            // A path that already holds a query gets the params after "&": "a?x=1" with {y=2} →
            // "a?x=1&y=2".
            char separator = path.contains("?") ? '&' : '?';
            for (Map.Entry<String, ?> e : params.entrySet()) {
                // Params follow the map's iteration order; a null value becomes the text "null".
                url.append(separator).append(encode(e.getKey())).append('=')
                        .append(encode(String.valueOf(e.getValue())));
                separator = '&';
            }
        }
        return url.toString();
    }

    public static String buildUrlWithParams(String path, Map<String, ?> params) {
        return buildUrl(path, params);
    }

    private static String encode(String s) {
        try {
            // URLEncoder writes a space as "+"; it becomes "%20" here. A literal "+" is already
            // "%2B" and is not touched.
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this branch does not run in practice.
            return s;
        }
    }

    /** An amount with two decimals, e.g. "12.5" → "12.50"; text that is no number gives "0.00". */
    public static String formatMoney(String money) {
        try {
            // HALF_UP: "1.005" → "1.01", "1.004" → "1.00". Null, blank and non-numeric text all
            // land in the catch.
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    public static String formatAmount(String money) {
        return formatMoney(money);
    }

    /** The amount of the action being paid for, as shown after "￥". */
    public static String formatAction(String amount) {
        return formatMoney(amount);
    }

    /** A typed amount without blanks and needless zeros, e.g. " 050.0" → "50"; "" stays "". */
    public static String normalizeAmount(String amount) {
        if (amount == null) {
            return "";
        }
        String text = amount.trim();
        try {
            BigDecimal value = new BigDecimal(text);
            // Any zero form, such as "0.00" or "-0", gives plain "0". toPlainString keeps "100"
            // from showing as "1E+2" after stripping zeros.
            return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            // Text that is no number, "" included, comes back trimmed but otherwise as typed.
            return text;
        }
    }

    /** The amount as whole yuan, or -1 when it is no whole number. */
    public static int parseAmount(String amount) {
        try {
            // Only a zero fraction is accepted: "20" → 20, "20.0" → 20, "20.5" → -1; null and
            // values beyond int also give -1.
            return new BigDecimal(amount.trim()).intValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public static boolean isValidAmount(int amount) {
        // The -1 from parseAmount fails here, so the two chain: 50 passes, 55 and 210 do not.
        return amount >= MIN_AMOUNT && amount <= MAX_AMOUNT && amount % AMOUNT_STEP == 0;
    }

    /** Settings.Secure.ANDROID_ID of this device, "" when unknown. */
    public static String getAndroidId() {
        Context context = MyApplication.getAppContext();
        // With no application context the id is "" rather than null.
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The system brightness setting, 0-255. */
    public static int getScreenBrightness(Context context) {
        // 125 is returned when the setting cannot be read.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /** Sets the brightness of this activity's window only, 0-255. */
    public static void setScreenBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The window takes 0.0 to 1.0, so the value is clamped and scaled: 128 → about 0.5.
        // Because of the clamp, no negative value reaches the window.
        params.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(params);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** Whether the device has NFC hardware. */
    public static boolean hasNfc(Context context) {
        // Only checks for hardware; NFC may still be switched off, see isNfcEnabled.
        return NfcAdapter.getDefaultAdapter(context) != null;
    }

    public static boolean isNfcSupported(Context context) {
        return hasNfc(context);
    }

    /** Whether NFC is present and switched on. */
    public static boolean isNfcEnabled(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

    /** Whether the whole of s matches regex; null never matches. */
    public static boolean matches(String s, String regex) {
        return s != null && s.matches(regex);
    }

    /** Makes a ListView inside a ScrollView as tall as all its rows. */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every row is built anew with no view to reuse, so the cost grows with the row count.
            View item = adapter.getView(i, null, listView);
            // Measured with no size limits, so a row gets its natural height, not one fitted to
            // the list width.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers only go between rows: 3 rows of 40 with divider 1 → 122.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /** Makes a GridView inside a ScrollView as tall as all its rows. */
    public static void adjustGridView(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int columns = Math.max(1, gridView.getNumColumns());
        // Rows round up: 7 items in 3 columns → 3 rows.
        int rows = (adapter.getCount() + columns - 1) / columns;
        int height = 0;
        for (int row = 0; row < rows; row++) {
            // Only the first cell of each row is measured, so a row counts as tall as that cell.
            View item = adapter.getView(row * columns, null, gridView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Spacing only goes between rows: 3 rows of 50 with spacing 8 → 166.
        params.height = height + gridView.getVerticalSpacing() * Math.max(0, rows - 1);
        gridView.setLayoutParams(params);
    }

    public static void fixGridHeight(GridView gridView) {
        adjustGridView(gridView);
    }
}

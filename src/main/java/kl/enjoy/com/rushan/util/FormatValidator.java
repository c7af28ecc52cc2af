package kl.enjoy.com.rushan.util;

import java.util.regex.Pattern;

/**
 * Format checks for what users type: phone number, login password and e-mail address.
 */
public class FormatValidator {

    /** A mainland mobile number: 11 digits, 1 then 3, 5, 7 or 8 (the rule PhonePwdFragment uses). */
    private static final Pattern PHONE = Pattern.compile("[1][3578]\\d{9}");
    /** 6 to 16 letters or digits. */
    private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]{6,16}");
    /**
     * Needs at least one dot after @, so "a@localhost" fails.
     */
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+");

    public static boolean isValidPhone(String phone) {
        // matches() needs the whole string to fit, so spaces or a +86 prefix fail.
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isPhoneValid(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isValidPassword(String password) {
        // No symbols are allowed, so "abc123!" fails.
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isPasswordValid(String password) {
        return isValidPassword(password);
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}

package kl.enjoy.com.rushan.util;

/**
 * Turns a typed password into the form the app sends to the server and keeps in prefs: the hex
 * digest of DigestUtil. Equal passwords give equal results, so stored and typed ones compare.
 */
public class PasswordEncryptor {

    /**
     * Null or empty input is passed to DigestUtil.hexDigest unchecked, so its result for them is
     * whatever that method gives.
     */
    public static String encrypt(String password) {
        return DigestUtil.hexDigest(password);
    }
}

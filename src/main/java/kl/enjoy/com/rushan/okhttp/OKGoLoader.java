package kl.enjoy.com.rushan.okhttp;

/**
 * Holds no members and is not referenced by the other classes here.
 */
public class OKGoLoader {
}

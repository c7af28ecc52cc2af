/*
 * Computes the MD5 digest of a string and returns it as 32 lowercase hex characters, or null if
 * any exception is thrown on the way.
 */
package kl.enjoy.com.rushan.util;

import java.security.MessageDigest;

public class DigestUtil {

    public final static String hexDigest(String s) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String digest = null;
        try {
            // getBytes() with no argument encodes with the platform default charset, so non-ASCII
            // input hashes according to that charset.
            byte[] btInput = s.getBytes();
            // 获得 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char hexChars[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // High nibble first, so byte 0xA7 becomes 'a' then '7'; masking with 0xf keeps the
                // index within 0–15 even for negative bytes.
                hexChars[k++] = hexDigits[byte0 >>> 4 & 0xf];
                //  取字节中低 4 位的数字转换
                hexChars[k++] = hexDigits[byte0 & 0xf];
            }
            digest = new String(hexChars);

        } catch (Exception e) {
        }

        return digest;
    }
}

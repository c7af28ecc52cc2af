package kl.enjoy.com.rushan.util;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 版本判断工具
 */
public class VersionUtil {

    /**
     * compare version and log the array lengths
     * @param version1 first version, parts separated by "."
     * @param version2 second version, parts separated by "."
     * @return 0:same.  1: version1 is bigger. -1:version2 is bigger
     */
    public static int compareVersions(String version1, String version2)
    {
        // A null version2 throws; a null version1 only throws in the split below.
        if (version2.equals(version1)) {
            return 0;
        }

        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        Log.d("HomePageActivity", "version1Array==" + version1Array.length);
        Log.d("HomePageActivity", "version2Array==" + version2Array.length);
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        Log.d("HomePageActivity", "verTag2=2222=" + version1Array[0]);
        int diff = 0;
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        if (diff == 0) {
            //小版本比较
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }
    /**
     * 按正则替换字符串，无匹配时返回原字符串
     * @param replaceStr 原字符串
     * @param regex 正则表达式
     * @param newStr 替换内容
     * @return 替换后的字符串
     */
    public static String replaceByRegex(String replaceStr, String regex, String newStr) {
        // 创建 Pattern 对象
        Pattern pattern = Pattern.compile(regex);
        //创建 Matcher 对象
        Matcher matcher = pattern.matcher(replaceStr);
        return matcher.replaceAll(newStr);
    }

}

/*
 * Maps a city name to the section label used to group a city list: the first character uppercased
 * when it is a letter, otherwise a fixed locate or hot label. For example, "beijing" gives "B",
 * "1abc" gives the hot label, and null, empty or a Chinese first character gives the locate label.
 */
package com.zaaach.citypicker.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 生成城市对应的序号及对应类型
 */
public class PinyinUtils {

    /**
     * 首字符为字母：大写字母; "0"：定位; "1"：热门; 其余或为空：定位;
     */
    public static String getFirstLetter(String cityName) {
        String section = "定位";

        if (!TextUtils.isEmpty(cityName)) {
            // This runs only when the name has at least one character, so substring(0, 1) stays in
            // range.
            String firstChar = cityName.substring(0, 1);
            String rexp = "^[A-Za-z]+$";//判断首字符是否是字母
            if (Pattern.compile(rexp).matcher(firstChar).matches())
                section = firstChar.toUpperCase();
            else if ("0".equals(firstChar))
                section = "定位";
            else if ("1".equals(firstChar))
                section = "热门";
        }

        return section;
    }
}

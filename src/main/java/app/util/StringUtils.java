/*
 * Small string helpers for joining, repeating, masking, sanitising, boolean checks and float
 * formatting, plus a logging check.
 */
package app.util;

import android.text.TextUtils;

public class StringUtils {
    public static String concat(String... strings) {
        // The first pass only sizes the builder; a null element still appends the text "null".
        int capacity = 0;
        for (int i = 0; i < strings.length; i++) {
            capacity += strings[i] == null ? 0 : strings[i].length();
        }
        StringBuilder sb = new StringBuilder(capacity);
        for (int i = 0; i < strings.length; i++) {
            sb.append(strings[i]);
        }
        return sb.toString();
    }

    /** Logs the message when the condition holds, and answers the condition. */
    public static boolean warnIf(boolean condition, String message) {
        if (condition) {
            android.util.Log.w("StringUtils", message);
        }
        return condition;
    }

    /** The string with every character a file name can't safely hold replaced by '_'. */
    public static String sanitize(String value) {
        return value == null ? "" : value.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    public static String repeat(String unit, int count) {
        // A count of zero or less returns an empty string.
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < count; i++) {
            str.append(unit);
        }
        return str.toString();
    }

    public static boolean isBooleanString(String value) {
        // value must be non-null. Matching ignores case, so "TRUE" and "False" both qualify.
        return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false");
    }

    /**
     * Keeps the first 3 and last 4 characters with exactly four '*' between, whatever the length:
     * "abcdefghijk" becomes "abc****hijk". Under 7 characters replace throws and the original is
     * returned, while exactly 7 inserts the stars, giving "abc****defg".
     */
    public static String maskMiddle(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return "";
            }
            StringBuilder sb = new StringBuilder(str);
            sb.replace(3, sb.length() - 4, repeat("*", 4));
            return sb.toString();
        } catch (Exception e) {
            return str;
        }
    }

    public static boolean isTrue(String value) {
        return value != null && value.equalsIgnoreCase("true");
    }

    public static String floatToString(float value) {
        // Whole values drop the decimal part, so 3.0f gives "3" and 2.5f gives "2.5".
        if (value == Math.ceil(value)) {
            return "" + (int) value;
        }
        return "" + value;
    }
}

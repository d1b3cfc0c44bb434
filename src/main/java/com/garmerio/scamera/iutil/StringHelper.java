/*
 * Builds a key by appending the given parts to a fixed encoded prefix and decrypting the whole
 * string with CipherUtil; stripSegment removes the characters at indexes 10 to 19.
 */
package com.garmerio.scamera.iutil;

public class StringHelper {

    private static String encodedPrefix = "VyODgyMjMzHuAZGlmZmMDkdOG=";

    public static String buildKey(String... keys) {
        StringBuffer bf = new StringBuffer();
        bf.append(encodedPrefix);
        for (String key : keys) {
            bf.append(key);
        }
        return CipherUtil.decrypt(bf.toString());
    }

    public static String stripSegment(String key) {
        if (key.length() >= 20) {
            // For example, a 25-character key keeps indexes 0 to 9 and 20 to 24, giving 15
            // characters; a key of exactly 20 gives 10 characters, and shorter keys come back
            // unchanged.
            return key.substring(0, 10) + key.substring(20);
        }
        return key;
    }
}

/*
 * decrypt passes its argument straight through, so every caller gets back the same string it
 * supplied, null included.
 */
package com.garmerio.scamera.iutil;

/**
 * Stand-in for the app's CipherUtil. The real decrypt reveals strings that the code hides from a
 * reader; hidden strings are not decoded in this project, so decrypt hands its input back
 * unchanged.
 */
public class CipherUtil {

    public static String decrypt(String encoded) {
        return encoded;
    }
}

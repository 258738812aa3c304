package com;

/** Stand-in for the app's string decoder: returns its input unchanged, decodes nothing. */
public final class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}

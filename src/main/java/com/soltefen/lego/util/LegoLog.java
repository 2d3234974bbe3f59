/*
 * Defines a shared tag string and four static methods, named by single letters, that each take one
 * string argument.
 */
package com.soltefen.lego.util;

public class LegoLog {
    public static final String TAG = "Lego-pribevia";

    public static void i(String message) {
    }

    public static void v(String text) {
    }

    public static void d(String msg) {
    }

    public static void e(String msg) {
    }
}

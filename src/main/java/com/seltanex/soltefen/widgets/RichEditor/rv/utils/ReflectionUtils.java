/*
 * Looks up classes, fields and methods by name through reflection, turning every failure into a
 * null or false result instead of an exception.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils {
    /**
     * Uses getDeclaredField, so it finds fields of any access declared on that class but not
     * inherited ones; returns null if the class or the field is missing.
     */
    public static Field getField(String className, String field) {
        Field f = null;
        try {
            f = Class.forName(className).getDeclaredField(field);
        } catch (Exception e) {
        }
        return f;
    }

    public static Method getMethod(String className, String method, Class[] args) {
        Method m = null;
        try {
            m = Class.forName(className).getDeclaredMethod(method, args);
        } catch (Exception e) {
        }
        return m;
    }

    /**
     * Unlike getMethod in this class, this uses Class.getMethod, so only public methods count,
     * inherited ones included; null args looks for a no-argument method.
     */
    public static boolean hasMethod(String className, String method, Class[] args) {
        boolean res = false;
        try {
            Class clazz = Class.forName(className);
            Method m = null;
            if(args != null) {
                m = clazz.getMethod(method, args);
            } else {
                m = clazz.getMethod(method);
            }

            if(m != null) {
                res = true;
            }
        } catch (Exception e) {}

        return res;
    }
}

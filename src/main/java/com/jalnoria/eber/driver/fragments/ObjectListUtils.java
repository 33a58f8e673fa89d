/*
 * Builds a one-element List holding the given value, through ListUtils.toList.
 */
package com.jalnoria.eber.driver.fragments;

import java.util.List;

public final class ObjectListUtils {
    public static List wrapInList(Object value) {
        return ListUtils.toList(new Object[]{value});
    }
}

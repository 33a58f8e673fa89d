/*
 * Copies an array into a new list and returns it as an unmodifiable view; a null array or any null
 * element throws NullPointerException.
 */
package com.jalnoria.eber.driver.fragments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ListUtils {
    public static List toList(Object[] array) {
        ArrayList arrayList = new ArrayList(array.length);
        for (Object obj : array) {
            Objects.requireNonNull(obj);
            arrayList.add(obj);
        }
        return Collections.unmodifiableList(arrayList);
    }
}

/*
 * An empty final class declaring no fields, methods or constructors.
 */
package com.jalnoria.eber.driver;

public final class ComponentMarker {
}

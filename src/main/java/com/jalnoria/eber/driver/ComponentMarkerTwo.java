/*
 * A second empty final class that declares no members of its own.
 */
package com.jalnoria.eber.driver;

public final class ComponentMarkerTwo {
}

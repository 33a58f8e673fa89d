/*
 * Declares one method, inject, which receives an EberDriver instance.
 */
package com.jalnoria.eber.driver;

public interface EberDriverInjector {
    void inject(EberDriver app);
}

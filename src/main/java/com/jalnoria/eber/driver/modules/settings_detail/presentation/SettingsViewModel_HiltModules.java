/*
 * Holds the pieces that register SettingsViewModel with Hilt: an abstract binds method that
 * exposes it as a ViewModel, and a key that names it.
 */
package com.jalnoria.eber.driver.modules.settings_detail.presentation;

import androidx.lifecycle.ViewModel;

public final class SettingsViewModel_HiltModules {
    private SettingsViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(SettingsViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Returns the fully qualified SettingsViewModel class name as the key string.
         */
        public static String provide() {
            return "com.jalnoria.eber.driver.modules.settings_detail.presentation.SettingsViewModel";
        }
    }
}

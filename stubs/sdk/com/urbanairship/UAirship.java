// Stand-in for the Airship (Urban Airship) Android SDK (com.urbanairship.android), which is not
// served by the registries here. The app only asks it for the PackageManager.
package com.urbanairship;

import android.app.Application;
import android.content.pm.PackageManager;

public final class UAirship {

    private UAirship() {
    }

    /**
     * The running application's PackageManager. The real SDK keeps the Application from takeOff,
     * which this app never calls; the stand-in asks the framework for the current Application.
     */
    public static PackageManager getPackageManager() {
        return currentApplication().getPackageManager();
    }

    private static Application currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
            if (application != null) {
                return (Application) application;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running Application", e);
        }
        throw new IllegalStateException("No running Application");
    }
}

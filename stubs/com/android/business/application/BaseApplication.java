// Stand-in for the app maker's Application base (com.android.business.application.BaseApplication): the app names
// itself and its storage folder; initialize() makes that folder ready before the app's own start-up runs.
package com.android.business.application;

import android.app.Application;

import java.io.File;

public abstract class BaseApplication extends Application {

    public abstract String getAppName();

    public abstract File getStorageDir();

    /** Creates the app's storage folder if it is missing. */
    public void initialize() {
        File dir = getStorageDir();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            android.util.Log.w(getAppName(), "cannot create " + dir);
        }
    }
}

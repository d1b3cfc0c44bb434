/*
 * Builds the path of the app's image folder once, when the class is first loaded, from the
 * external storage root.
 */
package com.garmerio.scamera.iapplication;

import android.os.Environment;

import java.io.File;

public class AppPaths {

    /**
     * The app's image folder on external storage, ending with a separator so that a bare file
     * name can be appended.
     */
    public static String imageDir = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "scamera" + File.separator + "image" + File.separator;
}

/*
 * Lists the external storage read and write permissions as one array, for use in permission checks
 * or requests.
 */
package com.garmerio.scamera.iutil;

import android.Manifest;

public class Permissions {

    public static String[] permissionList = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}

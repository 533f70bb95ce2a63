/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package com.mivalor;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.mivalor.permission.C2D_MESSAGE";
    }
}

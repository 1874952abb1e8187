/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package com.calnovo.vdat2015;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.calnovo.vdat2015.permission.C2D_MESSAGE";
    }
}

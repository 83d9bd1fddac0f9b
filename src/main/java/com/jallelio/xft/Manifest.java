/*
 * Exposes one custom Android permission name as a compile-time string constant for reuse.
 */
package com.jallelio.xft;

public final class Manifest {
    public static final class permission {
        public static final String demo = "getui.permission.GetuiService.com.getui.demo";
    }
}

// Stand-in for BackgroundLibrary (not served): the switch for injecting into every activity by
// itself. The stand-in never injects by itself, so turning it off changes nothing.
package com.noober.background;

public class BLAutoInjectController {
    public static void setEnableAutoInject(boolean enable) {
    }
}

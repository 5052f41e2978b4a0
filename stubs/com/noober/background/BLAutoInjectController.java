// Stand-in for BackgroundLibrary (not served): the switch for injecting into every activity by
// itself; the stand-in never injects by itself, so the switch is only kept.
package com.noober.background;

public class BLAutoInjectController {
    private static boolean enableAutoInject = true;

    public static void setEnableAutoInject(boolean enable) {
        enableAutoInject = enable;
    }

    public static boolean isEnableAutoInject() {
        return enableAutoInject;
    }
}

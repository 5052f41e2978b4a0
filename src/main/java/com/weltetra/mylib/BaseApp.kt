/*
 * Mixin for an application class: it can finish every activity that ActivityUtils tracks and can
 * optionally end the process. It also supplies CameraX with a Camera2-based default config that
 * logs only errors.
 */
package com.weltetra.mylib

import android.util.Log
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import com.blankj.utilcode.util.ActivityUtils
import kotlin.system.exitProcess

interface BaseApp : CameraXConfig.Provider{
    fun exit(killProcess: Boolean) {
        ActivityUtils.getActivityList().forEach {
            ActivityUtils.finishActivity(it)
        }
        // Activities are finished before exitProcess(0) ends the process with status 0.
        if (killProcess) {
            exitProcess(0)
        }
    }

    override fun getCameraXConfig(): CameraXConfig {
        return CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
            .setMinimumLoggingLevel(Log.ERROR)
            .build()
    }
}

/*
 * Builds app storage paths under a fixed folder name, creating directories when they are missing,
 * and reports storage usage. getCacheSizeInt adds up recursive folder sizes for the internal
 * cache, the internal files, the data folder and, when external storage is mounted, the external
 * app data and external folder. getCacheSize turns that total into text with a unit via
 * getFormatSize.
 */
package com.weltetra.mylib

import android.os.Environment
import com.blankj.utilcode.util.PathUtils
import java.io.File
import java.math.BigDecimal

object FilePathUtils {
    const val dirName = "lmlive"
    /**
     * Creates the folder on each call if it does not exist; the path is returned either way.
     */
    fun getDataPath(): String {
        val path = PathUtils.getInternalAppDataPath() + "/" + dirName
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return path
    }

    fun getDirPath(): String {
        val path = PathUtils.getExternalStoragePath() + "/" + dirName
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return path
    }

    private fun getSandBox(): String {
        return getAppFilesPath() + "/Sandbox"
    }

    fun getAppFilesPath(): String {
        return PathUtils.getExternalAppFilesPath()
    }

    fun getSandboxPath(): String? {
        val file = File(getSandBox())
        if (!file.exists()) {
            file.mkdirs()
        }
        // The returned path ends with a separator, so callers can append a file name directly.
        return file.absolutePath + File.separator
    }

    /**
     * Sums file lengths recursively. An empty or unlistable directory, or a plain file, gives 0,
     * and an exception keeps the total summed so far.
     */
    fun getFolderSize(file: File): Long {
        var size = 0L
        try {
            val fileList = file.listFiles()
            if (fileList == null || fileList.isEmpty()) {
                return 0
            }
            for (i in fileList.indices) {
                // 如果下面还有文件
                if (fileList[i].isDirectory) {
                    size += getFolderSize(fileList[i])
                } else {
                    size += fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * 获取应用缓存大小
     */
    fun getCacheSize(): String {
        return getFormatSize(getCacheSizeInt().toDouble())
    }

    fun getCacheSizeInt(): Long {
        var cacheSize =
            getFolderSize(File(PathUtils.getInternalAppCachePath()))
        cacheSize += getFolderSize(File(PathUtils.getInternalAppFilesPath()))
        cacheSize += getFolderSize(File(getDataPath()))
        // External locations count only when the external storage state is mounted.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += getFolderSize(PathUtils.getExternalAppDataPath().let { File(it) })
            cacheSize += getFolderSize(File(getDirPath()))
        }
        return cacheSize
    }

    /**
     * Divides by 1024 at each step and stops at the first unit whose value is below 1, rounding
     * half up to two places. For example, 1536 gives 1.50KB, while anything below 1024 prints the
     * raw double, as in 512.0Byte.
     */
    fun getFormatSize(size: Double): String {
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            return "${size.toString()}Byte"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            return "${BigDecimal(kiloByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString()}KB"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return "${BigDecimal(megaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString()}MB"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            return "${BigDecimal(gigaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString()}GB"
        }
        return "${BigDecimal(teraBytes.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString()}TB"
    }
}

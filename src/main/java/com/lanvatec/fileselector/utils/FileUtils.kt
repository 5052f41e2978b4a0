package com.lanvatec.fileselector.utils

import com.lanvatec.fileselector.bean.FileItemBeanImpl
import com.lanvatec.fileselector.config.FilePickerManager
import com.lanvatec.fileselector.filetype.PdfFileType
import com.lanvatec.fileselector.filetype.PptFileType
import com.lanvatec.fileselector.filetype.RasterImageFileType
import com.lanvatec.fileselector.filetype.TxtFileType
import com.lanvatec.fileselector.filetype.VideoFileType
import com.lanvatec.fileselector.filetype.WordFileType
import java.io.File

object FileUtils {
    /**
     * Tried in this order; the first type whose suffix matches wins.
     */
    private val fileTypes = listOf(RasterImageFileType, VideoFileType, WordFileType, PdfFileType, TxtFileType, PptFileType)

    /**
     * The folder's children as beans, hidden ones left out, passed through the config's filter.
     * A folder that cannot be read gives an empty list.
     */
    fun produceListDataSource(rootFile: File): ArrayList<FileItemBeanImpl> {
        val list = ArrayList<FileItemBeanImpl>()
        // Entries keep the order listFiles gives; nothing here sorts them.
        rootFile.listFiles()?.filter { !it.isHidden }?.forEach {
            // A folder never gets a type, even one named "clips.mp4".
            val type = if (it.isDirectory) null else fileTypes.firstOrNull { t -> t.verify(it.name) }
            list.add(FileItemBeanImpl(it.name, it.absolutePath, it.isDirectory, type))
        }
        // The filter is read on each call, so it follows whichever config FilePickerManager holds
        // now.
        return FilePickerManager.getConfig().selfFilter?.doFilter(list) ?: list
    }
}

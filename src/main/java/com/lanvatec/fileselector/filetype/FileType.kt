package com.lanvatec.fileselector.filetype

import com.lanvatec.fileselector.R

/**
 * A kind of file, told by its name, with the icon the list shows for it.
 */
interface FileType {
    val fileIconResId: Int
    fun verify(fileName: String): Boolean
}

/** A type told by the name's suffix, case ignored. */
abstract class SuffixFileType(override val fileIconResId: Int, private vararg val suffixes: String) : FileType {
    /**
     * Only the part after the last dot counts: "Photo.JPG" gives "jpg", "a.tar.gz" gives "gz", and
     * a name without a dot gives "" and never matches.
     */
    override fun verify(fileName: String) = fileName.substringAfterLast('.', "").lowercase() in suffixes
}

object RasterImageFileType : SuffixFileType(R.drawable.ic_image_file_picker, "jpg", "jpeg", "png", "gif", "bmp", "webp")

object VideoFileType : SuffixFileType(R.drawable.ic_video_file_picker, "mp4", "3gp", "mkv", "webm", "avi", "mov")

object WordFileType : SuffixFileType(R.drawable.ic_word_file_picker, "doc", "docx")

object PdfFileType : SuffixFileType(R.drawable.ic_pdf_file_picker, "pdf")

object TxtFileType : SuffixFileType(R.drawable.ic_txt_file_picker, "txt")

object PptFileType : SuffixFileType(R.drawable.ic_ppt_file_picker, "ppt", "pptx")

package com.lanvatec.fileselector.bean;

import com.lanvatec.fileselector.filetype.FileType;

/**
 * One entry of a listed folder. Kept in Java so that callers may use both the getter form
 * (getFilePath(), isDir()) and the property form (filePath, isDir).
 */
public class FileItemBeanImpl {
    private final String fileName;
    private final String filePath;
    /**
     * Named isDir, not dir, so Kotlin sees the Java getter isDir() as the property isDir and both
     * forms resolve to this field.
     */
    private final boolean isDir;
    private final FileType fileType;

    /**
     * Values are stored as given; nothing is checked or derived here.
     */
    public FileItemBeanImpl(String fileName, String filePath, boolean isDir, FileType fileType) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.isDir = isDir;
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isDir() {
        return isDir;
    }

    /** Null for a folder and for a file of no known type. */
    public FileType getFileType() {
        return fileType;
    }
}

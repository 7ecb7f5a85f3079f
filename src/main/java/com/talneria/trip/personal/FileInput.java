/*
 * Holds one file part of a multipart upload: the form field name, the file name to send and the
 * file on disk.
 */
package com.talneria.trip.personal;

import java.io.File;

/**
 * 上传表单中的一个文件：字段名、文件名和文件
 */
public class FileInput {
    public String key;
    public String filename;
    public File file;

    public FileInput(String key, String filename, File file) {
        this.key = key;
        this.filename = filename;
        this.file = file;
    }
}

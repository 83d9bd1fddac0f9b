/*
 * Walks a file tree recursively, both to total the sizes of its files and to delete them.
 */
package com.jallelio.xft.tools;

import java.io.File;

/**
 * 文件工具（缓存大小、清理缓存）
 */
public class FileUtils {

    /** 文件或文件夹（含子文件夹）的总字节数 */
    public static long getFolderSize(File file) {
        long size = 0;
        if (file.isFile()) {
            // A plain file returns its length at once, while a directory sums its children; for
            // example, a folder holding files of 100 and 250 bytes gives 350.
            return file.length();
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /** 删除文件；文件夹则清空其中所有内容，文件夹本身保留（图片缓存还要往里写） */
    public static void DeleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    DeleteFile(f);
                    // Each child directory is emptied first, because File.delete cannot remove a
                    // non-empty directory.
                    f.delete();
                }
            }
        } else {
            file.delete();
        }
    }
}

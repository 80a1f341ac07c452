/*
 * Static helpers that run Hadoop FileSystem operations on string paths: existence checks, writing,
 * appending, copying, deleting, renaming, directory creation, listing and reading. The write,
 * copy, delete, rename, mkdir and listStatus helpers close the FileSystem passed in once they
 * finish, while exits, listFiles and readFile leave it open. String content is encoded as UTF-8 on
 * write and decoded as UTF-8 on read.
 */
package com.zalmevel.dw.platform.bimodel.hdfs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.LocatedFileStatus;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.RemoteIterator;
import org.apache.hadoop.io.IOUtils;

public class HdfsFileManager implements Serializable {


    /**
     * Configuration.get returns null when fs.defaultFS is not set.
     */
    public static String getDefaultFS(Configuration hdfsConf) {
        return hdfsConf.get("fs.defaultFS");
    }


    /**
     * The file system stays open here, so this check can come before one of the closing helpers on
     * the same instance.
     */
    public static boolean exits(FileSystem fs, String path) throws IOException {
        return fs.exists(new Path(path));
    }


    /**
     * The stream and the file system are closed whether or not the write succeeds. An existing
     * file at the path is overwritten.
     */
    public static void createFile(FileSystem fs, String filePath, byte[] contents) throws IOException {
        FSDataOutputStream outputStream = fs.create(new Path(filePath));
        try {
            outputStream.write(contents);
            // Closing inside the try turns a failed flush into an exception; the finally block
            // then closes again and suppresses any second error.
            outputStream.close();
        } finally {
            IOUtils.closeStream(outputStream);
            fs.close();
        }
    }

    /**
     * The string is encoded as UTF-8 before delegating, so fs is closed just as in the byte
     * overload.
     */
    public static void createFile(FileSystem fs, String filePath, String fileContent) throws IOException {
        createFile(fs, filePath, fileContent.getBytes("UTF-8"));
    }


    public static void appendOrCreateFile(FileSystem fs, String filePath, byte[] contents) throws IOException {
        FSDataOutputStream outputStream;
        Path path = new Path(filePath);
        // Append needs an existing file, so a missing path is created first. No separator is added
        // between writes: appending "a" and then "b" leaves "ab".
        if (fs.exists(path)) {
            outputStream = fs.append(path);
        } else {
            outputStream = fs.create(path);
        }

        try {
            outputStream.write(contents);
            outputStream.close();
        } finally {
            IOUtils.closeStream(outputStream);
            fs.close();
        }
    }

    public static void appendOrCreateFile(FileSystem fs, String filePath, String fileContent) throws IOException {
        appendOrCreateFile(fs, filePath, fileContent.getBytes("UTF-8"));
    }


    /**
     * delSrc removes the local file after copying, and overwrite decides whether an existing
     * remote file may be replaced.
     */
    public static void copyFromLocalFile(FileSystem fs, String localFilePath, String remoteFilePath,
                                         boolean delSrc, boolean overwrite) throws IOException {
        fs.copyFromLocalFile(delSrc, overwrite, new Path(localFilePath), new Path(remoteFilePath));
        fs.close();
    }


    /**
     * recursive must be true to remove a non-empty directory. The result is false when nothing was
     * deleted, for example when the path is missing.
     */
    public static boolean deleteFile(FileSystem fs, String remoteFilePath, boolean recursive) throws IOException {
        boolean result = fs.delete(new Path(remoteFilePath), recursive);
        fs.close();
        return result;
    }


    /**
     * Non-recursive, so a non-empty directory is not removed.
     */
    public static boolean deleteFile(FileSystem fs, String remoteFilePath) throws IOException {
        return deleteFile(fs, remoteFilePath, false);
    }


    /**
     * Hadoop reports many rename failures, such as a missing source, as false rather than as an
     * exception.
     */
    public static boolean renameFile(FileSystem fs, String oldFileName, String newFileName) throws IOException {
        boolean result = fs.rename(new Path(oldFileName), new Path(newFileName));
        fs.close();
        return result;
    }


    /**
     * mkdirs also creates any missing parent directories.
     */
    public static boolean createDirectory(FileSystem fs, String dirName) throws IOException {
        boolean result = fs.mkdirs(new Path(dirName));
        fs.close();
        return result;
    }


    /**
     * Only files are returned, not directories. With recursive true, files in subdirectories are
     * included too.
     */
    public static RemoteIterator<LocatedFileStatus> listFiles(FileSystem fs, String basePath, boolean recursive) throws IOException {
        return fs.listFiles(new Path(basePath), recursive);
    }

    public static RemoteIterator<LocatedFileStatus> listFiles(FileSystem fs, String basePath) throws IOException {
        // the iterator fetches lazily, so the file system must stay open
        return fs.listFiles(new Path(basePath), false);
    }

    /**
     * Lists only the direct children of dirPath. The array is complete before fs is closed.
     */
    public static FileStatus[] listStatus(FileSystem fs, String dirPath) throws IOException {
        FileStatus[] fileStatuses = fs.listStatus(new Path(dirPath));
        fs.close();
        return fileStatuses;
    }


    public static String readFile(FileSystem fs, String filePath) throws IOException {
        Path path = new Path(filePath);
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        String fileContent;

        try {
            inputStream = fs.open(path);
            // available() only sizes the initial buffer; the buffer grows as bytes arrive.
            outputStream = new ByteArrayOutputStream(inputStream.available());
            // This overload takes its buffer size from the file system's configuration.
            IOUtils.copyBytes(inputStream, outputStream, fs.getConf());
            fileContent = outputStream.toString("UTF-8");
        } finally {
            IOUtils.closeStream(inputStream);
            IOUtils.closeStream(outputStream);
        }

        return fileContent;
    }

}

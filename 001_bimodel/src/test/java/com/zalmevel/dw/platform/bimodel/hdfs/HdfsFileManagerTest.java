package com.zalmevel.dw.platform.bimodel.hdfs;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.LocatedFileStatus;
import org.apache.hadoop.fs.RawLocalFileSystem;
import org.apache.hadoop.fs.RemoteIterator;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * HdfsFileManager on Hadoop's local file system; most calls close the file system they are given,
 * so each call gets its own instance.
 */
class HdfsFileManagerTest {

    /**
     * JUnit supplies a new empty directory for each test method, so the two tests never see each
     * other's files.
     */
    @TempDir
    Path dir;

    private static final Configuration CONF = new Configuration();
    private static final Configuration APPENDABLE = new Configuration();

    static {
        // getDefaultFS is expected to hand back exactly this value.
        CONF.set("fs.defaultFS", "file:///");
        // the raw local file system, without the checksum layer that refuses appends
        APPENDABLE.set("fs.file.impl", RawLocalFileSystem.class.getName());
    }

    /**
     * newInstance bypasses Hadoop's FileSystem cache, so a helper that closes its instance cannot
     * close one handed to a later call.
     */
    private static FileSystem fs() throws IOException {
        return FileSystem.newInstance(URI.create("file:///"), CONF);
    }

    private static FileSystem appendableFs() throws IOException {
        return FileSystem.newInstance(URI.create("file:///"), APPENDABLE);
    }

    private String path(String name) {
        return dir.resolve(name).toString();
    }

    @Test
    void createAppendReadRenameAndDelete() throws IOException {
        assertEquals("file:///", HdfsFileManager.getDefaultFS(CONF));
        HdfsFileManager.createFile(fs(), path("a.txt"), "第一行\n");
        assertTrue(HdfsFileManager.exits(fs(), path("a.txt")));
        assertEquals("第一行\n", HdfsFileManager.readFile(fs(), path("a.txt")));

        // log.txt does not exist yet, so this call creates it. The next call appends through the
        // byte-array overload, leaving one and two on consecutive lines.
        HdfsFileManager.appendOrCreateFile(appendableFs(), path("log.txt"), "one\n");
        HdfsFileManager.appendOrCreateFile(appendableFs(), path("log.txt"), "two\n".getBytes(StandardCharsets.UTF_8));
        assertEquals("one\ntwo\n", HdfsFileManager.readFile(fs(), path("log.txt")));

        assertTrue(HdfsFileManager.renameFile(fs(), path("log.txt"), path("renamed.txt")));
        assertFalse(HdfsFileManager.exits(fs(), path("log.txt")));
        assertEquals("one\ntwo\n", HdfsFileManager.readFile(fs(), path("renamed.txt")));

        assertTrue(HdfsFileManager.deleteFile(fs(), path("renamed.txt")));
        assertFalse(HdfsFileManager.exits(fs(), path("renamed.txt")));
        // A second delete of a path that is already gone reports false instead of throwing.
        assertFalse(HdfsFileManager.deleteFile(fs(), path("renamed.txt")));
    }

    @Test
    void directoriesListingsAndLocalCopies() throws IOException {
        // Also creates the missing parent jobs, which the later writes and listings depend on.
        assertTrue(HdfsFileManager.createDirectory(fs(), path("jobs/2026")));
        HdfsFileManager.createFile(fs(), path("jobs/top.jar"), new byte[]{1, 2, 3});
        Path local = Files.write(dir.resolve("local.csv"), "x,y\n".getBytes(StandardCharsets.UTF_8));
        HdfsFileManager.copyFromLocalFile(fs(), local.toString(), path("jobs/2026/copy.csv"), false, true);
        assertTrue(Files.exists(local));

        // The recursive listing descends into 2026 and yields files only, so copy.csv is present
        // and the directory 2026 is not. The flat call on the next line keeps just top.jar.
        List<String> all = names(HdfsFileManager.listFiles(fs(), path("jobs"), true));
        assertEquals(Arrays.asList("copy.csv", "top.jar"), all);
        assertEquals(Arrays.asList("top.jar"), names(HdfsFileManager.listFiles(fs(), path("jobs"))));
        // Unlike listFiles, listStatus also returns the subdirectory 2026.
        FileStatus[] statuses = HdfsFileManager.listStatus(fs(), path("jobs"));
        assertEquals(Arrays.asList("2026", "top.jar"),
                Arrays.stream(statuses).map(s -> s.getPath().getName()).sorted().collect(Collectors.toList()));
        assertEquals("x,y\n", HdfsFileManager.readFile(fs(), path("jobs/2026/copy.csv")));

        assertFalse(HdfsFileManager.exits(fs(), path("jobs/2026/missing")));
        assertTrue(HdfsFileManager.deleteFile(fs(), path("jobs"), true));
        assertFalse(HdfsFileManager.exits(fs(), path("jobs")));
    }

    /**
     * Drains the iterator and sorts the names, so no assertion depends on the order the file
     * system yields entries.
     */
    private static List<String> names(RemoteIterator<LocatedFileStatus> files) throws IOException {
        List<String> names = new ArrayList<>();
        while (files.hasNext()) {
            names.add(files.next().getPath().getName());
        }
        names.sort(String::compareTo);
        return names;
    }
}

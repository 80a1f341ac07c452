/*
 * Lists the two file system kinds a connector can use: hdfs and file.
 */
package com.zalmevel.dw.platform.bimodel.etl.connector;

import java.io.Serializable;

public enum FileSysType implements Serializable {
    hdfs, file;
}

/*
 * Describes one uploaded file by its path and its size as a Long.
 */
package com.zalmevel.dw.platform.bimodel.etl.been;

import lombok.Data;

import java.io.Serializable;

/**
 * 上传文件信息
 */
@Data
public class UploadFileInfo implements Serializable {
    private String path;
    private Long size;
}

/*
 * Serializable row holding one named file's text content for the environment given by envId, plus
 * a description and creation and update timestamps.
 */
package com.zalmevel.dw.platform.bimodel.been.meta;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.io.Serializable;
import java.sql.Timestamp;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ExternalEnvConfig implements Serializable {
    private Long id;
    private Long envId;
    private String fileName;
    private String content;
    private String description;
    private Timestamp createTime;
    private Timestamp updateTime;
}

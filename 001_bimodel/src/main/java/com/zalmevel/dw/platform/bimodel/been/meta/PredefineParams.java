/*
 * Serializable key/value parameter tagged with an EngineType and a DeployMode scope, plus
 * description and timestamps; Lombok supplies accessors and no-arg and all-field constructors.
 */
package com.zalmevel.dw.platform.bimodel.been.meta;

import com.zalmevel.dw.platform.bimodel.enums.DeployMode;
import com.zalmevel.dw.platform.bimodel.enums.EngineType;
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
public class PredefineParams implements Serializable {
    private String key;
    private String value;
    private EngineType type;
    private DeployMode scope;
    private String description;
    private Timestamp createTime;
    private Timestamp updateTime;
}

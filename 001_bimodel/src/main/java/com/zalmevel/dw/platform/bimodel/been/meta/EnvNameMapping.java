/*
 * Serializable row giving an environment id a name, environment type string and description, with
 * creation and update timestamps; Lombok supplies accessors and both constructors.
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
public class EnvNameMapping implements Serializable {
    private Long id;
    private String name;
    private String envType;
    private String description;
    private Timestamp createTime;
    private Timestamp updateTime;
}

/*
 * Pairs one app id with its list of job ids; Lombok generates accessors.
 */
package com.zalmevel.dw.platform.bimodel.been;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class AppDeployResult implements Serializable {

    private String appId;
    private List<String> jobIds;

}

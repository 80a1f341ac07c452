/*
 * Names the deployment modes a job can run under. Each carries a lowercase hyphenated string in
 * the public name field.
 */
package com.zalmevel.dw.platform.bimodel.enums;

import java.io.Serializable;

/**
 * yarn运行模式
 */
public enum DeployMode implements Serializable {
    YARN_SESSION("yarn-session"),
    YARN_PER_JOB("yarn-per-job"),
    YARN_APPLICATION("yarn-application"),
    STANDALONE("standalone"),
    YARN_CLUSTER("yarn-cluster"),
    YARN_CLIENT("yarn-client"),
    MYSQL("mysql"),
    TEST("test");

    /**
     * This field differs from Enum.name(): YARN_PER_JOB holds "yarn-per-job" here, but name()
     * returns "YARN_PER_JOB".
     */
    public String name;

    DeployMode(String name) {
        this.name = name;
    }
}

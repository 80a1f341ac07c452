/*
 * Maps the short strings "static" and "dynamic" to Hive partitioning modes. getInstance resolves
 * such a string.
 */
package com.zalmevel.dw.platform.bimodel.enums;

import java.io.Serializable;

public enum HivePartitionTypeEnum implements Serializable {
    STATIC_PARTITIONING("static"),
    DYNAMIC_PARTITIONING("dynamic");

    public String name;

    HivePartitionTypeEnum(String name) {
        this.name = name;
    }

    public static HivePartitionTypeEnum getInstance(String name) {
        for (HivePartitionTypeEnum value : values()) {
            // The match is against the short name, not the identifier: "Dynamic" gives
            // DYNAMIC_PARTITIONING, while "DYNAMIC_PARTITIONING" matches nothing and returns null.
            // A null argument throws NullPointerException, because the call is made on it.
            if (name.equalsIgnoreCase(value.name))
                return value;
        }
        return null;
    }
}

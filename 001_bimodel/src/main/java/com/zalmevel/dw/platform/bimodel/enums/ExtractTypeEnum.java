/*
 * Tells whether an extraction covers the whole source or one partition.
 */
package com.zalmevel.dw.platform.bimodel.enums;

import java.io.Serializable;

public enum ExtractTypeEnum implements Serializable {
    WHOLE,
    PARTITION;
    /**
     * Every constant is checked case-insensitively, and the default is WHOLE. So "partition" gives
     * PARTITION, while null or an unknown name gives WHOLE.
     */
    public static ExtractTypeEnum getInstance(String name) {
        ExtractTypeEnum extractTypeEnum = WHOLE;
        for (ExtractTypeEnum value : values()) {
            if (value.name().equalsIgnoreCase(name))
                extractTypeEnum = value;
        }
        return extractTypeEnum;
    }

}

/*
 * Lists the column data types that are supported. Each type holds a readable description of the
 * Java type it matches, and a shared set marks the types that have fractional parts.
 */
package com.zalmevel.dw.platform.bimodel.etl.been;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public enum  FieldType implements Serializable {
    BYTE("byte or Byte"),
    SHORT("short or Short"),
    INTEGER("int or Integer"),
    LONG("long or Long"),
    FLOAT("float or Float"),
    DOUBLE("double or Double"),
    DECIMAL("java.math.BigDecimal"),
    STRING("String"),
    BINARY("byte[]"),
    BOOLEAN("boolean or Boolean"),
    TIMESTAMP("java.sql.Timestamp"),
    DATE("java.sql.Date, format: yyyy-[m]m-[d]d");

    /**
     * Descriptive text only, such as "int or Integer", not a class name that can be loaded.
     */
    public String javaType;

    /**
     * Holds only FLOAT, DOUBLE and DECIMAL; integer, string, binary, boolean and date types are
     * left out.
     */
    public static Set<FieldType> pointType = new HashSet<>(Arrays.asList(FLOAT, DOUBLE, DECIMAL));

    FieldType(String javaType) {
        this.javaType = javaType;
    }
}

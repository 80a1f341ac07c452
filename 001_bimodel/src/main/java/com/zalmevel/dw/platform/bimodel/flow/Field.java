/*
 * Describes one table column and renders it as a column clause, either for a Flink table
 * definition or for JDBC DDL. The size is added only for the types that take one.
 */
package com.zalmevel.dw.platform.bimodel.flow;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.apache.commons.lang3.StringUtils;

import java.io.Serializable;

/**
 * 表字段
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Field implements Serializable {

    private String column;
    private String type;
    private int length;
    private int point;
    private boolean notNull;
    private boolean key;
    private String comment;

    /**
     * flink 字段定义
     */
    public String toFlinkType() {
        // Example: column name, type varchar, length 32 gives `name` varchar(32); NOT NULL and
        // comment are never written in this form.
        return "`" + column + "` " + sizedType();
    }

    /**
     * jdbc 字段定义
     */
    public String toJdbcType() {
        // A comment it's renders as COMMENT 'it''s', where the doubled quote keeps the SQL literal
        // closed; a null or empty comment adds nothing.
        return "`" + column + "` " + sizedType()
                + (notNull ? " NOT NULL" : "")
                + (StringUtils.isNotEmpty(comment) ? " COMMENT '" + comment.replace("'", "''") + "'" : "");
    }

    /**
     * The size is written only for the types that take one: (length) for CHAR and VARCHAR,
     * (length,point) for DECIMAL.
     */
    private String sizedType() {
        // Matching ignores case, but the output keeps the type's own spelling; type must be
        // non-null here.
        switch (type.toUpperCase()) {
            case "CHAR":
            case "VARCHAR":
                return type + "(" + length + ")";
            case "DECIMAL":
                return type + "(" + length + "," + point + ")";
            default:
                return type;
        }
    }
}

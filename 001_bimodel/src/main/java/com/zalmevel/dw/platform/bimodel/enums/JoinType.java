/*
 * Pairs each join or union kind with the SQL keyword text held in use and a Chinese description.
 */
package com.zalmevel.dw.platform.bimodel.enums;

import java.io.Serializable;

public enum JoinType implements Serializable {
    UNION(" UNION ", "全连接去重"),
    UNION_ALL(" UNION ALL ", "全连接"),
    LEFT(" LEFT JOIN ", "左连接"),
    RIGHT(" RIGHT JOIN ", "右连接"),
    INNER(" JOIN ", "内连接"),
    FULL(" FULL JOIN ", "全连接"),
    /**
     * SEMI and ANTI lack the leading space that the other fragments have; the others are padded on
     * both sides.
     */
    SEMI("LEFT SEMI JOIN ", "半连接"),
    ANTI("LEFT ANTI JOIN ", "反连接");

    public String use;
    public String desc;

    JoinType(final String use, final String desc) {
        this.use = use;
        this.desc = desc;
    }
}

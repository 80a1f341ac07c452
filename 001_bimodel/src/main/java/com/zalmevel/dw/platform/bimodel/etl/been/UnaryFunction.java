/*
 * Enum of functions; each constant pairs an integer code with a Chinese description.
 */
package com.zalmevel.dw.platform.bimodel.etl.been;

import java.io.Serializable;

public enum UnaryFunction implements Serializable {

    UUID(0, "32 位字符值，无参"),
    NOW(0, "获取当前时间(计算时的时间)，无参"),
    UNIQUE_ID(0, "分布式雪花模型生成Long值，无参"),
    MD5(1, "32 位md5字符值，单参数"),
    EXPLODE(1, "纵向展开数组，输入数组类型或数组字符串"),
    CONCAT_WS(-1, "通过指定分隔符连接多个字符");

    /**
     * The code agrees with the description's parameter count: 0 for no-parameter functions, 1 for
     * single-parameter ones.
     */
    public int clazz;

    public String desc;

    UnaryFunction(int clazz, String desc) {
        this.clazz = clazz;
        this.desc = desc;
    }
}

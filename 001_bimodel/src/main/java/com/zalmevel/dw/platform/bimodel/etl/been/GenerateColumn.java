/*
 * Describes one generated column: its name, comment, type, length and decimal places, and the
 * inputs that produce its value. These inputs are an assignment method, a unary function with its
 * parameters and result value, and a list of conditional expressions paired with values. Lombok
 * supplies the accessors.
 */
package com.zalmevel.dw.platform.bimodel.etl.been;

import com.zalmevel.dw.platform.bimodel.been.Entry;
import com.zalmevel.dw.platform.bimodel.enums.AssignmentMethod;
import com.zalmevel.dw.platform.bimodel.etl.been.generate.CondExprAndValue;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 数据生成字段
 */
@Data
public class GenerateColumn implements Serializable {
    /**
     * 字段名称
     */
    private String column;

    /**
     * 字段注释
     */
    private String comment;

    /**
     * 字段类型
     */
    private FieldType type;

    /**
     * 字段长度
     */
    private int length;

    /**
     * 小数位数
     */
    private int point;

    /**
     * 函数自定义参数列表
     */
    private List<Entry<Object, Boolean>> params;

    /**
     * The function whose custom arguments are held in params.
     */
    private UnaryFunction func;

    /**
     * 赋值方式
     */
    private AssignmentMethod assignmentMethod;

    /**
     * 一元表达式结果值
     */
    private String funcValue;

    /**
     * 条件表达式及其取值
     */
    private List<CondExprAndValue> condExpr;
}

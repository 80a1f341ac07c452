/*
 * Defines the ways a value can be assigned, each pairing a lowercase lookup key with a Chinese
 * description. getInstance turns a stored key back into a constant.
 */
package com.zalmevel.dw.platform.bimodel.enums;

import java.io.Serializable;

public enum AssignmentMethod implements Serializable {

    static_allocation("static_allocation", "静态分配"),
    formula_and_function("formula_and_function", "公式和函数"),
    group_assignment("group_assignment", "分组赋值");

    public String key;
    public String desc;

    private AssignmentMethod(String key, String desc) {
        this.key = key;
        this.desc = desc;
    }

    public static AssignmentMethod getInstance(String key) {
        for (AssignmentMethod value : values()) {
            if (value.key.equalsIgnoreCase(key)) {
                return value;
            }
        }
        // Matching ignores case, so "GROUP_ASSIGNMENT" finds group_assignment. An unknown key
        // falls back to static_allocation, and so does null, because equalsIgnoreCase(null) is
        // false.
        return static_allocation;
    }
}

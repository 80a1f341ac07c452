/*
 * Serializable sort spec for one field name with three boolean flags.
 */
package com.zalmevel.dw.platform.bimodel.etl.been;

import java.io.Serializable;

import lombok.Data;

@Data
public class OrderColumn implements Serializable {
    private String  fieldName;
    /**
     * All three flags default to false when unset.
     */
    private boolean asc;
    private boolean ignoreCase;
    private boolean nullLast;
}

/*
 * Lists three view kinds, QUERY, INSERT and CONNECT, with no data or behaviour attached.
 */
package com.zalmevel.dw.platform.bimodel.enums;

import java.io.Serializable;

public enum ViewType implements Serializable {
    QUERY, INSERT, CONNECT
}

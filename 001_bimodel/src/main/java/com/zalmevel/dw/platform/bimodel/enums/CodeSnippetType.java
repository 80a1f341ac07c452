/*
 * Lists the languages a code snippet may use: JAVA or SCALA.
 */
package com.zalmevel.dw.platform.bimodel.enums;

import java.io.Serializable;

public enum CodeSnippetType implements Serializable {
    JAVA,
    SCALA
}

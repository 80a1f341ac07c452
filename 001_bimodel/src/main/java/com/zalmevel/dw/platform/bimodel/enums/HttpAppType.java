/*
 * Lists the content kinds an HTTP app can handle: Text, JavaScript, JSON, Html and XML.
 */
package com.zalmevel.dw.platform.bimodel.enums;

import java.io.Serializable;

public enum HttpAppType implements Serializable {
    Text, JavaScript, JSON, Html, XML
}

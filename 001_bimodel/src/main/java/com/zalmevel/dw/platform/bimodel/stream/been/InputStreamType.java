/*
 * Names the two input stream kinds, upsert and append-only, each with a label.
 */
package com.zalmevel.dw.platform.bimodel.stream.been;

public enum InputStreamType {

    upsert("Upsert流"),
    append_only("Append-Only流");

    public String type;
    InputStreamType(String type) {
        this.type = type;
    }
}

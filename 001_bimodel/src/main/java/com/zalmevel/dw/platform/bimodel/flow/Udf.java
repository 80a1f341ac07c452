/*
 * Names a user-defined function and the jar path that provides it, with a free-text comment.
 */
package com.zalmevel.dw.platform.bimodel.flow;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class Udf implements Serializable {

    private String name;
    private String jarPath;
    private String comment;

}

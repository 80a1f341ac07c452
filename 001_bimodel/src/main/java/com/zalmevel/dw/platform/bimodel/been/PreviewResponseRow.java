/*
 * Preview output for one sink: field names, a display-name map, data as rows of value lists, and a
 * string map named e10Config.
 */
package com.zalmevel.dw.platform.bimodel.been;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Getter
@Setter
public class PreviewResponseRow implements Serializable {
    private Long sinkId;
    private String[] fieldNames;
    private Map<String,String> showNames;
    private List<List<Object>> datas;
    private Map<String,String> e10Config;
}

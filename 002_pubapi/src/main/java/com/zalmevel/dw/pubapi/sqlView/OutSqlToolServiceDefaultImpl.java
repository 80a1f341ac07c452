/*
 * A default implementation that does no work: each method returns at once without reading its
 * arguments.
 */
package com.zalmevel.dw.pubapi.sqlView;

import com.zalmevel.dw.pubapi.entity.FdLinkageSourceSqlDwV2;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class OutSqlToolServiceDefaultImpl implements OutSqlToolService{


    /**
     * 故障溯源新的建模脚本转数据集
     */
    @Override
    public Map<Long, Long> fdSourceSqlToDatasetV2(List<FdLinkageSourceSqlDwV2> fdLinkageSourceSqlDwV2List) {
        // Callers get null here rather than an empty map, so they must null-check the result
        // before use.
        return null;
    }

    @Override
    public Map<Long, Long> copyDatasetForWorkFlow(List<Long> ids, Map<String, String> relateMap,SimpleEmployee emp) {
        // The returned map is immutable, so any attempt to put into it throws
        // UnsupportedOperationException.
        return Collections.emptyMap();
    }
}

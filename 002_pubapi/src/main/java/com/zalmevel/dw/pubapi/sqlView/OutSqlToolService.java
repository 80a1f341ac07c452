/*
 * Declares two operations that each return a Long-to-Long map: one takes a list of SQL script
 * entries, and the other takes an id list, a string-to-string relation map and the acting
 * employee.
 */
package com.zalmevel.dw.pubapi.sqlView;

import com.zalmevel.dw.pubapi.entity.FdLinkageSourceSqlDwV2;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

public interface OutSqlToolService {


    /**
     * 故障溯源新的建模脚本转数据集
     */
    Map<Long, Long> fdSourceSqlToDatasetV2(List<FdLinkageSourceSqlDwV2> fdLinkageSourceSqlDwV2List);
    Map<Long, Long> copyDatasetForWorkFlow(List<Long> ids, Map<String, String> relateMap, SimpleEmployee emp);
}

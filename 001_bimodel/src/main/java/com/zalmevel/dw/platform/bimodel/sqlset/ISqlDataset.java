/*
 * Declares SQL dataset operations driven by a JdbcSqlJobDescriptor and an id. Paged runs and
 * previews capped by a limit return rows, field lookup returns Field metadata, and validation and
 * SQL rendering return strings.
 */
package com.zalmevel.dw.platform.bimodel.sqlset;

import com.zalmevel.dw.platform.bimodel.been.PreviewResponseRow;
import com.zalmevel.dw.platform.bimodel.flow.Field;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.JdbcSqlJobDescriptor;

import java.util.List;
import java.util.Map;

public interface ISqlDataset {

    PreviewResponseRow run(JdbcSqlJobDescriptor sqlJobDescriptor, Long id, Integer limit, Integer offset) throws Exception;

    PreviewResponseRow preview(JdbcSqlJobDescriptor sqlJobDescriptor, Long id, Integer limit) throws Exception;

    List<Field> getFields(JdbcSqlJobDescriptor sqlJobDescriptor, Long id) throws Exception;

    String validate(JdbcSqlJobDescriptor sqlJobDescriptor, Long id);

    String toSql(JdbcSqlJobDescriptor sqlJobDescriptor, Long id);

    /**
     * Renders raw SQL text instead of a descriptor, using an options map and a hasParams flag.
     */
    String toSql(String sql, Long id, Map<String, Object> options, boolean hasParams);
}

/*
 * Holds per-table settings for a Flink sync job: source selection, filters, field mapping, sink
 * location and segmented-extraction options. Lombok's @Data generates the accessors, equals,
 * hashCode and toString.
 */
package com.zalmevel.dw.sync.entity.flink;

import com.zalmevel.dw.platform.bimodel.enums.ExtractTypeEnum;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class TableConfig {
    private String ddl;
    /**
     * Boxed Boolean, so an unset value stays null rather than false.
     */
    private Boolean creatNewTable;
    private String sourceFilterSql;
    private String sinkFilterSql;
    private Map<String, String> fliedMapping;

    private SourceTableType sourceTableType;
    private List<FieldInfo> fieldInfos;
    private String customSql;
    private String sinkTableName;
    private String sinkSchemaName;
    private String sinkDbName;
    //分段抽取的主键
    private String sourcePrimary;
    //用于分段同步的字段名
    private String sourceSort;
    //查询超时时间
    private Integer queryTimeout;
    private ExtractTypeEnum sourceExtractType;
    //分段字段
    private String sectionFieldName;

    /**
     * Each constant stores a string identical to its own name.
     */
    public enum SourceTableType {
        source_table("source_table"),
        custom_sql("custom_sql");

        private String type;

        SourceTableType(String type) {
            this.type = type;
        }
    }
}

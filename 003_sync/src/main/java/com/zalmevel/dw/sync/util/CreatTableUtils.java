package com.zalmevel.dw.sync.util;

import com.zalmevel.dw.sync.entity.enums.DatabaseTypeEnum;
import com.zalmevel.dw.sync.entity.flink.FieldInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds CREATE TABLE statements from FieldInfo lists, one builder per database dialect. Names are
 * wrapped in dialect quotes, but type and default text go into the SQL exactly as the caller
 * supplies them.
 */
public class CreatTableUtils {

    private static final Logger log = LoggerFactory.getLogger(CreatTableUtils.class);

    /**
     * Only SQLSERVER takes the schema name. Every other type goes to the four-argument overload,
     * which ignores schemaName.
     */
    public static String getDDl(DatabaseTypeEnum databaseTypeEnum, List<FieldInfo> fieldInfos, String tableName,
                                String dataBaseName, String schemaName) {

        switch (databaseTypeEnum) {
            case SQLSERVER:
                return sqlServeDDL(fieldInfos, tableName, dataBaseName, schemaName);
            default:
                return getDDl(databaseTypeEnum, fieldInfos, tableName, dataBaseName);
        }

    }

    public static String getDDl(DatabaseTypeEnum databaseTypeEnum, List<FieldInfo> fieldInfos, String tableName,
                                String dataBaseName) {

        // ORACLE and DAMENG share one builder. Any type without a case here throws, and that
        // includes SQLSERVER when it comes straight to this overload.
        switch (databaseTypeEnum) {
            case MYSQL:
                return mysqlDDl(fieldInfos, tableName, dataBaseName);
            case TIDB:
                return tidbDDl(fieldInfos, tableName, dataBaseName);
            case ORACLE:
            case DAMENG:
                return oracleDDl(fieldInfos, tableName, dataBaseName);
            case oceanbaseCompanyOracle:
                return oceanBaseOracle(fieldInfos, tableName, dataBaseName);
            case doris:
                return dorisDDl(fieldInfos, tableName, dataBaseName);
            default:
                throw new RuntimeException(String.format("暂不支持数据库类型 %s ", databaseTypeEnum.getIndex()));
        }
    }


    public static void main(String[] args) {


        List<FieldInfo> fieldInfos = new ArrayList<>();
        FieldInfo fieldInfo = new FieldInfo();
        fieldInfo.setName("id");
        fieldInfo.setType(" int ");
        fieldInfo.setIsPrimaryKey(true);
        fieldInfo.setIsNull(false);
        fieldInfos.add(fieldInfo);

        List<FieldInfo> partitions = new ArrayList<>();
        FieldInfo fieldInfo1 = new FieldInfo();
        fieldInfo1.setName("name");
        fieldInfo1.setType("varchar(255)");
        fieldInfo1.setIsNull(true);
        partitions.add(fieldInfo1);
        fieldInfos.add(fieldInfo1);

        sqlServeDDL(fieldInfos, "aaaaa", "blog","guest");
    }

    /**
     * Produces [db].[schema].[table]( [col] type ... ), skipping a prefix when its name is null or
     * empty. Example: db "blog", schema "guest", table "aaaaa" gives CREATE TABLE
     * [blog].[guest].[aaaaa]( ...
     */
    public static String sqlServeDDL(List<FieldInfo> fieldInfos, String tableName, String dataBaseName, String schemaName) {
        //语法(sql server)
        //CREATE TABLE jobs (job_id INT IDENTITY PRIMARY KEY, Role VARCHAR(20) NOT NULL, MinLevel INT, MaxLevel INT)


        StringBuilder builder = new StringBuilder("CREATE TABLE ");

        if (StringUtils.isNotEmpty(dataBaseName)) {
            builder.append("[").append(dataBaseName).append("].");
        }

        if (StringUtils.isNotEmpty(schemaName)) {
            builder.append("[").append(schemaName).append("].");
        }

        builder.append("[").append(tableName).append("](");

        // SQL Server takes one PRIMARY KEY per table, so a composite key is one clause at the end.
        List<String> keys = fieldInfos.stream().filter(info -> Boolean.TRUE.equals(info.getIsPrimaryKey()))
                .map(FieldInfo::getName).collect(Collectors.toList());
        for (int i = 0; i < fieldInfos.size(); i++) {
            FieldInfo info = fieldInfos.get(i);
            // getIsNull() is unboxed here, so a field with no nullability set throws
            // NullPointerException. true emits nothing, and false emits NOT NULL.
            builder.append(" [").append(info.getName()).append("] ")
                    .append(info.getType())
                    .append(info.getIsNull() ? "" : " NOT NULL ");

            if (StringUtils.isNotEmpty(info.getDefaultValue())) {
                builder.append(" DEFAULT ").append(info.getDefaultValue()).append(" ");
            }

            // A single primary key is emitted inline on its column, and the null check keeps an
            // unset flag from unboxing.
            if (keys.size() == 1 && info.getIsPrimaryKey() != null && info.getIsPrimaryKey()) {
                builder.append(" PRIMARY KEY ");
            }


            // A comma goes after every column except the last. An empty list yields "(" directly
            // followed by ")".
            if (i != fieldInfos.size() - 1) {
                builder.append(",");
            }
        }

        if (keys.size() > 1) {
            builder.append(",PRIMARY KEY ([").append(String.join("],[", keys)).append("])");
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     * Partition columns are appended after the column list and are not quoted, unlike the main
     * columns.
     */
    public static String hiveDDl(List<FieldInfo> fieldInfos, String tableName, String dataBaseName, List<FieldInfo> partitions) {

        //CREATE EXTERNAL TABLE IF NOT EXISTS `ods_cy`.`test` ( id` int NOT NULL,`code` string NOT NULL, `source_type` tinyint NOT NULL ) partitioned by (`dt` string) stored as orc location '/bice/cu/ods/test' tblproperties ( 'bucketing_version' = '2', 'orc.compress' = 'ZLIB');
        StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");

        if (StringUtils.isNotEmpty(dataBaseName)) {
            builder.append(" `").append(dataBaseName).append("`.");
        }

        builder.append("`").append(tableName).append("` ( ");
        for (int i = 0; i < fieldInfos.size(); i++) {
            FieldInfo info = fieldInfos.get(i);
            builder.append(" `").append(info.getName()).append("` ")
                    .append(info.getType())
                    .append(info.getIsNull() ? "" : " NOT NULL ");

            if (StringUtils.isNotEmpty(info.getDefaultValue())) {
                builder.append(" DEFAULT ").append(info.getDefaultValue()).append(" ");
            }

            if (i != fieldInfos.size() - 1) {
                builder.append(",");
            }
        }

        builder.append(" )");

        // A null or empty partitions list leaves out the partitioned by clause.
        if (partitions != null && partitions.size() > 0) {
            builder.append(" partitioned by ( ");
            String partitionsSQl = partitions.stream().map(field -> field.getName() + " " + field.getType()).collect(Collectors.joining(","));
            builder.append(partitionsSQl).append(" )");
        }


        return builder.toString();
    }

    public static String mysqlDDl(List<FieldInfo> fieldInfos, String tableName, String dataBaseName) {
        StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");

        if (StringUtils.isNotEmpty(dataBaseName)) {
            builder.append(" `").append(dataBaseName).append("`.");
        }

        builder.append("`").append(tableName).append("` ( ");
        for (int i = 0; i < fieldInfos.size(); i++) {
            FieldInfo info = fieldInfos.get(i);
            builder.append(" `").append(info.getName()).append("` ")
                    .append(info.getType())
                    .append(info.getIsNull() ? "" : " NOT NULL ");

            if (StringUtils.isNotEmpty(info.getDefaultValue())) {
                builder.append(" DEFAULT ").append(info.getDefaultValue()).append(" ");
            }

            if (i != fieldInfos.size() - 1) {
                builder.append(",");
            }
        }

        // The key order follows the column order of fieldInfos.
        Set<String> primaryKeys = primaryKeys(fieldInfos);
        if (primaryKeys != null && primaryKeys.size() > 0) {
            builder.append(",PRIMARY KEY (`").append(primaryKeys.stream().collect(Collectors.joining("`,`"))).append("`").append(")");
        }
        // The closing parenthesis ends the column list, or the PRIMARY KEY clause when one was
        // added. This statement ends with a semicolon, but the Oracle-style builders do not add
        // one.
        builder.append(") ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;");
        return builder.toString();

    }

    public static String tidbDDl(List<FieldInfo> fieldInfos, String tableName, String dataBaseName) {
        StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");

        if (StringUtils.isNotEmpty(dataBaseName)) {
            builder.append(" `").append(dataBaseName).append("`.");
        }

        builder.append("`").append(tableName).append("` ( ");
        for (int i = 0; i < fieldInfos.size(); i++) {
            FieldInfo info = fieldInfos.get(i);
            builder.append(" `").append(info.getName()).append("` ")
                    .append(info.getType())
                    .append(info.getIsNull() ? "" : " NOT NULL ");

            if (StringUtils.isNotEmpty(info.getDefaultValue())) {
                builder.append(" DEFAULT ").append(info.getDefaultValue()).append(" ");
            }

            if (i != fieldInfos.size() - 1) {
                builder.append(",");
            }
        }

        Set<String> primaryKeys = primaryKeys(fieldInfos);
        if (primaryKeys != null && primaryKeys.size() > 0) {
            builder.append(",PRIMARY KEY (`").append(primaryKeys.stream().collect(Collectors.joining("`,`"))).append("`").append(")");
        }
        // This is the same as the MySQL form except that it uses the utf8 charset and collation in
        // place of utf8mb4.
        builder.append(") ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_general_ci;");
        return builder.toString();

    }

    /**
     * Unlike the others, this builder adds no IF NOT EXISTS, so running it against an existing
     * table fails in the database.
     */
    public static String oracleDDl(List<FieldInfo> fieldInfos, String tableName, String dataBaseName) {

        //建表语法
        //CREATE TABLE "schema"."DBTABLET03" ( "ID" NVARCHAR2(255) DEFAULT NULL, "V_C_NO" NVARCHAR2(255), "V_CUSTOMERNAME" NVARCHAR2(255), "V_CA_NAME" NVARCHAR2(255), "V_SALESDEPARTMENT" NVARCHAR2(255), "V_CONTRACTTYPE" NVARCHAR2(255), "V_CONTRACTNO" NVARCHAR2(255), "V_AGENTID" NVARCHAR2(255), "V_PRODUCTCATEGORY" NVARCHAR2(255), "V_PRODUCTSUBCATEGORY" NVARCHAR2(255), "V_PRODUCTPLATFORM" NVARCHAR2(255), "V_PRODUCTIDENTIFICATION" NVARCHAR2(2000), "N_UNITPRICE" NVARCHAR2(255), "N_PURCHASENUM" NVARCHAR2(255), "V_PROPROSALNO" NVARCHAR2(255), "V_WORKPACKAGEID" NVARCHAR2(255), "V_WORKPACKAGENAME" NVARCHAR2(255), "V_ORDERID" NVARCHAR2(255), "V_ORDERNO" NVARCHAR2(255), "V_SIGNINGDATE" NVARCHAR2(255), "V_PAYMENTAPPROVALDATE" NVARCHAR2(255), "V_REID" NVARCHAR2(255), "N_PROCUREMENTNUM" NVARCHAR2(255), "V_PROCUREMENTTYPE" NVARCHAR2(255), "V_PRODUCTSALENAME" NVARCHAR2(255), "V_BILLINGMODE" NVARCHAR2(255), "V_TOTALMONTH" NVARCHAR2(255), "V_TOTALDAY" NVARCHAR2(255), "V_TOTALAMOUNT" NVARCHAR2(255), "V_MAINTAINTYPE" NVARCHAR2(255), "V_COSTMANAGER" NVARCHAR2(255), "V_BILLDATE" NVARCHAR2(255), "V_ISRENEWORDER" NVARCHAR2(255), "V_ISNEWPROVIDER" NVARCHAR2(255), "V_SUPPLIERNAME" NVARCHAR2(255), "V_SUPPLIERNATURE" NVARCHAR2(255), "V_MASTERPROJECTID" NVARCHAR2(255), "V_INNERPROJECTID" NVARCHAR2(255), "V_PROJECTNAME" NVARCHAR2(400), "V_DEADLINE" NVARCHAR2(255), "V_OUTERUSERID" NVARCHAR2(255), "V_PRIVATE" NVARCHAR2(255), "V_POSTPONE" NVARCHAR2(255), "V_MODIFYFLAG" NVARCHAR2(255), "V_SUBCONTRACTNAME" NVARCHAR2(255), "V_SUPPLYTYPENAME" NVARCHAR2(255), "V_SUPPLYUNIT" NVARCHAR2(255), "V_UNIT" NVARCHAR2(255), "V_UNPRICE" NVARCHAR2(255), "V_AMOUNT" NVARCHAR2(255), "V_USETIME" NVARCHAR2(255), "DT" NVARCHAR2(255), "V_SOURCEDATATYPE" NVARCHAR2(255), "V_PARENTDATAID" NVARCHAR2(255), "V_DATATYPE" NVARCHAR2(255), "V_METHODCODE" NVARCHAR2(255), "V_COMPANY" NVARCHAR2(255), "V_DATAORIGIN" NVARCHAR2(255), "V_DATADESC" NVARCHAR2(255), "V_PROJECTNO" NVARCHAR2(255) )
        StringBuilder builder = new StringBuilder("CREATE TABLE  ");

        if (StringUtils.isNotEmpty(dataBaseName)) {
            builder.append(" \"").append(dataBaseName).append("\".");
        }

        builder.append("\"").append(tableName).append("\" ( ");
        for (int i = 0; i < fieldInfos.size(); i++) {
            FieldInfo info = fieldInfos.get(i);
            builder.append(" \"").append(info.getName()).append("\" ")
                    .append(info.getType());

            // A column with a default never gets NOT NULL here, even when getIsNull() is false.
            // Without a default, getIsNull() is unboxed and must not be null.
            if (StringUtils.isNotEmpty(info.getDefaultValue())) {
                builder.append(" DEFAULT ").append(info.getDefaultValue()).append(" ");
            } else {
                builder.append(info.getIsNull() ? "" : " NOT NULL ");
            }

            if (i != fieldInfos.size() - 1) {
                builder.append(",");
            }
        }

        Set<String> primaryKeys = primaryKeys(fieldInfos);
        if (primaryKeys != null && primaryKeys.size() > 0) {
            builder.append(",PRIMARY KEY (\"").append(primaryKeys.stream().collect(Collectors.joining("\",\""))).append("\"").append(")");
        }

        builder.append(" )");
        return builder.toString();
    }


    public static String oceanBaseOracle(List<FieldInfo> fieldInfos, String tableName, String dataBaseName) {

        //建表语法
        //CREATE TABLE "schema"."DBTABLET03" ( "ID" NVARCHAR2(255) DEFAULT NULL, "V_C_NO" NVARCHAR2(255), "V_CUSTOMERNAME" NVARCHAR2(255), "V_CA_NAME" NVARCHAR2(255), "V_SALESDEPARTMENT" NVARCHAR2(255), "V_CONTRACTTYPE" NVARCHAR2(255), "V_CONTRACTNO" NVARCHAR2(255), "V_AGENTID" NVARCHAR2(255), "V_PRODUCTCATEGORY" NVARCHAR2(255), "V_PRODUCTSUBCATEGORY" NVARCHAR2(255), "V_PRODUCTPLATFORM" NVARCHAR2(255), "V_PRODUCTIDENTIFICATION" NVARCHAR2(2000), "N_UNITPRICE" NVARCHAR2(255), "N_PURCHASENUM" NVARCHAR2(255), "V_PROPROSALNO" NVARCHAR2(255), "V_WORKPACKAGEID" NVARCHAR2(255), "V_WORKPACKAGENAME" NVARCHAR2(255), "V_ORDERID" NVARCHAR2(255), "V_ORDERNO" NVARCHAR2(255), "V_SIGNINGDATE" NVARCHAR2(255), "V_PAYMENTAPPROVALDATE" NVARCHAR2(255), "V_REID" NVARCHAR2(255), "N_PROCUREMENTNUM" NVARCHAR2(255), "V_PROCUREMENTTYPE" NVARCHAR2(255), "V_PRODUCTSALENAME" NVARCHAR2(255), "V_BILLINGMODE" NVARCHAR2(255), "V_TOTALMONTH" NVARCHAR2(255), "V_TOTALDAY" NVARCHAR2(255), "V_TOTALAMOUNT" NVARCHAR2(255), "V_MAINTAINTYPE" NVARCHAR2(255), "V_COSTMANAGER" NVARCHAR2(255), "V_BILLDATE" NVARCHAR2(255), "V_ISRENEWORDER" NVARCHAR2(255), "V_ISNEWPROVIDER" NVARCHAR2(255), "V_SUPPLIERNAME" NVARCHAR2(255), "V_SUPPLIERNATURE" NVARCHAR2(255), "V_MASTERPROJECTID" NVARCHAR2(255), "V_INNERPROJECTID" NVARCHAR2(255), "V_PROJECTNAME" NVARCHAR2(400), "V_DEADLINE" NVARCHAR2(255), "V_OUTERUSERID" NVARCHAR2(255), "V_PRIVATE" NVARCHAR2(255), "V_POSTPONE" NVARCHAR2(255), "V_MODIFYFLAG" NVARCHAR2(255), "V_SUBCONTRACTNAME" NVARCHAR2(255), "V_SUPPLYTYPENAME" NVARCHAR2(255), "V_SUPPLYUNIT" NVARCHAR2(255), "V_UNIT" NVARCHAR2(255), "V_UNPRICE" NVARCHAR2(255), "V_AMOUNT" NVARCHAR2(255), "V_USETIME" NVARCHAR2(255), "DT" NVARCHAR2(255), "V_SOURCEDATATYPE" NVARCHAR2(255), "V_PARENTDATAID" NVARCHAR2(255), "V_DATATYPE" NVARCHAR2(255), "V_METHODCODE" NVARCHAR2(255), "V_COMPANY" NVARCHAR2(255), "V_DATAORIGIN" NVARCHAR2(255), "V_DATADESC" NVARCHAR2(255), "V_PROJECTNO" NVARCHAR2(255) )
        StringBuilder builder = new StringBuilder("CREATE TABLE ");

        if (StringUtils.isNotEmpty(dataBaseName)) {
            builder.append(" \"").append(dataBaseName).append("\".");
        }

        builder.append("\"").append(tableName).append("\" ( ");
        for (int i = 0; i < fieldInfos.size(); i++) {
            FieldInfo info = fieldInfos.get(i);
            builder.append(" \"").append(info.getName()).append("\" ")
                    .append(info.getType());
            // Unlike oracleDDl, NOT NULL is emitted before DEFAULT and in addition to it.
            builder.append(info.getIsNull() ? "" : " NOT NULL ");
            if (StringUtils.isNotEmpty(info.getDefaultValue())) {
                builder.append(" DEFAULT ").append(info.getDefaultValue()).append(" ");
            }
            if (i != fieldInfos.size() - 1) {
                builder.append(",");
            }
        }

        Set<String> primaryKeys = primaryKeys(fieldInfos);
        if (primaryKeys != null && primaryKeys.size() > 0) {
            builder.append(",PRIMARY KEY (\"").append(primaryKeys.stream().collect(Collectors.joining("\",\""))).append("\"").append(")");
        }
        builder.append(" )");
        return builder.toString();
    }

    public static String dorisDDl(List<FieldInfo> fieldInfos, String tableName, String dataBaseName) {

        //CREATE TABLE  `CHECKDATE` ( `USERID` DECIMAL(22,2) NOT NULL, `CHECKDATE` DATE NOT NULL, `CHECKTIME` DATE NULL, `CHECKTYPE` TEXT NULL, `SOURCEINFO` DECIMAL(22,2) NULL, `SIGNTYPE` TEXT NULL, `API_ID` TEXT NULL, `PK` TEXT NULL, `SYNCTYPE` TEXT NULL, `DT` TEXT NULL)UNIQUE KEY( `USERID`, `CHECKDATE`,`CHECKTIME`, `CHECKTYPE`)DISTRIBUTED BY HASH(`USERID`)BUCKETS 1PROPERTIES ( "replication_num" = "1",  "storage_format" = "DEFAULT",  "enable_unique_key_merge_on_write" = "true" )
        StringBuilder builder = new StringBuilder("CREATE TABLE  ");

        if (StringUtils.isNotEmpty(dataBaseName)) {
            builder.append(" `").append(dataBaseName).append("`.");
        }

        builder.append("`").append(tableName).append("` ( ");
        for (int i = 0; i < fieldInfos.size(); i++) {
            FieldInfo info = fieldInfos.get(i);
            builder.append(" `").append(info.getName()).append("` ")
                    .append(info.getType())
                    .append(info.getIsNull() ? "" : " NOT NULL ");


            if (StringUtils.isNotEmpty(info.getDefaultValue())) {
                builder.append(" DEFAULT ").append(info.getDefaultValue()).append(" ");
            }
            if (i != fieldInfos.size() - 1) {
                builder.append(",");
            }
        }
        // Doris expects the key model and the distribution clause after the closing parenthesis.
        builder.append(") ");

        Set<String> primaryKeys = primaryKeys(fieldInfos);
        if (primaryKeys != null && primaryKeys.size() > 0) {

            // The primary keys become a UNIQUE KEY model. No separator is added between this
            // clause and the DISTRIBUTED BY text that follows, so the two clauses are joined
            // directly after the closing parenthesis.
            builder.append(" UNIQUE KEY( `").append(primaryKeys.stream().collect(Collectors.joining("`,`"))).append("`").append(")");
            // Hashing uses the first key column declared.
            builder.append("DISTRIBUTED BY HASH(`" + primaryKeys.toArray()[0] + "`) BUCKETS 2");
        } else {
            // With no key, the first field is hashed, so an empty fieldInfos throws
            // IndexOutOfBoundsException.
            builder.append("DISTRIBUTED BY HASH(`" + fieldInfos.get(0).getName() + "`) BUCKETS 2");
        }
        builder.append(" PROPERTIES ( \"replication_num\" = \"1\",  \"storage_format\" = \"DEFAULT\" ");
        // Merge-on-write is only turned on for the UNIQUE KEY model, which means only when keys
        // exist.
        if (primaryKeys != null && primaryKeys.size() > 0) {
            builder.append(", \"enable_unique_key_merge_on_write\" = \"true\" ");
        }
        builder.append(");");
        return builder.toString();

    }

    /**
     * Despite its name, this returns the distinct column names of the fields.
     */
    public static Set<String> tableNames(List<FieldInfo> fieldInfos) {
        return fieldInfos.stream().map(fieldInfo -> fieldInfo.getName()).collect(Collectors.toSet());
    }

    public static Set<String> primaryKeys(List<FieldInfo> fieldInfos) {
        // getIsPrimaryKey() is unboxed inside the filter, so any field whose flag is null throws
        // NullPointerException. The builders null-check the returned set, but it is never null.
        // The set keeps the column order of fieldInfos.
        return fieldInfos.stream().filter(fieldInfo -> fieldInfo.getIsPrimaryKey()).map(fieldInfo -> fieldInfo.getName()).collect(Collectors.toCollection(LinkedHashSet::new));
    }

}

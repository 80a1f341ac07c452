/*
 * Describes one table endpoint: its columns, extra column and table clauses, and connector
 * options. toFlinkDDL renders a Flink SQL CREATE TABLE whose WITH block comes from type.connector
 * and config. toJdbcDDL renders a MySQL-style CREATE TABLE IF NOT EXISTS named by
 * getEntityTableName. The getEntity*, getUrl, getUser and getPassword methods look up values under
 * config keys chosen by the connector type. buildKeyAndField rewrites key flags and appends
 * change_time, which toJdbcDDL drops in favour of its own definition.
 */
package com.zalmevel.dw.platform.bimodel.flow;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.zalmevel.dw.platform.bimodel.enums.connect.ConnectorType;
import com.zalmevel.dw.platform.bimodel.enums.connect.JdbcParamEnum;
import com.zalmevel.dw.platform.bimodel.enums.connect.TidbParamEnum;
import com.zalmevel.dw.platform.bimodel.enums.connect.TikvCdcParamEnum;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import org.apache.commons.lang3.StringUtils;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class Connector implements Serializable {

  private String table;
  private ConnectorType type;
  /**
   * Column order here is the column order in both DDLs; each field's key flag decides primary key
   * membership.
   */
  private List<Field> fields =  Lists.newArrayList();  //schame
  /**
   * Raw clauses emitted after the columns in the Flink DDL only.
   */
  private List<String> fieldConf = Lists.newArrayList();//字段属性
  /**
   * Joined with ",\n" and placed between the closing parenthesis and WITH in the Flink DDL.
   */
  private List<String> tableConf = Lists.newArrayList();//表属性
  /**
   * Rendered as WITH options, except "connector", which the type supplies; also the source for the
   * table, database, URL and credential lookups.
   */
  private Map<String, String> config = Maps.newHashMap();
  private String comment;

  /**
   * Skips null entries and keeps column order, so a composite key lists its columns in declaration
   * order.
   */
  @JsonIgnore
  public List<Field> getKeyFields(){
        return this.fields.stream().filter(f-> f != null && f.isKey()).collect(Collectors.toList());
  }

  /**
   * 设置主键
   * @param deleteFields 需要删除的字段
   * @return 是否包含id字段
   */
  public boolean buildKeyAndField(Set<String> deleteFields){
    // Only a column named exactly "id" becomes key and NOT NULL. "model_id" keeps whatever flag it
    // had, and every other column is cleared. For example, id, model_id(key), name gives the key
    // id, model_id. Deletion runs after marking, so a deleted id still returns true, and each call
    // appends another change_time field.
    boolean containsId = false;
    for (Field field : this.fields) {
      if("id".equals(field.getColumn())){
        field.setKey(true);
        field.setNotNull(true);
        containsId = true;
      }else if(!"model_id".equals(field.getColumn())){
        field.setKey(false);
      }
    }

    if(deleteFields != null && !deleteFields.isEmpty()) {
      this.fields.removeIf(f -> deleteFields.contains(f.getColumn()));
    }

    this.fields.add(new Field("change_time", "TIMESTAMP", 32, 0, true, false, "数据变更时间"));
    return containsId;
  }

  public void addField(Field field) {
    this.fields.add(field);
  }

  public void addField(int index, Field field) {
    this.fields.add(index, field);
  }

  /**
   * 生成flink表schema ddl
   * @return 表schema ddl
   */
  public String toFlinkDDL() {
    // The "connector" entry is filtered out because the connector line is written first from
    // type.connector.
    String connConf = config.entrySet().stream()
        .filter(c -> !"connector".equals(c.getKey()))
        .map(conf -> "'" + conf.getKey() + "' = '" +conf.getValue()+ "'")
        .collect(Collectors.joining(",\n"));
    String key = "";
    String keyFields = getKeyFields().stream().map(Field::getColumn).collect(Collectors.joining(","));
    if (!"".equals(keyFields)) {
      key = "PRIMARY KEY (" + keyFields + ") NOT ENFORCED";
    }
    String fieldConfig = String.join(",\n", fieldConf);
    String col = fields.stream().map(Field::toFlinkType).collect(Collectors.joining(",\n"));
    // Empty parts are dropped so no dangling comma is left. With no fieldConf and no key, only the
    // columns remain.
    String cols = Stream.of(col, fieldConfig, key).filter(v -> !"".equals(v)).collect(Collectors.joining(",\n"));
    // When there are no other options, the connector line closes the WITH block without a trailing
    // comma.
    return "CREATE TABLE " + table + "(\n"
        + cols + "\n" + ") " + String.join(",\n", tableConf)+"\n"
        + "WITH (\n"+"'connector' = '"+type.connector+ (StringUtils.isBlank(connConf)?"'\n":"',\n" + connConf + "\n")+")\n";
  }

  /**
   * 生成jdbc创建全量表SQL
   * @return 创建表SQL
   */
  public String toJdbcDDL() {
    String key = "";
    String keyFields = getKeyFields().stream().map(Field::getColumn).collect(Collectors.joining(","));
    if (!"".equals(keyFields)) {
      key = "PRIMARY KEY (" + keyFields + ")";
    }
    // The change_time field is excluded here because it is re-emitted below with its ON UPDATE
    // default.
    String col = fields.stream()
        .filter(f-> !"change_time".equals(f.getColumn()))
        .map(Field::toJdbcType).collect(Collectors.joining(",\n"));
    // A null comment ends the statement with ")" and no semicolon. Otherwise single quotes are
    // doubled, so it's becomes it''s.
    return "CREATE TABLE IF NOT EXISTS " + getEntityTableName() + "(\n"
        + col
        +",\n`insert_time` TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP COMMENT '数据生成时间'"
        +",\n`change_time` TIMESTAMP NOT NULL ON UPDATE CURRENT_TIMESTAMP DEFAULT CURRENT_TIMESTAMP COMMENT '数据变更时间'"
        + ("".equals(key) ? "\n" : ",\n" + key+ "\n")
        + (comment == null ? ")": ") COMMENT '"+comment.replace("'", "''")+"';\n");
  }

  @JsonIgnore
  public String getEntityTableName(){
    // Only JDBC, TIDB and DEFAULT have a table key; any other type, or a missing value, throws.
    String tName = null;
    if(this.type.equals(ConnectorType.JDBC)){
      tName =config.get(JdbcParamEnum.TABLE_NAME.option);
    }else if(this.type.equals(ConnectorType.TIDB)){
      tName =config.get(TidbParamEnum.TIDB_TABLE_NAME.option);
    }else if(this.type.equals(ConnectorType.DEFAULT)){
      tName = config.get(TikvCdcParamEnum.TABLE.option);
    }
    if(tName == null){
      throw new RuntimeException("table not be null.");
    }
    return tName;
  }

  @JsonIgnore
  public String getEntityDB(){
    String db = null;
    if(this.type.equals(ConnectorType.JDBC)){
      String url =config.get(JdbcParamEnum.URL.option);
      String dbFromUrl = url.replaceAll("(^jdbc:mysql://.*?/|\\?.*$)", "");
      if(!dbFromUrl.contains("jdbc") && !"".equals(dbFromUrl)) {
        db =dbFromUrl;
      }
    }else if(this.type.equals(ConnectorType.TIDB)){
      db = config.get(TidbParamEnum.TIDB_DATABASE_NAME.option);
    }else if(this.type.equals(ConnectorType.DEFAULT)){
      db = config.get(TikvCdcParamEnum.DATABASE.option);
    }
    return db;
  }

  @JsonIgnore
  public String getUrl(){
    // Types other than JDBC and TIDB get "", while a missing key under those two gives null;
    // getUser and getPassword follow the same pattern.
    String url = "";
    if(this.type.equals(ConnectorType.JDBC)){
      url =config.get(JdbcParamEnum.URL.option);
    }else if(this.type.equals(ConnectorType.TIDB)){
      url = config.get(TidbParamEnum.URL.option);
    }
    return url;
  }

  @JsonIgnore
  public String getUser(){
    String user = "";
    if(this.type.equals(ConnectorType.JDBC)){
      user =config.get(JdbcParamEnum.USERNAME.option);
    }else if(this.type.equals(ConnectorType.TIDB)){
      user = config.get(TidbParamEnum.USERNAME.option);
    }
    return user;
  }

  @JsonIgnore
  public String getPassword(){
    String password = "";
    if(this.type.equals(ConnectorType.JDBC)){
      password =config.get(JdbcParamEnum.PASSWORD.option);
    }else if(this.type.equals(ConnectorType.TIDB)){
      password = config.get(TidbParamEnum.PASSWORD.option);
    }
    return password;
  }
}

/*
 * Base of every job definition: common identity, schedule, tenant and a string conf map.
 * deserialize reads the jobDescriptorType discriminator and dispatches. CANVAS, ETL and STREAM go
 * to their subclasses' own deserialize methods, while the other known types are bound straight
 * onto their subclass with the shared mapper. Subclasses report the tables they read and write.
 */
package com.zalmevel.dw.platform.bimodel.flow;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Maps;
import com.zalmevel.dw.platform.bimodel.enums.JobSourceType;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.CanvasTopologyDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.CodeSnippetJobDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.EtlCanvasJobDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.IntelligentModelDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.JarProgramJobDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.JdbcSqlJobDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.RuleJobDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.SqlChainJobDescriptor;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.StreamJobDescriptor;
import com.zalmevel.dw.platform.bimodel.util.JacksonUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

@Data
public abstract class JobDescriptor implements Serializable {

  /**
   * Shared by both deserialize overloads, for parsing and for tree binding.
   */
  public static final ObjectMapper mapper = new ObjectMapper();

  public static JobDescriptor deserialize(String json) {
    try {
      // Parse failures surface as an unchecked RuntimeException wrapping the Jackson error.
      return deserialize(mapper.readTree(json));
    } catch (JsonProcessingException e) {
      throw new RuntimeException(e);
    }
  }

  public static JobDescriptor deserialize(JsonNode jsonNode) {
    try {
      // A missing discriminator fails immediately. The value is matched case-sensitively after
      // asText, so "sql" is rejected as an unknown type.
      if (!jsonNode.has("jobDescriptorType")) {
        throw new RuntimeException("模型解析失败,jobDescriptorType类型为空");
      }
      String type = jsonNode.get("jobDescriptorType").asText();
      switch (type) {
        case "CANVAS":
          return CanvasTopologyDescriptor.deserialize(jsonNode);
        case "SQL":
          return mapper.treeToValue(jsonNode, SqlChainJobDescriptor.class);
        case "JAR":
          return mapper.treeToValue(jsonNode, JarProgramJobDescriptor.class);
        case "CODE":
          return mapper.treeToValue(jsonNode, CodeSnippetJobDescriptor.class);
        case "ETL":
          return EtlCanvasJobDescriptor.deserialize(jsonNode);
        case "JDBC":
          return mapper.treeToValue(jsonNode, JdbcSqlJobDescriptor.class);
        case "SMART":
          return mapper.treeToValue(jsonNode, IntelligentModelDescriptor.class);
        case "RULE":
          return mapper.treeToValue(jsonNode, RuleJobDescriptor.class);
        case "STREAM":
          return StreamJobDescriptor.deserialize(jsonNode);
        default:
          throw new IllegalArgumentException("未知的模型类型: " + type);
      }
    } catch (JsonProcessingException e) {
      throw new RuntimeException(e);
    }
  }


  private String jobDescriptorType;

  private Long id;

  private String jobName;

  private JobSourceType sourceType;

  private Long scheduleId;

  private Map<String, String> conf = Maps.newHashMap();

  private String tenantKey;

  private String comment;


  @JsonIgnore
  public Map<String, String> getUserOptions() {
    // Copies only keys beginning with "option": "option.x" is kept and "parallelism" is not. The
    // result is a fresh map, so edits do not reach conf.
    HashMap<String, String> params = Maps.newHashMap();
    conf.forEach((k, v) -> {
      if (k.startsWith("option")) {
        params.put(k, v);
      }
    });
    return params;
  }

  @JsonIgnore
  public String getOption(String key, String defaultValue) {
    // The default applies only to absent keys; a key mapped to null returns null.
    return conf.getOrDefault(key, defaultValue);
  }

  /**
   * Falls back from jobName to comment to a fixed label, treating blank values as absent.
   */
  public String genJobName() {
    if (StringUtils.isNotBlank(jobName)) {
      return jobName;
    }

    if (StringUtils.isNotBlank(comment)) {
      return comment;
    }

    return "Big DATA JOB";
  }

  public String toJson() {
    return JacksonUtil.serialize(this);
  }

  public static JobDescriptor fromJson(String json) {
    // Goes through JacksonUtil with the abstract base type rather than through the
    // jobDescriptorType switch in deserialize.
    return JacksonUtil.deserialize(json, JobDescriptor.class);
  }

  /**
   * Excluded from JSON via JsonIgnore; each subclass derives these lists from its own content.
   */
  @JsonIgnore
  public abstract List<String> getSourceTables();

  @JsonIgnore
  public abstract List<String> getSinkTables();

}

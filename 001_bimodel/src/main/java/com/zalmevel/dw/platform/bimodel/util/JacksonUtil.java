/*
 * Wraps one shared Jackson ObjectMapper that turns objects into JSON and back. Writing logs the
 * error and returns null on failure, while both read methods rethrow the Jackson error as an
 * unchecked RuntimeException, so callers must handle the two directions differently. Any
 * JobDescriptor met while reading, such as the job field of ModelMetaInfo, is routed through
 * JobDescriptor.deserialize.
 */
package com.zalmevel.dw.platform.bimodel.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.zalmevel.dw.platform.bimodel.flow.JobDescriptor;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Json 工具类
 */
public class JacksonUtil {

    private static final Logger logger = LoggerFactory.getLogger(JacksonUtil.class);

    /**
     * Shared mapper; it skips properties a class cannot take, such as derived getters written out,
     * and reads the abstract JobDescriptor through JobDescriptor.deserialize, which picks the
     * descriptor by its jobDescriptorType.
     */
    private static final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).registerModule(
            new SimpleModule().addDeserializer(JobDescriptor.class, new JsonDeserializer<JobDescriptor>() {
                @Override
                public JobDescriptor deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
                    // The descriptor's JSON is buffered as a tree so its type can be inspected
                    // before any fields are bound.
                    return JobDescriptor.deserialize(p.<JsonNode>readValueAsTree());
                }
            }));

    /**
     * Returns null when the object cannot be written; the failure is logged.
     */
    public static String serialize(Object obj) {
        try {
            return mapper.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            logger.error("序列化失败", e);
            // Callers must check for null, since no exception reaches them.
            return null;
        }
    }

    /**
     * Example: deserialize(json, ModelMetaInfo.class) also reads the nested job through the
     * registered reader; malformed JSON surfaces as a RuntimeException.
     */
    public static <T> T deserialize(String json, Class<T> clazz) {
        try {
            return mapper.readValue(json, clazz);
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * For generic targets such as List<ModelMetaInfo>, where a Class cannot carry the element
     * type; failures are rethrown the same way.
     */
    public static <T> T deserialize(String json, TypeReference<T> type) {
        try {
            return mapper.readValue(json, type);
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }
}

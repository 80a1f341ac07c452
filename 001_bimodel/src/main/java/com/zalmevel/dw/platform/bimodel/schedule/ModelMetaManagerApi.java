package com.zalmevel.dw.platform.bimodel.schedule;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Maps;
import com.zalmevel.dw.platform.bimodel.been.Entry;
import com.zalmevel.dw.platform.bimodel.been.ModelQueryDto;
import com.zalmevel.dw.platform.bimodel.been.PlatformResponseResult;
import com.zalmevel.dw.platform.bimodel.been.PreviewResult;
import com.zalmevel.dw.platform.bimodel.been.meta.ModelMetaInfo;
import com.zalmevel.dw.platform.bimodel.etl.been.UploadFileInfo;
import com.zalmevel.dw.platform.bimodel.etl.metrics.NodeAccMetricItems;
import com.zalmevel.dw.platform.bimodel.flow.Field;
import com.zalmevel.dw.platform.bimodel.run.ExecStatus;
import com.zalmevel.dw.platform.bimodel.util.JacksonUtil;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 模型元api调用
 */
@Service
public class ModelMetaManagerApi {
    @Value("${dw.job.manage.api.domain}")
    public String domain;

    private static final Logger logger = LoggerFactory.getLogger(ModelMetaManagerApi.class);

    /**
     * Jackson needs a TypeReference subclass to keep the generic parameter of
     * PlatformResponseResult, which is erased at runtime. These constants are built once and
     * reused by every call that expects that payload type.
     */
    private static final TypeReference<PlatformResponseResult<Long>> LONG_TYPE_REF =
            new TypeReference<PlatformResponseResult<Long>>() {
            };
    private static final TypeReference<PlatformResponseResult<String>> STRING_TYPE_REF =
            new TypeReference<PlatformResponseResult<String>>() {
            };
    private static final TypeReference<PlatformResponseResult<Boolean>> BOOLEAN_TYPE_REF =
            new TypeReference<PlatformResponseResult<Boolean>>() {
            };
    private static final TypeReference<PlatformResponseResult<ExecStatus>> STATE_TYPE_REF =
            new TypeReference<PlatformResponseResult<ExecStatus>>() {
            };
    private static final TypeReference<PlatformResponseResult<Map<Long, NodeAccMetricItems>>> STATUS_TYPE_REF =
            new TypeReference<PlatformResponseResult<Map<Long, NodeAccMetricItems>>>() {
            };
    private static final TypeReference<PlatformResponseResult<List<Field>>> FIELD_TYPE_REF =
            new TypeReference<PlatformResponseResult<List<Field>>>() {
            };
    private static final TypeReference<PlatformResponseResult<ModelMetaInfo>> META_TYPE_REF =
            new TypeReference<PlatformResponseResult<ModelMetaInfo>>() {
            };
    private static final TypeReference<PlatformResponseResult<UploadFileInfo>> UPLOAD_TYPE_REF =
            new TypeReference<PlatformResponseResult<UploadFileInfo>>() {
            };
    private static final TypeReference<PlatformResponseResult<PreviewResult>> PREVIEW_TYPE_REF =
            new TypeReference<PlatformResponseResult<PreviewResult>>() {
            };

    // 从哪一行开始：数字
    private Pattern START_P = Pattern.compile("^\\d+");

    /**
     * Unlike most methods here, this one catches nothing: a failure in the HTTP call or in
     * deserialization reaches the caller, and only a blank reply becomes a failed result.
     */
    @Deprecated
    public PlatformResponseResult<Boolean> configEnvironment() throws Exception {
        PlatformResponseResult<Boolean> res = new PlatformResponseResult<Boolean>();
        String url = "http://" + domain + ModelManagerHttpUrl.env.url;
        // An empty LinkedHashMap is the request object, so the call carries no parameters.
        Map<String, Object> contentMap = Maps.newLinkedHashMap();
        String response = ModelManagerHttpUrl.getHttpRequestResult(url, contentMap);
        logger.info("请求 url: {}, 返回: {}", url, response);
        // A blank or null reply cannot be deserialized, so it becomes a failed result instead. A
        // non-blank reply replaces the locally built result entirely.
        if (StringUtils.isNotBlank(response)) {
            res = JacksonUtil.deserialize(response, BOOLEAN_TYPE_REF);
        } else {
            res.fail("request return null.");
        }
        // Logged at warn level on every call, success or failure, with the whole serialized
        // result.
        logger.warn("访问结果: {}", JacksonUtil.serialize(res));
        return res;
    }

    /**
     * 模型删除
     */
    @Deprecated
    public PlatformResponseResult<Boolean> removeModel(Long id) {
        PlatformResponseResult<Boolean> res = new PlatformResponseResult<>();
        // The id is concatenated as it is, so a null id yields "?id=null" in the URL.
        String url = "http://" + domain + ModelManagerHttpUrl.remove.url + "/?id=" + id;
        try {
            String response = ModelManagerHttpUrl.getHttpRequestResult(url, null);
            logger.info("请求 url: {}, 返回: {}", url, response);
            if (StringUtils.isNotBlank(response)) {
                res = JacksonUtil.deserialize(response, BOOLEAN_TYPE_REF);
            } else {
                res.fail("request return null.");
            }
        } catch (Exception e) {
            // res is reassigned from fail's return value, so the method returns whatever fail
            // hands back.
            res = res.fail(e.getMessage());
            logger.error("删除模型时出现异常.", e);
        }
        logger.warn("访问结果: {}", JacksonUtil.serialize(res));
        return res;
    }

    /**
     * 模型添加
     */
    @Deprecated
    public PlatformResponseResult<Boolean> addModel(ModelMetaInfo meta) {
        PlatformResponseResult<Boolean> res = new PlatformResponseResult<>();
        String url = "http://" + domain + ModelManagerHttpUrl.add.url;
        try {
            // The ModelMetaInfo itself is the request object; nothing goes in the query string.
            String response = ModelManagerHttpUrl.getHttpRequestResult(url, meta);
            logger.info("请求 url: {}, 返回: {}", url, response);
            if (StringUtils.isNotBlank(response)) {
                res = JacksonUtil.deserialize(response, BOOLEAN_TYPE_REF);
            } else {
                res.fail("request return null.");
            }
        } catch (Exception e) {
            res = res.fail(e.getMessage());
            logger.error("添加模型时出现异常.", e);
        }
        logger.warn("访问结果: {}", JacksonUtil.serialize(res));
        return res;
    }

    /**
     * 解析模型返回
     */
    public PlatformResponseResult<Boolean> parseModel(ModelMetaInfo meta) {
        PlatformResponseResult<Boolean> res = new PlatformResponseResult<>();
        // Unlike validateModel, a blank reply has no else branch here, so the freshly constructed
        // result is returned without any fail call.
        String url = "http://" + domain + ModelManagerHttpUrl.parse.url;
        try {
            String response = ModelManagerHttpUrl.getHttpRequestResult(url, meta);
            logger.info("请求 url: {}, 返回: {}", url, response);
            if (StringUtils.isNotBlank(response)) {
                res = JacksonUtil.deserialize(response, BOOLEAN_TYPE_REF);
            }
        } catch (Exception e) {
            res = res.fail(e.getMessage());
            logger.error("解析模型时出现异常.", e);
        }
        // meta is dereferenced here, outside the try block. A null meta therefore throws
        // NullPointerException to the caller instead of becoming a failed result.
        logger.warn("调度 scheduleId={}, 访问结果: {}", meta.getScheduleId(), JacksonUtil.serialize(res));
        return res;
    }

    /**
     * 模型校验
     */
    public PlatformResponseResult<Boolean> validateModel(ModelMetaInfo meta) {
        PlatformResponseResult<Boolean> res = new PlatformResponseResult<>();
        String url = "http://" + domain + ModelManagerHttpUrl.validate.url;
        try {
            String response = ModelManagerHttpUrl.getHttpRequestResult(url, meta);
            logger.info("请求 url: {}, 返回: {}", url, response);
            if (StringUtils.isNotBlank(response)) {
                res = JacksonUtil.deserialize(response, BOOLEAN_TYPE_REF);
            } else {
                res.fail("request return null.");
            }
        } catch (Exception e) {
            // fail's return value is not reassigned here, so the method returns the same object
            // that fail was called on.
            res.fail(e.getMessage());
            logger.error("校验模型时出现异常.", e);
        }
        logger.warn("调度 scheduleId={}, 访问结果: {}", meta.getScheduleId(), JacksonUtil.serialize(res));
        return res;
    }

    /**
     * 模型查询
     */
    @Deprecated
    public PlatformResponseResult<ModelMetaInfo> queryModel(Long id) {
        // Passes a null version on to the two-argument form.
        return queryModel(id, null);
    }

    @Deprecated
    public PlatformResponseResult<ModelMetaInfo> queryModel(Long id, Integer version) {
        PlatformResponseResult<ModelMetaInfo> res = new PlatformResponseResult<ModelMetaInfo>();
        String url = "http://" + domain + ModelManagerHttpUrl.query.url;
        try {
            // id and version travel together in an Entry as the request object, not as URL query
            // parameters.
            Entry<Long, Integer> contentMap = new Entry<>(id, version);
            String response = ModelManagerHttpUrl.getHttpRequestResult(url, contentMap);
            logger.info("请求 url: {}, 返回: {}", url, response);
            if (StringUtils.isNotBlank(response)) {
                res = JacksonUtil.deserialize(response, META_TYPE_REF);
            } else {
                res.fail("request return null.");
            }
        } catch (Exception e) {
            res = res.fail(e.getMessage());
            logger.error("查询模型时出现异常，模型id={}, version={}.", id, version, e);
        }
        logger.warn("访问结果: {}", JacksonUtil.serialize(res));
        return res;
    }

    /**
     * 获取模型字段
     */
    public PlatformResponseResult<List<Field>> getCurrentFields(ModelMetaInfo meta, Long nodeId) {
        PlatformResponseResult<List<Field>> res = new PlatformResponseResult<>();
        // The node id goes in the query string and the model metadata goes as the request object.
        // A null nodeId yields "?node=null".
        String url = "http://" + domain + ModelManagerHttpUrl.fields.url + "?node=" + nodeId;
        try {
            String response = ModelManagerHttpUrl.getHttpRequestResult(url, meta);
            logger.info("请求 url: {}, 返回: {}", url, response);
            if (StringUtils.isNotBlank(response)) {
                res = JacksonUtil.deserialize(response, FIELD_TYPE_REF);
            } else {
                res.fail("request return null.");
            }
        } catch (Exception e) {
            res = res.fail(e.getMessage());
            // Building this log message calls meta.getJob().genJobName(), so a meta without a job
            // throws from inside the catch block and the exception leaves the method.
            logger.error("预览模型时内部出现异常，job name={}.", meta.getJob().genJobName(), e);
        }
        logger.warn("调度 scheduleId={}, 访问结果: {}", meta.getScheduleId(), JacksonUtil.serialize(res));
        return res;
    }

    /**
     * 模型预览
     */
    @Deprecated
    public PlatformResponseResult<PreviewResult> previewModel(Long id, Integer version) {
        PlatformResponseResult<PreviewResult> res = new PlatformResponseResult<PreviewResult>();
        String url = "http://" + domain + ModelManagerHttpUrl.preview.url;
        try {
            Entry<Long, Integer> contentMap = new Entry<>(id, version);
            String response = ModelManagerHttpUrl.getHttpRequestResult(url, contentMap);
            logger.info("请求 url: {}, 返回: {}", url, response);
            if (StringUtils.isNotBlank(response)) {
                res = JacksonUtil.deserialize(response, PREVIEW_TYPE_REF);
            } else {
                res.fail("request return null.");
            }
        } catch (Exception e) {
            res.fail(e.getMessage());
            logger.error("预览模型时内部出现异常，模型id={}.", id, e);
        }
        logger.warn("访问结果: {}", JacksonUtil.serialize(res));
        return res;
    }

    /**
     * Previews with node -1 and a row limit of 100, so the URL ends in "?node=-1&limit=100".
     */
    public PlatformResponseResult<PreviewResult> previewModel(ModelMetaInfo meta) {
        return previewModel(meta, -1L, 100);
    }

    /**
     * Uses the same limit of 100 as the single-argument form, but with the caller's node.
     */
    public PlatformResponseResult<PreviewResult> previewModel(ModelMetaInfo meta, Long node) {
        return previewModel(meta, node, 100);
    }

    /**
     * 模型预览
     */
    public PlatformResponseResult<PreviewResult> previewModel(ModelMetaInfo meta, Long node, Integer limit) {
        PlatformResponseResult<PreviewResult> res = new PlatformResponseResult<PreviewResult>();
        // node and limit are concatenated without checks: node 7 and limit 20 give the endpoint
        // path plus "?node=7&limit=20".
        String url = "http://" + domain + ModelManagerHttpUrl.preview.url + "?node=" + node + "&limit=" + limit;
        try {
            String response = ModelManagerHttpUrl.getHttpRequestResult(url, meta);
            logger.info("请求 url: {}, 返回: {}", url, response);
            if (StringUtils.isNotBlank(response)) {
                res = JacksonUtil.deserialize(response, PREVIEW_TYPE_REF);
            } else {
                res.fail("request return null.");
            }
        } catch (Exception e) {
            // e.toString() is used rather than getMessage(), so the failure text includes the
            // exception class name and is present even when the exception has no message.
            res = res.fail(e.toString());
            logger.error("预览模型时内部出现异常，job name={}.", meta.getJob().genJobName(), e);
        }
        logger.warn("调度 scheduleId={}, 访问结果: {}", meta.getScheduleId(), JacksonUtil.serialize(res));
        return res;
    }

    @Deprecated
    public PlatformResponseResult<Long> applyModel(Long id) {
        // Only the model id is set; version and sink ids keep whatever defaults ModelQueryDto
        // gives them.
        ModelQueryDto modelQueryDto = new ModelQueryDto();
        modelQueryDto.setModelId(id);
        return applyModel(modelQueryDto);
    }

    @Deprecated
    public PlatformResponseResult<Long> applyModel(Long id, Integer version) {
        ModelQueryDto modelQueryDto = new ModelQueryDto();
        modelQueryDto.setModelId(id);
        modelQueryDto.setVersion(version);
        return applyModel(modelQueryDto);
    }

    /**
     * 指定输出节点应用模型
     */
    @Deprecated
    public PlatformResponseResult<Long> applyModel(Long id, List<Long> sinks) {
        // Passes the given sink node ids along with the model id; version is not set.
        ModelQueryDto modelQueryDto = new ModelQueryDto();
        modelQueryDto.setModelId(id);
        modelQueryDto.setSinkIds(sinks);
        return applyModel(modelQueryDto);
    }

    @Deprecated
    public PlatformResponseResult<Long> applyModel(ModelQueryDto query) {
        // Every applyModel overload ends here. The ModelQueryDto is sent as the request object and
        // the reply's data is read as a Long.
        PlatformResponseResult<Long> res = new PlatformResponseResult<Long>();
        String url = "http://" + domain + ModelManagerHttpUrl.apply.url;
        try {
            String response = ModelManagerHttpUrl.getHttpRequestResult(url, query);
            logger.info("请求 url: {}, 返回: {}", url, response);
            if (StringUtils.isNotBlank(response)) {
                res = JacksonUtil.deserialize(response, LONG_TYPE_REF);
            } else {
                res.fail("request return null.");
            }
        } catch (Exception e) {
            res = res.fail(e.getMessage());
            logger.error("应用指定版本的模型时出现异常，模型id={}, version={}.",
                    query.getModelId(), query.getVersion(), e);
        }
        logger.warn("访问结果: {}", JacksonUtil.serialize(res));
        return res;
    }

    /**
     * 运行模型 返回job id
     */
    public PlatformResponseResult<Long> runModel(ModelMetaInfo meta) {
        PlatformResponseResult<Long> res = new PlatformResponseResult<Long>();
        String url = "http://" + domain + ModelManagerHttpUrl.run.url;
        try {
            String response = ModelManagerHttpUrl.getHttpRequestResult(url, meta);
            logger.info("请求 url: {}, 返回: {}", url, response);
            if (StringUtils.isNotBlank(response)) {
                // The reply's data is read as a Long, which the method's own documentation names
                // as the job id.
                res = JacksonUtil.deserialize(response, LONG_TYPE_REF);
            } else {
                res.fail("request return null.");
            }
        } catch (Exception e) {
            res = res.fail(e.getMessage());
            logger.error("运行模型时内部出现异常，job name={}.", meta.getJob().genJobName(), e);
        }
        logger.warn("调度 scheduleId={}, 访问结果: {}", meta.getScheduleId(), JacksonUtil.serialize(res));
        return res;
    }

    /**
     * 停止运行的模型
     */
    public PlatformResponseResult<Boolean> killModel(Long scheduleId) {
        PlatformResponseResult<Boolean> res = new PlatformResponseResult<Boolean>();
        // Checked before the URL is built, so a null id fails at once without a network call
        // instead of sending "scheduleId=null".
        if (scheduleId == null) {
            res.fail("scheduleId is null.");
            return res;
        }
        String url = "http://" + domain + ModelManagerHttpUrl.kill.url + "?scheduleId=" + scheduleId;
        try {
            String response = ModelManagerHttpUrl.getHttpRequestResult(url, null);
            logger.info("请求 url: {}, 返回: {}", url, response);
            if (StringUtils.isNotBlank(response)) {
                res = JacksonUtil.deserialize(response, BOOLEAN_TYPE_REF);
            } else {
                // Data is set to false on this failure path and in the catch block. The chain
                // works because fail returns an object that accepts setData.
                res.fail("request return null.").setData(false);
            }
        } catch (Exception e) {
            res.fail(e.getMessage()).setData(false);
            logger.error("停止运行的模型时出现异常，模型调度id={}.", scheduleId, e);
        }
        logger.warn("调度 scheduleId={}, 访问结果: {}", scheduleId, JacksonUtil.serialize(res));
        return res;
    }

    /**
     * 文件分段上传
     * @param token    上传的 topic
     * @param contents 文件内容，以数字开头
     */
    public PlatformResponseResult<Boolean> receiver(String token, String contents) {
        // contents must begin with a run of digits, which becomes the start value sent with the
        // chunk. A null contents throws NullPointerException here.
        Matcher matcher = START_P.matcher(contents);
        if (matcher.find()) {
            // The ^ anchor with find takes only the leading digits, so "120\nrow" gives start 120.
            // A digit run too long for a long makes parseLong throw NumberFormatException.
            long start = Long.parseLong(matcher.group());
            // Makes sure the chunk ends with a newline: "120\na,b" is sent as "120\na,b\n", and a
            // chunk that already ends in "\n" is left as is. The numeric prefix stays part of the
            // body that is sent.
            if (!contents.endsWith("\n")) {
                contents += "\n";
            }
            return receiver(token, start, contents.getBytes(StandardCharsets.UTF_8));
        }
        // Contents without a leading number throw here instead of returning a failed result,
        // unlike the other methods of this class.
        throw new RuntimeException("上传的数据不是以数字id开头");
    }

    /**
     * 文件分段上传
     */
    public PlatformResponseResult<Boolean> receiver(String token, Long start, byte[] contents) {
        PlatformResponseResult<Boolean> res = new PlatformResponseResult<Boolean>();
        StringBuffer url = new StringBuffer();
        url.append("http://").append(domain).append(ModelManagerHttpUrl.receiver.url);
        // token and start are appended without URL encoding, so characters such as & or spaces in
        // the token would change the query string.
        url.append("?topic=").append(token).append("&start=").append(start);
        try {
            // The raw byte array is the request object here, not a bean.
            String response = ModelManagerHttpUrl.getHttpRequestResult(url.toString(), contents);
            logger.info("请求 url: {}, 返回: {}", url, response);
            if (StringUtils.isNotBlank(response)) {
                res = JacksonUtil.deserialize(response, BOOLEAN_TYPE_REF);
            }
        } catch (Exception e) {
            // An exception becomes a failed result whose text puts a fixed message and a newline
            // before the exception message. Unlike most methods here, nothing is logged at error
            // level, and a blank reply is not marked as failed.
            res = res.fail("receiver 文件上传时出现异常.\n" + e.getMessage());
        }
        logger.warn("访问结果: {}", JacksonUtil.serialize(res));
        return res;
    }

    /**
     * 文件上传
     */
    public PlatformResponseResult<UploadFileInfo> upload(boolean append, String suffix, byte[] contents) {
        PlatformResponseResult<UploadFileInfo> res = new PlatformResponseResult<UploadFileInfo>();
        StringBuffer url = new StringBuffer();
        url.append("http://").append(domain).append(ModelManagerHttpUrl.data.url);
        // append is written as "true" or "false", and suffix is appended without encoding, so a
        // null suffix gives "&suffix=null".
        url.append("?append=").append(append).append("&suffix=").append(suffix);
        try {
            String response = ModelManagerHttpUrl.getHttpRequestResult(url.toString(), contents);
            logger.info("请求 url: {}, 返回: {}", url, response);
            if (StringUtils.isNotBlank(response)) {
                res = JacksonUtil.deserialize(response, UPLOAD_TYPE_REF);
            }
        } catch (Exception e) {
            // Follows the same pattern as receiver: the failure text gets a prefix, and a blank
            // reply leaves the fresh result unmarked.
            res = res.fail("文件上传时出现异常.\n" + e.getMessage());
        }
        logger.warn("上传文件，访问结果: {}", JacksonUtil.serialize(res));
        return res;
    }

    /**
     * 添加调度
     */
    @Deprecated
    public PlatformResponseResult<Boolean> addDispatcher(Long modelId) {
        PlatformResponseResult<Boolean> res = new PlatformResponseResult<Boolean>();
        // Only the model id is passed, in the query string, with a null request object.
        String url = "http://" + domain + ModelManagerHttpUrl.dispatch.url + "?model=" + modelId;
        try {
            String response = ModelManagerHttpUrl.getHttpRequestResult(url, null);
            logger.info("请求 url: {}, 返回: {}", url, response);
            if (StringUtils.isNotBlank(response)) {
                res = JacksonUtil.deserialize(response, BOOLEAN_TYPE_REF);
            } else {
                res.fail("request return null.");
            }
        } catch (Exception e) {
            res = res.fail(e.getMessage());
            logger.error("应用指定模型的调度时出现异常，模型id={}.", modelId, e);
        }
        logger.warn("访问结果: {}", JacksonUtil.serialize(res));
        return res;
    }

    @Deprecated
    public PlatformResponseResult<Boolean> resumeModel(Long id) {
        PlatformResponseResult<Boolean> res = new PlatformResponseResult<Boolean>();
        String url = "http://" + domain + ModelManagerHttpUrl.resume.url;
        try {
            Map<String, Object> contentMap = Maps.newLinkedHashMap();
            // A null id is left out of the map rather than stored as a null entry, so the body is
            // then an empty map.
            if (id != null) {
                contentMap.put("id", id);
            }
            String response = ModelManagerHttpUrl.getHttpRequestResult(url, contentMap);
            logger.info("请求 url: {}, 返回: {}", url, response);
            if (StringUtils.isNotBlank(response)) {
                res = JacksonUtil.deserialize(response, BOOLEAN_TYPE_REF);
            } else {
                res.fail("request return null.");
            }
        } catch (Exception e) {
            res = res.fail(e.getMessage());
            logger.error("重启模型时出现异常，模型id={}.", id, e);
        }
        logger.warn("访问结果: {}", JacksonUtil.serialize(res));
        return res;
    }

    /**
     * 到调度查看
     */
    @Deprecated
    public PlatformResponseResult<ExecStatus> queryModelState(Long id) {
        PlatformResponseResult<ExecStatus> res = new PlatformResponseResult<ExecStatus>();
        // The id goes in the query string, while an empty map is still passed as the request
        // object.
        String url = "http://" + domain + ModelManagerHttpUrl.state.url + "?id=" + id;
        try {
            Map<String, Object> contentMap = Maps.newLinkedHashMap();
            String response = ModelManagerHttpUrl.getHttpRequestResult(url, contentMap);
            logger.info("请求 url: {}, 返回: {}", url, response);
            if (StringUtils.isNotBlank(response)) {
                res = JacksonUtil.deserialize(response, STATE_TYPE_REF);
            } else {
                res.fail("request return null.");
            }
        } catch (Exception e) {
            res = res.fail(e.getMessage());
            logger.error("查询模型状态时出现异常，模型id={}.", id, e);
        }
        logger.warn("访问结果: {}", JacksonUtil.serialize(res));
        return res;
    }

    /**
     * 到调度查看
     */
    @Deprecated
    public PlatformResponseResult<Map<Long, NodeAccMetricItems>> queryModelStatState(Long id, Long scheduleId) {
        PlatformResponseResult<Map<Long, NodeAccMetricItems>> res = new PlatformResponseResult<Map<Long, NodeAccMetricItems>>();
        // Both ids are concatenated into the query. The reply's data is read as a map from Long
        // keys to NodeAccMetricItems values.
        String url = "http://" + domain + ModelManagerHttpUrl.status.url + "?id=" + id + "&scheduleId=" + scheduleId;
        try {
            Map<String, Object> contentMap = Maps.newLinkedHashMap();
            String response = ModelManagerHttpUrl.getHttpRequestResult(url, contentMap);
            logger.info("请求 url: {}, 返回: {}", url, response);
            if (StringUtils.isNotBlank(response)) {
                res = JacksonUtil.deserialize(response, STATUS_TYPE_REF);
            } else {
                res.fail("request return null.");
            }
        } catch (Exception e) {
            res = res.fail(e.getMessage());
            logger.error("查询模型状态时出现异常，模型id={}.", scheduleId, e);
        }
        logger.warn("访问结果: {}", JacksonUtil.serialize(res));
        return res;
    }

    /**
     * Like configEnvironment, this lets any exception from the HTTP call or from deserialization
     * reach the caller. The reply's data is read as a String.
     */
    @Deprecated
    public PlatformResponseResult<String> launchSessionCluster() throws Exception {
        PlatformResponseResult<String> res = new PlatformResponseResult<>();
        String url = "http://" + domain + ModelManagerHttpUrl.deploy.url;
        Map<String, Object> contentMap = Maps.newLinkedHashMap();
        String response = ModelManagerHttpUrl.getHttpRequestResult(url, contentMap);
        logger.info("请求 url: {}, 返回: {}", url, response);
        if (StringUtils.isNotBlank(response)) {
            res = JacksonUtil.deserialize(response, STRING_TYPE_REF);
        } else {
            res.fail("request return null.");
        }
        logger.warn("访问结果: {}", JacksonUtil.serialize(res));
        return res;
    }

}

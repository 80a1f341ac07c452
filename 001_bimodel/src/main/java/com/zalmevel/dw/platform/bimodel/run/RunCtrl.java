package com.zalmevel.dw.platform.bimodel.run;

import com.zalmevel.dw.platform.bimodel.been.PreviewResponseRow;
import com.zalmevel.dw.platform.bimodel.been.PreviewResult;
import com.zalmevel.dw.platform.bimodel.been.meta.ModelMetaInfo;
import com.zalmevel.dw.platform.bimodel.enums.EngineType;
import com.zalmevel.dw.platform.bimodel.etl.metrics.NodeAccMetricItems;
import com.zalmevel.dw.platform.bimodel.flow.Field;
import com.zalmevel.dw.platform.bimodel.stream.been.StreamField;

import java.util.List;
import java.util.Map;

/**
 * <p>节点执行器，提供对节点进行kill,run,statelog的抽象</p>
 *
 * <ul>
 *     <li>Runner本身是计算引擎实例的代理</li>
 * </ul>
 *
 *
 */
public interface RunCtrl {

    /**
     * Tells which compute engine this controller fronts; every other method acts on that engine
     * instance.
     */
    EngineType getEngineType();

    /**
     * 初始化
     */
    void init();

    /**
     * 运行
     *
     * @param modelMetaInfo
     */
    void run(ModelMetaInfo modelMetaInfo) throws Exception;

    /**
     * 按节点顺序运行
     *
     * @param metaInfo
     * @param reRuns 重跑节点
     */
    void run(ModelMetaInfo metaInfo, List<Long> reRuns) throws Exception;

    /**
     * kill
     */
    boolean kill(Long taskId) throws Exception;

    /**
     * @param modelId 模型id
     * @return null or execId
     * @throws Exception
     */
    String killModel(Long modelId) throws Exception;

    /**
     * 查看状态
     *
     * @return
     * @param scheduleId 调度Id
     */
    ExecStatus getRunState(Long scheduleId);

    /**
     * 获取运行时实时的统计数据
     *
     * @param modelMetaInfo
     * @return
     */
    Map<Long, NodeAccMetricItems> getRunStatState(ModelMetaInfo modelMetaInfo);

    /**
     * 节点预览
     *
     * @param metaInfo
     * @param uniqHash
     */
    PreviewResult previewModel(ModelMetaInfo metaInfo, Long uniqHash, Integer limit) throws Exception;

    /**
     * 节点预览
     *
     * @param metaInfo
     * @param uniqHash
     */
    List<PreviewResponseRow> preview(ModelMetaInfo metaInfo, Long uniqHash, Integer limit) throws Exception;

    /**
     * 获取现有节点字段类型
     *
     * @param metaInfo
     * @param uniqHash
     * @return
     * @throws Exception
     */
    List<Field> getCurrentNodeFields(ModelMetaInfo metaInfo, Long uniqHash) throws Exception;

    /**
     * 获取current节点流输出字段
     * @param modelMetaInfo
     * @param uniqHash
     * @return
     * @throws Exception
     */
    List<StreamField> getStreamCurrentNodeFields(ModelMetaInfo modelMetaInfo, Long uniqHash) throws Exception;

    /**
     * 对模型做校验
     *
     * @param metaInfo
     * @return
     */
    boolean validate(ModelMetaInfo metaInfo) throws Exception;
}

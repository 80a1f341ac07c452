/*
 * Contract for an engine that runs one model's metadata, names its EngineType as its registry key,
 * and receives task state changes.
 */
package com.zalmevel.dw.platform.bimodel.run.exec;

import com.zalmevel.dw.platform.bimodel.been.meta.ModelMetaInfo;
import com.zalmevel.dw.platform.bimodel.enums.EngineType;
import com.zalmevel.dw.platform.bimodel.run.TaskVertex;

public interface ModelExecEngine {

    public EngineType getEngineType();

    public void exec(ModelMetaInfo meta) throws Exception;

    public boolean statePush(TaskVertex task);

}

/*
 * Engine registered under EngineType.TEST whose exec fails at random and whose statePush discards
 * the task and returns false.
 */
package com.zalmevel.dw.platform.bimodel.run.exec;

import com.zalmevel.dw.platform.bimodel.been.meta.ModelMetaInfo;
import com.zalmevel.dw.platform.bimodel.enums.EngineType;
import com.zalmevel.dw.platform.bimodel.run.TaskVertex;

import java.util.Random;

public class TestModelExecEngine implements ModelExecEngine {
    @Override
    public EngineType getEngineType() {
        return EngineType.TEST;
    }

    @Override
    public void exec(ModelMetaInfo meta) throws InterruptedException {
        Random random = new Random();
        // nextInt(5) yields 0 to 4, so about one call in five throws a RuntimeException, which the
        // caller counts as a failed run.
        if (random.nextInt(5) == 0) throw new RuntimeException("哈哈哈，日本花姑娘……的干活，小的们，给俺上上上上……");
    }

    @Override
    public boolean statePush(TaskVertex task) {
        return false;
    }
}

/*
 * Job that runs a program package, given as a jar path, its main class and an argument list. It is
 * typed JAR, and both table getters return fresh empty lists.
 */
package com.zalmevel.dw.platform.bimodel.flow.descriptor;

import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.flow.JobDescriptor;
import lombok.Data;

import java.util.List;

/**
 * 程序包任务
 */
@Data
public class JarProgramJobDescriptor extends JobDescriptor {

    private String jarPath;
    private String mainClass;
    private List<String> args;

    public JarProgramJobDescriptor() {
        setJobDescriptorType("JAR");
    }

    @Override
    public List<String> getSourceTables() {
        return Lists.newArrayList();
    }

    @Override
    public List<String> getSinkTables() {
        return Lists.newArrayList();
    }
}

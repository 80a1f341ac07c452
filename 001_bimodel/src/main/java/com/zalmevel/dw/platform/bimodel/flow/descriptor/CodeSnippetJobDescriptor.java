/*
 * Job typed CODE that holds snippet text and its CodeSnippetType. Both table getters return fresh
 * empty lists, so no source or sink tables are reported, whatever the code contains.
 */
package com.zalmevel.dw.platform.bimodel.flow.descriptor;

import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.enums.CodeSnippetType;
import com.zalmevel.dw.platform.bimodel.flow.JobDescriptor;
import lombok.Data;

import java.util.List;

/**
 * 代码段任务
 */
@Data
public class CodeSnippetJobDescriptor extends JobDescriptor {

    private CodeSnippetType codeType;
    private String code;

    public CodeSnippetJobDescriptor() {
        setJobDescriptorType("CODE");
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

package com.zalmevel.dw.platform.bimodel.util;

/**
 * 工具类
 */
public class ExcelUtil {
}

/*
 * Holds only the cluster count k; it has no accessors and extends nothing.
 */
package com.zalmevel.dw.platform.bimodel.intelligence.module.algorithm.clustering;

public class KMeansSmartNode {

    /**
     * 指定聚类簇数
     */
    private Integer k;

}

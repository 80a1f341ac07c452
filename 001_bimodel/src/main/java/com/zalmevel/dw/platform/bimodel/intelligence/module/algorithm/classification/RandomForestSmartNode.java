/*
 * Empty class that neither extends SmartNode nor implements Serializable.
 */
package com.zalmevel.dw.platform.bimodel.intelligence.module.algorithm.classification;

public class RandomForestSmartNode {
}

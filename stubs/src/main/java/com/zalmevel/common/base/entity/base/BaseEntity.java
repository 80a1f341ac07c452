/*
 * Stand-in for the maker's base entity library: the entities of this project only extend it.
 */
package com.zalmevel.common.base.entity.base;

import java.io.Serializable;

public class BaseEntity implements Serializable {
}

/*
 * Holds one select-list column, an expression plus an optional alias, and renders it as SQL text.
 */
package com.zalmevel.dw.platform.bimodel.flow;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import org.apache.commons.lang3.StringUtils;

@Setter
@Getter
public class ColumnConvert implements Serializable {
  private String operate; //具体操作 如max(a)
  private String alias;  //起别名 如As b

  /**
   * If operate is blank, the alias is returned whatever it holds. For example, "max(a)" and "b"
   * give "max(a) AS b".
   */
  @Override
  public String toString() {
    String res = "";
    if (StringUtils.isNotBlank(operate) &&
        StringUtils.isNotBlank(alias)) {
      res = operate + " AS "+ alias;
    } else if (StringUtils.isBlank(operate)) {
      res = alias;
    } else if (StringUtils.isBlank(alias)) {
      res = operate;
    }
    return res;
  }

  /**
   * Gives the name the column is referred to by: the alias, else the raw expression.
   */
  public String cAlias() {
    return StringUtils.isNotBlank(alias) ? alias : operate;
  }
}

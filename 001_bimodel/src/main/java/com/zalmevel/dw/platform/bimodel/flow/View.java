/*
 * A named SQL statement tagged with a ViewType; the static predicates classify it as query, insert
 * or connect.
 */
package com.zalmevel.dw.platform.bimodel.flow;

import com.zalmevel.dw.platform.bimodel.enums.ViewType;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class View implements Serializable {

  private String name;
  private String sql;
  private ViewType type;

  /**
   * Comparing from the constant side makes a null type yield false rather than throw; a null view
   * still throws.
   */
  public static Boolean isQuery(View view){
    return ViewType.QUERY.equals(view.getType());
  }
  public static Boolean isInsert(View view){
    return ViewType.INSERT.equals(view.getType());
  }

  public static Boolean isConnect(View view){
    return ViewType.CONNECT.equals(view.getType());
  }
}

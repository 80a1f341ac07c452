/*
 * Integration tests that run JdbcUtil against a live MySQL-protocol database, one table per test,
 * and check its table listing, column listing, generated DDL and key-range overview. Each test
 * first drops and recreates its table over a raw JDBC connection, optionally inserts rows, and
 * only then calls JdbcUtil with a Config built from the shared url, user and password. Distinct
 * table names keep the tests independent of each other and of earlier runs.
 */
package com.zalmevel.dw.platform.bimodel.util

import java.sql.{Connection, DriverManager}

import com.zalmevel.dw.platform.bimodel.enums.connect.{ConnectorType, JdbcParamEnum}
import com.zalmevel.dw.platform.bimodel.etl.connector.JdbcConnect
import com.zalmevel.dw.platform.bimodel.flow.{Connector, Field}
import org.junit.jupiter.api.Assertions.{assertEquals, assertNull, assertTrue}
import org.junit.jupiter.api.Test

/**
 * JdbcUtil on MariaDB; the database comes from DW_DB_HOST, DW_DB_PORT, DW_DB_NAME, DW_DB_USER and
 * DW_DB_PASSWORD (system properties or environment), with 127.0.0.1 defaults.
 */
class JdbcUtilTest {

  /**
   * A system property wins over an environment variable of the same name, which wins over the
   * default.
   */
  private def setting(name: String, default: String): String = sys.props.getOrElse(name, sys.env.getOrElse(name, default))

  private val url = s"jdbc:mysql://${setting("DW_DB_HOST", "127.0.0.1")}:${setting("DW_DB_PORT", "3306")}/" +
    s"${setting("DW_DB_NAME", "dw_test")}?useSSL=false&allowPublicKeyRetrieval=true"
  private val user = setting("DW_DB_USER", "dw")
  private val password = setting("DW_DB_PASSWORD", "dw")

  /**
   * Passing a null table is used for database-wide calls such as showTables.
   */
  private def config(table: String) = JdbcUtil.Config(url, user, password, table, JdbcConnect.MYSQL_CJ.driver)

  private def withConnection[T](work: Connection => T): T = {
    Class.forName(JdbcConnect.MYSQL_CJ.driver)
    val con = DriverManager.getConnection(url, user, password)
    // Each call opens its own connection and closes it in finally, even when the work throws.
    try work(con) finally con.close()
  }

  private def recreate(table: String, ddl: String): Unit = withConnection { con =>
    // Dropping first lets reruns start from an empty table.
    con.createStatement().execute(s"DROP TABLE IF EXISTS `$table`")
    con.createStatement().execute(ddl)
  }

  private def insert(table: String, rows: Seq[(Int, String)]): Unit = withConnection { con =>
    // Binds values by position, so it only fits tables whose first two columns take an int and a
    // string; one update runs per row.
    val statement = con.prepareStatement(s"INSERT INTO `$table` VALUES (?, ?)")
    rows.foreach { case (id, name) =>
      statement.setInt(1, id)
      statement.setString(2, name)
      statement.executeUpdate()
    }
  }

  @Test
  def connectorDdlCreatesATableThatJdbcUtilReads(): Unit = {
    val connector = new Connector()
    connector.setType(ConnectorType.JDBC)
    connector.getConfig.put(JdbcParamEnum.TABLE_NAME.option, "jdbc_util_orders")
    connector.addField(new Field("id", "BIGINT", 0, 0, true, true, null))
    connector.addField(new Field("name", "VARCHAR", 32, 0, false, false, "客户's name"))
    connector.addField(new Field("amount", "DECIMAL", 10, 2, false, false, null))
    connector.setComment("orders")
    recreate("jdbc_util_orders", connector.toJdbcDDL())

    assertTrue(JdbcUtil.showTables(config(null)).contains("jdbc_util_orders"))
    val columns = JdbcUtil.getTableColumns(config("jdbc_util_orders")).map(c => c._field + " " + c._type).toSeq
    // The three declared fields are expected in order, followed by insert_time and change_time,
    // which the test never declares.
    assertEquals(Seq("id BIGINT", "name VARCHAR", "amount DECIMAL", "insert_time TIMESTAMP", "change_time TIMESTAMP"), columns)
    val ddl = JdbcUtil.getDDL(config("jdbc_util_orders"))
    assertTrue(ddl.contains("PRIMARY KEY (`id`)"), ddl)
    // The apostrophe in the field comment is expected doubled inside the quoted COMMENT.
    assertTrue(ddl.contains("`name` varchar(32) DEFAULT NULL COMMENT '客户''s name'"), ddl)
    assertTrue(ddl.contains("`amount` decimal(10,2)"), ddl)
    assertTrue(ddl.contains("COMMENT='orders'"), ddl)
  }

  @Test
  def rangeOfTheIdColumn(): Unit = {
    recreate("jdbc_util_ids", "CREATE TABLE `jdbc_util_ids` (`ID` INT NOT NULL PRIMARY KEY, `name` VARCHAR(16))")
    insert("jdbc_util_ids", Seq((3, "a"), (8, "b"), (21, "c")))

    // A null field with true is expected to pick the primary key ID; rows 3, 8 and 21 give min 3,
    // max 21 and total 3.
    val overview = JdbcUtil.getPrimaryAndRange(config("jdbc_util_ids"), null, true)
    assertEquals(JdbcUtil.Overview("ID", "3", "21", 3), overview)
    // Asking for the VARCHAR column name with false yields a total of 0.
    assertEquals(0, JdbcUtil.getPrimaryAndRange(config("jdbc_util_ids"), "name", false).total)

    recreate("jdbc_util_empty_ids", "CREATE TABLE `jdbc_util_empty_ids` (`ID` BIGINT UNSIGNED, `name` VARCHAR(16))")
    // With no key and no rows, the expected overview still names ID, spanning 0 to Long.MaxValue
    // with total 0.
    assertEquals(JdbcUtil.Overview("ID", "0", Long.MaxValue.toString, 0),
      JdbcUtil.getPrimaryAndRange(config("jdbc_util_empty_ids"), null, true))
  }

  @Test
  def rangeOfARequestedFieldOrAnotherKeyButNoneForText(): Unit = {
    recreate("jdbc_util_seq", "CREATE TABLE `jdbc_util_seq` (`seq` INT NOT NULL PRIMARY KEY, `name` VARCHAR(16), `order` INT)")
    withConnection(_.createStatement().execute("INSERT INTO `jdbc_util_seq` VALUES (4, 'a', 7), (9, 'b', 2)"))
    assertEquals(JdbcUtil.Overview("seq", "4", "9", 2), JdbcUtil.getPrimaryAndRange(config("jdbc_util_seq"), null, true))
    // A named field overrides the primary key: order values 7 and 2 give min 2 and max 7.
    assertEquals(JdbcUtil.Overview("order", "2", "7", 2), JdbcUtil.getPrimaryAndRange(config("jdbc_util_seq"), "order", true))

    recreate("jdbc_util_names", "CREATE TABLE `jdbc_util_names` (`code` VARCHAR(8) PRIMARY KEY, `name` VARCHAR(16))")
    // A text field yields no column and a zero total, even though the table has a VARCHAR primary
    // key.
    val none = JdbcUtil.getPrimaryAndRange(config("jdbc_util_names"), "name", true)
    assertNull(none.primary)
    assertEquals(0, none.total)
  }
}

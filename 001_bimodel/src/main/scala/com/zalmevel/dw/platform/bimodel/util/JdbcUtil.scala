/*
 * Provides JDBC helpers for one table named in a Config: reading its DDL, listing tables, listing
 * columns, and finding a numeric or date column with its min, max and count for splitting reads.
 * Each public method loads the driver class, opens its own connection and closes it in a finally
 * block through close. Column type names from metadata are checked against partitionType, and
 * identifiers put into SQL are quoted with the database's own quote string.
 */
package com.zalmevel.dw.platform.bimodel.util

import java.sql.{Connection, DriverManager, ResultSet}

import org.apache.commons.lang3.StringUtils

object JdbcUtil {

  /**
   * Fields are vars so getPrimaryAndRange can create it empty and fill it in afterwards.
   */
  case class Overview(var primary: String, var min: String, var max: String, var total: Int)
  case class Column(_field: String, _type: String)
  case class Config(url: String, user: String, password: String, table: String, driver: String)

  /**
   * Compared exactly against the TYPE_NAME reported by column metadata, so case and spacing must
   * match the driver's spelling, such as "INT UNSIGNED".
   */
  val partitionType: Set[String] = Set("TINYINT", "INT", "MEDIUMINT", "SMALLINT UNSIGNED", "SMALLINT", "TINYINT UNSIGNED",
    "BIGINT", "INT UNSIGNED", "BIGINT UNSIGNED", "NUMERIC", "DECIMAL", "FLOAT", "DOUBLE", "DOUBLE PRECISION", "DATE", "TIME", "DATETIME")

  /**
   * Ceiling for the reported max; larger values are clamped to it.
   */
  private val MAX_LONG = BigDecimal(Long.MaxValue)

  def getDDL(conf: Config): String = {
    Class.forName(conf.driver)
    val con = DriverManager.getConnection(conf.url, conf.user, conf.password)
    try {
      var ddl = ""
      // The result's second column holds the CREATE statement; with no row the method returns an
      // empty string.
      val set = con.prepareStatement(s"show create table ${quoteIdentifier(conf.table, con)}").executeQuery()
      if (set.next()) {
        ddl = set.getString(2)
      }
      ddl
    } finally close(con)
  }

  def showTables(conf: Config): Array[String] = {
    Class.forName(conf.driver)
    val con = DriverManager.getConnection(conf.url, conf.user, conf.password)
    try {
      val tables = scala.collection.mutable.ArrayBuffer[String]()
      val set = con.prepareStatement("show tables").executeQuery()
      while (set.next()) {
        val table = set.getString(1)
        tables.append(table)
      }
      tables.toArray
    } finally close(con)
  }


  def getPrimaryAndRange(conf: Config, field: String, getTotal: Boolean): Overview = {
    Class.forName(conf.driver)
    val con = DriverManager.getConnection(conf.url, conf.user, conf.password)
    try {
      val overview = Overview(null, null, null, 0)
      var partitionField: String = null
      // Built as a map so type lookups by column name are direct; if the name pattern matches
      // columns in several schemas, toMap keeps the last type seen per name.
      val columns = getFields(conf.table, con).map(s => (s._field, s._type)).toMap

      // pick the requested field, else the primary key, else "ID", if its type is usable for partitioning
      if (field != null && partitionType.contains(columns.getOrElse(field, null))) {
        partitionField = field
      } else {
        // Only the first returned key column is read, so a composite key is judged by that one
        // column alone.
        val rs: ResultSet = con.getMetaData.getPrimaryKeys(null, null, conf.table)
        var primary: String = null
        if (rs.next){
          primary = rs.getString("COLUMN_NAME")
        }
        if (primary != null && partitionType.contains(columns.getOrElse(primary, null))) {
          partitionField = primary
        } else if (partitionType.contains(columns.getOrElse("ID", null))) {
          partitionField = "ID"
        }
      }

      // Any chosen partition field gets a range; with none, primary, min and max stay null and
      // total stays 0.
      partitionField match {
        case _ if partitionField != null => {
          overview.primary = partitionField
          val table = quoteIdentifier(conf.table, con)
          val column = quoteIdentifier(overview.primary, con)
          var countQuery = ""
          // With a blank field name no min or max is queried, and rows are counted only when
          // getTotal is set.
          if (StringUtils.isNotBlank(overview.primary)) {
            countQuery = s"select min(${column}) as p_min, max(${column}) as p_max, " +
              s"${if (getTotal) s"count(${column})" else "0"} as total from ${table}"
          } else if (getTotal) {
            countQuery = s"select null as p_min, null as p_max, count(1) as total from ${table}"
          }

          val set = con.prepareStatement(countQuery).executeQuery()
          if (set.next()) {
            val pMin = set.getString("p_min")
            // Fractions are truncated, so "12.7" becomes "12"; a null minimum, as on an empty
            // table, becomes "0".
            overview.min = if (pMin != null) BigDecimal(pMin).longValue.toString else 0.toString
            val pMax = set.getString("p_max")
            // A null max or one above Long.MaxValue, such as an unsigned BIGINT near 2^64, becomes
            // "9223372036854775807".
            overview.max = (if (pMax != null && BigDecimal(pMax).compare(MAX_LONG) <= 0) BigDecimal(pMax).longValue else Long.MaxValue).toString
            // When getTotal is false the query selects the literal 0, so total stays 0.
            overview.total = set.getInt("total")
          }
        }

        case _ => {}// no usable partition field
      }
      overview
    } finally close(con)
  }

  def getTableColumns(conf: Config): Array[Column] = {

    Class.forName(conf.driver)
    val con = DriverManager.getConnection(conf.url, conf.user, conf.password)

    try {
      val columns = getFields(conf.table, con)

      columns.toArray
    } finally close(con)
  }

  private def quoteIdentifier(name: String, con: Connection): String = {
    val q = con.getMetaData.getIdentifierQuoteString
    // For a backtick quote, the name a`b becomes `a``b`; with no quote string the name is used
    // raw.
    if (q == null || q.trim.isEmpty) name
    else q + name.replace(q, q + q) + q
  }

  private def getFields(table: String, con: Connection) = {
    val columns = collection.mutable.ArrayBuffer[Column]()

    // The schema pattern "%" matches every schema, and the table name is itself a pattern, so any
    // _ or % in it acts as a wildcard.
    val tableInfo = con.getMetaData.getColumns(null, "%", table, "%")

    while (tableInfo.next()) {
      val _field = tableInfo.getString("COLUMN_NAME");
      val _type = tableInfo.getString("TYPE_NAME");
      columns.append(Column(_field, _type))
    }

    columns
  }

  def close(con: Connection): Unit = {
    // Accepts null so callers can close without checking first.
    if (con != null) con.close();
  }
}

/*
 * Holds a derived column taken from a date source field and cut down to one DatePattern, such as
 * year, quarter or year-month-day. Each pattern constant carries a key, a label and one format
 * string per database dialect, so the format for a given database is read from the matching field.
 * The class reports DATE as its generation method.
 */
package com.zalmevel.dw.platform.bimodel.sqlset.module.node.sub;

import lombok.Data;

import java.io.Serializable;

/**
 * 通过日期字段转换
 *
 */
@Data
public class DateGen extends ColGenMethod implements Serializable {

    /**
     * 原字段
     */
    private String         srcField;

    /**
     * 时间格式
     */
    private DatePattern    pattern;

    @Override
    public GenMethod getGenMethod() {
        return GenMethod.DATE;
    }

    /**
     * 日期类型
     */
    public enum DatePattern implements Serializable {
        /**
         * Each constant's arguments are, in order, key, label, then the mysql, oracle, mssql,
         * postgreSql, shentong and dameng formats; for YEAR that gives mysql "%Y", oracle "yyyy"
         * and postgreSql "YYYY".
         */
        YEAR("year","年","%Y","yyyy","yy","YYYY","YYYY","YYYY"),
        MONTH("month","月","%m","mm","month","MM","MM","MM"),
        DAY("day","日","%d","dd","day","DD","DD","DD"),
        HOUR("hour","时","%H","hh24","hour","HH24","HH24","HH24"),
        MINUTE("points","分","%i","mi","minute","MI","MI","MI"),
        SECONDS("seconds","秒","%S","ss","second","SS","SS","SS"),
        QUARTER("quarter","季度","","Q","quarter","Q","Q","Q"),
        MONTH_DAY("monthDay","月日","%m-%d","mm-dd","23,6,5","MM-DD","MM-DD","MM-DD"),
        WEEK("week","星期","%W","DAY","dw","dow","","DAY"),
        WEEKS("weeks","周数","%u","WW","wk","WW","","WW"),
        YEAR_QUARTER("yearQuarter","年季度","","yyyy-Q","yy-qq","YYYY-Q","YYYY-Q","YYYY-Q"),
        YEAR_MONTH("yearMonth","年月","%Y-%m","yyyy-mm","23,1,7","YYYY-MM","YYYY-MM","YYYY-MM"),
        YEAR_WEEKS("yearWeeks","年周数","%Y-%u","yyyy-WW","yy-wk","YYYY-WW","YYYY-WW","YYYY-WW"),
        YEAR_MONTH_DAY("yearMonthDay","年月日","%Y-%m-%d","yyyy-mm-dd","23,","YYYY-MM-DD","YYYY-MM-DD","YYYY-MM-DD"),
        YEAR_MONTH_DAY_HOUR("yearMonthDayHour","年月日时","%Y-%m-%d %H","yyyy-mm-dd hh24","120,1,13","YYYY-MM-DD HH24","YYYY-MM-DD HH24","YYYY-MM-DD HH24"),
        YEAR_MONTH_DAY_HOUR_MINUTE("yearMonthDayHourMinute","年月日时分","%Y-%m-%d %H:%i","yyyy-mm-dd hh24:mi","120,1,16","YYYY-MM-DD HH24:MI","YYYY-MM-DD HH24:MI","YYYY-MM-DD HH24:MI"),
        YEAR_MONTH_DAY_HOUR_MINUTE_SECONDS("yearMonthDayHourMinuteSeconds","年月日时分秒","%Y-%m-%d %H:%i:%S","yyyy-mm-dd hh24:mi:ss","120,","YYYY-MM-DD HH24:MI:SS","YYYY-MM-DD HH24:MI:SS","YYYY-MM-DD HH24:MI:SS")
        ;

        /**
         * value is a camelCase key such as "yearMonth", and desc is a display label such as "年月".
         */
        public String value;

        public String desc;

        /**
         * Mysql
         */
        public  String mysql;

        /**
         *  Oracle
         */
        public  String oracle;

        /**
         *  SQLServer
         */
        public  String mssql;

        /**
         *  PostgreSql
         */
        public  String postgreSql;


        /**
         *  神通
         */
        public  String shentong;

        /**
         *  达梦
         */
        public  String dameng;




        /**
         * Parameters are assigned strictly by position, so a swapped argument in a constant
         * silently puts one dialect's format in another's field; adding a dialect needs a new
         * field, a new parameter and a new value in every constant.
         */
        DatePattern(String value, String desc ,String mysql, String oracle, String mssql, String postgreSql,String shentong,String dameng ) {
            this.value = value;
            this.desc = desc;
            this.mysql=mysql;
            this.oracle=oracle;
            this.mssql=mssql;
            this.postgreSql=postgreSql;
            this.shentong=shentong;
            this.dameng=dameng;
        }
    }
}

/*
 * Lists field component kinds, each carrying a string value; getByValue maps an incoming string to
 * a constant ignoring case, and folds the province, district and country values into CITY.
 */
package com.zalmevel.dw.platform.bimodel.been.e10;

public enum E10FieldEnums {
    /**
     * 部门
     */
    DEPARTMENT("Department"),

    /**
     *  人员
     */
    EMPLOYEE("Employee"),

    /**
     *  枚举
     */
    SELECT("Select"),

    /**
     *  客户
     */
    CUSTOMERCOMPONENT("CustomerComponent"),

    /**
     *  联系人
     */
    CONTACTCOMPONENT("ContactComponent"),

    /**
     *  线索
     */
    CLUECOMPONENT("ClueComponent"),

    /**
     * 商机
     */
    CHANCECOMPONENT("ChanceComponent"),

    /**
     *  合同
     */
    CONTRACTCOMPONENT("ContractComponent"),

    /**
     *  销售订单
     */
    ORDERCOMPONENT("OrderComponent"),

    /**
     *  流程
     */
    WORKFLOW("Workflow"),
    DOCUMENT("Document"),
    PRODUCTIONCOMPONENT("ProductionComponent"),
    COMPETITORCOMPONENT("CompetitorComponent"),

    FORMCOMPONENT("FormComponent"),
    MAINLINE("Mainline"),
    TASK("Task"),
    CITY("City"),
    Province("Province"),
    District("District"),
    Country("Country"),
    FILECOMPONENT("FileComponent"),
    EBUILDER("Ebuilder"),
    RELATEBROWSER("RelateBrowser"),
    WORKREPORTCOMPONENT("WorkreportComponent"),
    RefObj("RefObj"),
    NUMBER("Number"),
    STRING("String"),
    DATE("Date"),
    SUBCOMPANY("Subcompany"),
    cascader("cascader");
    /**
     * The text each constant is matched against; lookups lower-case both sides, so the stored
     * casing does not matter.
     */
    private String value;
    E10FieldEnums(String value){
        this.value=value;
    }
    /**
     * A null value throws NullPointerException at the first equalsIgnoreCase call.
     */
    public static E10FieldEnums getByValue(String value){
        //判断是否是省市区
        if(value.equalsIgnoreCase(Province.value)||value.equalsIgnoreCase(District.value)||value.equalsIgnoreCase(Country.value)){
            // Province, District and Country are never returned from here: "district" yields CITY,
            // while "City" reaches the loop and matches CITY directly.
            return CITY;
        }
        else {
            for (E10FieldEnums e10FieldEnums : E10FieldEnums.values()) {
                if(e10FieldEnums.value.toLowerCase().equals(value.toLowerCase())) return e10FieldEnums;
            }
        }
        // Unrecognised values yield null, so callers must handle a missing constant.
        return null;
    }
}

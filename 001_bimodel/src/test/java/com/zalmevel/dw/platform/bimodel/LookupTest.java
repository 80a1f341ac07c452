/*
 * Pins down static enum lookups: which need the exact lower-case name, which ignore case, which
 * give null when nothing matches and which fall back to a default constant. Only static methods
 * are called, so the tests share no state.
 */
package com.zalmevel.dw.platform.bimodel;

import com.zalmevel.dw.platform.bimodel.been.e10.E10FieldEnums;
import com.zalmevel.dw.platform.bimodel.enums.AssignmentMethod;
import com.zalmevel.dw.platform.bimodel.enums.ExtractTypeEnum;
import com.zalmevel.dw.platform.bimodel.enums.HivePartitionTypeEnum;
import com.zalmevel.dw.platform.bimodel.enums.JobRunType;
import com.zalmevel.dw.platform.bimodel.enums.JobSourceType;
import com.zalmevel.dw.platform.bimodel.run.ExecStatus;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class LookupTest {

    @Test
    void statusAndJobTypesByName() throws Exception {
        // The lower-case name finds RUNNING, and a null name gives null rather than an exception.
        assertEquals(ExecStatus.RUNNING, ExecStatus.getInstance("running"));
        assertNull(ExecStatus.getInstance(null));
        // getByName matches the lower-case name only, so "JDBC" and "BATCH" in upper case give
        // null.
        assertEquals(JobSourceType.JDBC, JobSourceType.getByName("jdbc"));
        assertNull(JobSourceType.getByName("JDBC"));
        assertEquals(JobRunType.STREAM, JobRunType.getByName("stream"));
        assertNull(JobRunType.getByName("BATCH"));
        // The class resolved for a run type must carry the name held in that constant's clazz
        // field. An unknown type such as "micro" throws NullPointerException instead of returning
        // null.
        assertEquals(JobRunType.BATCH.clazz, JobRunType.getProcessClassByTypeName("batch").getName());
        assertEquals(JobRunType.STREAM.clazz, JobRunType.getProcessClassByTypeName("stream").getName());
        assertThrows(NullPointerException.class, () -> JobRunType.getProcessClassByTypeName("micro"));
    }

    @Test
    void optionLookupsAndTheirDefaults() {
        // Upper-case input still matches, and an unknown name falls back to static_allocation
        // rather than null.
        assertEquals(AssignmentMethod.group_assignment, AssignmentMethod.getInstance("GROUP_ASSIGNMENT"));
        assertEquals(AssignmentMethod.static_allocation, AssignmentMethod.getInstance("unknown"));
        assertEquals(ExtractTypeEnum.PARTITION, ExtractTypeEnum.getInstance("partition"));
        // A null name gives the WHOLE constant.
        assertEquals(ExtractTypeEnum.WHOLE, ExtractTypeEnum.getInstance(null));
        // The lookup takes a label such as "Dynamic". The constant's own name is not accepted and
        // gives null.
        assertEquals(HivePartitionTypeEnum.DYNAMIC_PARTITIONING, HivePartitionTypeEnum.getInstance("Dynamic"));
        assertNull(HivePartitionTypeEnum.getInstance("DYNAMIC_PARTITIONING"));
    }

    @Test
    void e10FieldsByValueWithRegionsAsCity() {
        // Province, district and country, in each of the cases shown, all map to CITY. An
        // unmatched value gives null.
        assertEquals(E10FieldEnums.CITY, E10FieldEnums.getByValue("province"));
        assertEquals(E10FieldEnums.CITY, E10FieldEnums.getByValue("DISTRICT"));
        assertEquals(E10FieldEnums.CITY, E10FieldEnums.getByValue("Country"));
        assertEquals(E10FieldEnums.EMPLOYEE, E10FieldEnums.getByValue("employee"));
        assertNull(E10FieldEnums.getByValue("nothing"));
    }
}

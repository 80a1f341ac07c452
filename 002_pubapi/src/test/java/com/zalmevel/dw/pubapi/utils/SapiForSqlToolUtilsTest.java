/*
 * Tests the dataset-copy component against an in-process HTTP server on a free port. Each case
 * builds a Spring context whose RestClient points at that port, calls copyDatasetToSapi, and then
 * checks either the returned map from old id to new id or the message of the thrown
 * RuntimeException. The server gives a fresh id to each posted dataset id. It answers 400 when the
 * tenantKey or employeeId header is absent or empty.
 */
package com.zalmevel.dw.pubapi.utils;

import com.zalmevel.dw.stub.PlatformStubServer;
import com.zalmevel.framework.remote.client.rest.RestClient;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SapiForSqlToolUtilsTest {

    /** The component as the platform wires it: a RestClient bean pointed at the dataset service. */
    private static SapiForSqlToolUtils utils(int port) {
        // A fresh context is built on every call; registerBean and register only record
        // definitions, and the beans are created by refresh.
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.registerBean(RestClient.class, () -> new RestClient("http://127.0.0.1:" + port));
        context.register(SapiForSqlToolUtils.class);
        context.refresh();
        return context.getBean(SapiForSqlToolUtils.class);
    }

    private static SimpleEmployee employee(String tenantKey) {
        SimpleEmployee emp = new SimpleEmployee();
        emp.setId(9L);
        emp.setTenantKey(tenantKey);
        return emp;
    }

    @Test
    void copiesDatasetsAndReturnsTheNewIds() throws Exception {
        // Port 0 lets the server bind any free port, and getPort then reads the port it actually
        // bound.
        PlatformStubServer server = new PlatformStubServer(0);
        server.start();
        try {
            Map<Long, Long> copies = utils(server.getPort()).copyDatasetToSapi(Arrays.asList(11L, 12L),
                    Collections.singletonMap("11", "12"), employee("tenant-a"));
            assertEquals(new HashSet<>(Arrays.asList(11L, 12L)), copies.keySet());
            // The server draws every copy id from one counter, so datasets 11 and 12 must get two
            // different new ids.
            assertEquals(2, new HashSet<>(copies.values()).size());
            assertTrue(copies.get(11L) > 0);

            // A null tenant key is expected to end in a refused request, and the status 400 is
            // expected to appear after the component's message prefix.
            RuntimeException refused = assertThrows(RuntimeException.class, () -> utils(server.getPort())
                    .copyDatasetToSapi(Arrays.asList(11L), Collections.emptyMap(), employee(null)));
            assertTrue(refused.getMessage().startsWith("运行失败 400"), refused.getMessage());
        } finally {
            server.stop();
        }
    }

    @Test
    void aStoppedServiceGivesTheCodesRuntimeException() throws Exception {
        // Starting and then stopping the server frees its port, so the call meets a refused
        // connection and the message is expected to name an I/O error.
        PlatformStubServer gone = new PlatformStubServer(0);
        gone.start();
        gone.stop();
        RuntimeException e = assertThrows(RuntimeException.class, () -> utils(gone.getPort())
                .copyDatasetToSapi(Arrays.asList(1L), Collections.emptyMap(), employee("tenant-a")));
        assertTrue(e.getMessage().startsWith("运行失败 I/O error"), e.getMessage());
    }
}

/*
 * Drives ModelMetaManagerApi, built through a Spring context, against a PlatformStubServer started
 * once for the class. Every call returns a PlatformResponseResult, and ok() asserts state 200 and
 * unwraps the data, so a failing call reports the server's message. The stub keeps state between
 * calls, so a model added in one step is queried, run, killed and removed in later ones. Ids
 * follow a fixed scheme in the assertions: model 41 has model id 141 and schedule id 410. The last
 * test points a client at a port where nothing listens.
 */
package com.zalmevel.dw.platform.bimodel.schedule;

import com.google.common.collect.Lists;
import com.zalmevel.dw.platform.bimodel.Models;
import com.zalmevel.dw.platform.bimodel.been.ModelQueryDto;
import com.zalmevel.dw.platform.bimodel.been.PlatformResponseResult;
import com.zalmevel.dw.platform.bimodel.been.PreviewResult;
import com.zalmevel.dw.platform.bimodel.been.meta.ModelMetaInfo;
import com.zalmevel.dw.platform.bimodel.enums.EngineType;
import com.zalmevel.dw.platform.bimodel.enums.JobSourceType;
import com.zalmevel.dw.platform.bimodel.etl.been.UploadFileInfo;
import com.zalmevel.dw.platform.bimodel.flow.Canvas;
import com.zalmevel.dw.platform.bimodel.flow.Field;
import com.zalmevel.dw.platform.bimodel.flow.canvas.SourceVertex;
import com.zalmevel.dw.platform.bimodel.flow.descriptor.CanvasTopologyDescriptor;
import com.zalmevel.dw.platform.bimodel.run.ExecStatus;
import com.zalmevel.dw.stub.PlatformStubServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.MapPropertySource;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModelMetaManagerApiTest {

    private static PlatformStubServer server;
    private static ModelMetaManagerApi api;

    /** The client as the platform creates it: a Spring component with the manager's domain set. */
    static ModelMetaManagerApi client(int port) {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        // Added first, so this source wins over any other source that defines the domain property.
        context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("platform",
                Collections.singletonMap("dw.job.manage.api.domain", "127.0.0.1:" + port)));
        context.register(ModelMetaManagerApi.class);
        context.refresh();
        return context.getBean(ModelMetaManagerApi.class);
    }

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the system choose a free port, which getPort then reports.
        server = new PlatformStubServer(0);
        server.start();
        api = client(server.getPort());
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    private static <T> T ok(PlatformResponseResult<T> result) {
        assertEquals(200, result.getState(), result.getMsg());
        return result.getData();
    }

    static ModelMetaInfo canvasModel(long id) {
        // The canvas's only source vertex has id 7. Later calls pass 7 as an existing vertex id
        // and 8 as one that is absent.
        SourceVertex source = new SourceVertex();
        source.setId(7L);
        source.setConnector(Models.jdbc("orders"));
        CanvasTopologyDescriptor job = new CanvasTopologyDescriptor();
        job.setCanvas(new Canvas());
        job.getCanvas().addVertex(source);
        job.setSourceType(JobSourceType.CANVAS);
        return Models.meta(id, job, EngineType.FLINK);
    }

    @Test
    void modelLifecycle() throws Exception {
        ModelMetaInfo meta = canvasModel(41);
        assertTrue(ok(api.addModel(meta)));
        ModelMetaInfo stored = ok(api.queryModel(41L));
        assertInstanceOf(CanvasTopologyDescriptor.class, stored.getJob());
        // The job comes back as the canvas subtype with identical JSON, so it survives the trip
        // through the server.
        assertEquals(meta.getJob().toJson(), stored.getJob().toJson());
        assertEquals(141L, ok(api.queryModel(41L, 2)).getModelId());

        assertNotNull(ok(api.runModel(meta)));
        assertEquals(ExecStatus.RUNNING, ok(api.queryModelState(41L)));
        // Kill takes schedule id 410, while resume and the state query take model id 41.
        assertTrue(ok(api.killModel(410L)));
        assertEquals(ExecStatus.KILLED, ok(api.queryModelState(41L)));
        assertTrue(ok(api.resumeModel(41L)));
        assertEquals(ExecStatus.RUNNING, ok(api.queryModelState(41L)));
        // An unknown schedule id is a successful call with false data, not an error state.
        assertFalse(ok(api.killModel(999L)));

        assertTrue(ok(api.addDispatcher(141L)));
        assertFalse(ok(api.addDispatcher(999L)));
        assertTrue(ok(api.removeModel(41L)));
        // After removal a query fails with state 500, and a second removal succeeds with false
        // data.
        assertEquals(500, api.queryModel(41L).getState());
        assertFalse(ok(api.removeModel(41L)));
        assertTrue(ok(api.configEnvironment()));
        assertTrue(ok(api.launchSessionCluster()).startsWith("application_"));
    }

    @Test
    void applyParseValidateAndInspect() {
        ModelMetaInfo meta = canvasModel(42);
        ok(api.addModel(meta));
        Long applied = ok(api.applyModel(142L));
        // The overload taking 3 returns a larger id than the plain apply.
        assertTrue(ok(api.applyModel(142L, 3)) > applied);
        assertNotNull(ok(api.applyModel(142L, Lists.newArrayList(7L))));
        ModelQueryDto unknown = new ModelQueryDto();
        unknown.setModelId(999L);
        // An unknown model passed through ModelQueryDto yields state 500 rather than false data.
        assertEquals(500, api.applyModel(unknown).getState());

        assertTrue(ok(api.parseModel(meta)));
        assertTrue(ok(api.validateModel(meta)));
        ModelMetaInfo withoutJob = canvasModel(43);
        withoutJob.setJob(null);
        // A model without a job fails validation as false data, not as an error state.
        assertFalse(ok(api.validateModel(withoutJob)));

        List<Field> fields = ok(api.getCurrentFields(meta, 7L));
        assertEquals(Lists.newArrayList("id", "name"), fields.stream().map(Field::getColumn).collect(Collectors.toList()));
        // Vertex 8 is not on the canvas, so the field lookup fails with 500.
        assertEquals(500, api.getCurrentFields(meta, 8L).getState());

        PreviewResult preview = ok(api.previewModel(meta));
        assertEquals(142L, preview.getModelId());
        // The full preview reports model id 142 and schedule id 420, while the overload taking a
        // bare id echoes 42 back unchanged.
        assertEquals(420L, preview.getScheduleId());
        assertEquals(JobSourceType.CANVAS, preview.getModelType());
        assertEquals(142L, ok(api.previewModel(meta, 7L, 20)).getModelId());
        assertEquals(42L, ok(api.previewModel(42L, 1)).getModelId());

        // Statistics are empty until the model runs, and afterwards they are keyed by vertex 7.
        assertTrue(ok(api.queryModelStatState(42L, 420L)).isEmpty());
        ok(api.runModel(meta));
        assertEquals(Collections.singleton(7L), ok(api.queryModelStatState(42L, 420L)).keySet());
    }

    @Test
    void uploadAndReceiveData() {
        UploadFileInfo first = ok(api.upload(false, "csv", "a,b\n".getBytes(StandardCharsets.UTF_8)));
        assertEquals(4L, first.getSize());
        // Appending keeps the first file's path and grows its size from 4 to 8 bytes. A later
        // non-append upload gets a new path.
        UploadFileInfo appended = ok(api.upload(true, "csv", "c,d\n".getBytes(StandardCharsets.UTF_8)));
        assertEquals(first.getPath(), appended.getPath());
        assertEquals(8L, appended.getSize());
        UploadFileInfo other = ok(api.upload(false, "csv", "e\n".getBytes(StandardCharsets.UTF_8)));
        assertFalse(first.getPath().equals(other.getPath()));

        assertTrue(ok(api.receiver("topic-1", "12\na,b")));
        // A payload that does not start with a numeric id makes receiver throw instead of
        // returning a failed result.
        RuntimeException refused = assertThrows(RuntimeException.class, () -> api.receiver("topic-1", "a,b"));
        assertEquals("上传的数据不是以数字id开头", refused.getMessage());
    }

    @Test
    void aStoppedServerGivesFailedResults() throws Exception {
        // Starting and then stopping the stub leaves a known port with nothing listening.
        PlatformStubServer gone = new PlatformStubServer(0);
        gone.start();
        int port = gone.getPort();
        gone.stop();
        ModelMetaManagerApi offline = client(port);
        ModelMetaInfo meta = canvasModel(44);

        // For each call in this list, the connection failure comes back as state 500 with a
        // message instead of an exception.
        for (PlatformResponseResult<?> result : Lists.newArrayList(offline.addModel(meta), offline.runModel(meta),
                offline.queryModel(44L), offline.queryModelState(44L), offline.previewModel(meta),
                offline.upload(false, "csv", new byte[]{1}), offline.receiver("t", 1L, new byte[]{1}))) {
            assertEquals(500, result.getState());
            assertNotNull(result.getMsg());
        }
        PlatformResponseResult<Boolean> kill = offline.killModel(440L);
        assertEquals(500, kill.getState());
        assertFalse(kill.getData());
        PlatformResponseResult<Boolean> noId = offline.killModel(null);
        assertEquals("scheduleId is null.", noId.getMsg());
        // configEnvironment differs: it throws instead of wrapping the failure in a result.
        assertThrows(RuntimeException.class, offline::configEnvironment);
    }
}

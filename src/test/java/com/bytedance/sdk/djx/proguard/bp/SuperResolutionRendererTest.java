/*
 * Robolectric tests that drive the renderer through messages on its handler, idling the handler's
 * own looper after each so that the effects can be asserted at once. One test covers adding,
 * removing and clearing extra output surfaces and the display surface made by the first frame. The
 * other covers the super-resolution configuration, the processor's output for a frame, and release
 * ending the renderer thread.
 */
package com.bytedance.sdk.djx.proguard.bp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Message;
import android.view.Surface;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuperResolutionRendererTest {

    /**
     * JUnit builds a new instance per test, so each test has its own renderer and thread.
     */
    private final SuperResolutionRenderer renderer = new SuperResolutionRenderer(false, 0);

    private void send(int what, int arg1, Object obj, Bundle data) {
        // The operation travels in arg1 and the holder in obj, with the bundle attached as data.
        Message msg = Message.obtain(renderer.handler, what, arg1, 0, obj);
        msg.setData(data);
        msg.sendToTarget();
        // Running the handler's looper here means the message has been handled before the caller
        // asserts.
        shadowOf(renderer.handler.getLooper()).idle();
    }

    /** The release message ends the renderer's thread: waits for it to end. */
    private void release() throws InterruptedException {
        // Not idled, because handling this message ends the looper's thread; the join waits up to
        // 2 seconds for that.
        renderer.handler.sendEmptyMessage(VideoRenderer.MSG_RELEASE);
        Thread thread = renderer.handler.getLooper().getThread();
        thread.join(2000);
        assertFalse(thread.isAlive());
    }

    private void surfaceOp(int op, Surface surface, SurfaceTextureHolder holder) {
        Bundle data = new Bundle();
        data.putParcelable("surface", surface);
        data.putSerializable("texture", holder);
        // As the assertions below show, operation 1 adds the surface, 2 removes it, and 3 clears
        // the extra surfaces along with the display surface.
        send(25, op, null, data);
    }

    private void srConfig(int type, String kernelPath) {
        Bundle data = new Bundle();
        data.putInt("srAlgType", type);
        data.putSerializable("kernelBinPath", kernelPath);
        data.putSerializable("oclModleName", "ocl");
        data.putSerializable("dspModleName", "dsp");
        // Carries the algorithm type, the kernel path and the two model names.
        send(12, 0, null, data);
    }

    @Test
    public void surfaceMessagesAndFramesReachEachSurfaceAndTheDisplay() throws Exception {
        Surface extra = new Surface(new SurfaceTexture(2));
        SurfaceTextureHolder holder = new SurfaceTextureHolder(7, 720, 1280, 0, new Surface(new SurfaceTexture(1)));
        surfaceOp(1, extra, holder);
        assertTrue(holder.getEglSurfaces().containsKey(extra));

        // the first frame makes the display surface and switches the renderer to this texture
        send(VideoRenderer.MSG_FRAME, 0, holder, null);
        assertTrue(holder.isEglSurfaceReady());
        assertEquals(7, renderer.currentObjectId);

        surfaceOp(2, extra, holder);
        assertTrue(holder.getEglSurfaces().isEmpty());
        surfaceOp(1, extra, holder);
        // Re-added first, so that operation 3 is seen clearing a non-empty map as well as the
        // display surface.
        surfaceOp(3, extra, holder);
        assertTrue(holder.getEglSurfaces().isEmpty());
        assertFalse(holder.isEglSurfaceReady());

        // a texture without an output surface is not drawn
        SurfaceTextureHolder headless = new SurfaceTextureHolder(8, 720, 1280, 0, null);
        // Drawing fails, and the current object id stays 7.
        assertFalse(renderer.drawTexture(headless));
        assertEquals(7, renderer.currentObjectId);
        release();
    }

    @Test
    public void srConfigRunsFramesThroughTheProcessorUntilReleased() throws Exception {
        File kernel = File.createTempFile("sr-kernel", ".bin");
        kernel.deleteOnExit();
        // Set directly so the configuration messages act on the processor.
        renderer.srEnabled = true;
        SurfaceTextureHolder holder = new SurfaceTextureHolder(7, 720, 1280, 1, new Surface(new SurfaceTexture(1)));

        srConfig(1, "");
        // An empty kernel path leaves no processor.
        assertNull(renderer.srProcessor);
        srConfig(1, kernel.getPath());
        assertEquals(1, renderer.srAlgType);
        send(VideoRenderer.MSG_FRAME, 0, holder, null);
        // The processor's output texture matches the holder's id of 7.
        assertEquals(7, renderer.srProcessor.getOutputTexture());

        // a failed init drops the processor and keeps the type
        srConfig(0, new File(kernel.getParent(), "missing.bin").getPath());
        assertNull(renderer.srProcessor);
        assertEquals(1, renderer.srAlgType);

        srConfig(0, kernel.getPath());
        // A valid path creates the processor again, and release clears it.
        assertNotNull(renderer.srProcessor);
        release();
        assertNull(renderer.srProcessor);
    }
}

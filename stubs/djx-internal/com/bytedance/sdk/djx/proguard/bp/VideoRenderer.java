package com.bytedance.sdk.djx.proguard.bp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Stand-in for the drama player's GL video renderer base (a renderer is not rebuilt): it runs the
 * renderer's messages on a thread of its own. No EGL context is made, so GL calls draw nothing.
 */
public abstract class VideoRenderer {

    /** Draws the frame of the SurfaceTextureHolder in msg.obj. */
    public static final int MSG_FRAME = 2;
    /** Releases the SR processor and the programs, then ends the renderer's thread. */
    public static final int MSG_RELEASE = 3;

    protected static final String TAG = "VideoRenderer";

    protected final float[] transformMatrix = new float[16];
    /** A full-screen quad as a triangle strip, and its texture coordinates. */
    protected final FloatBuffer vertexBuffer = floats(-1f, -1f, 0f, 1f, -1f, 0f, -1f, 1f, 0f, 1f, 1f, 0f);
    protected final FloatBuffer textureCoordBuffer = floats(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f);
    protected int oesProgram;
    protected int oesPositionHandle;
    protected int oesTextureCoordHandle;
    protected int stMatrixHandle;
    protected int texture2dProgram;
    protected int texture2dPositionHandle;
    protected int texture2dTextureCoordHandle;
    public boolean srEnabled;
    /** -1 while no EGL context is made. */
    protected int eglContextId = -1;
    protected int currentObjectId;
    public final Handler handler;
    private final HandlerThread thread = new HandlerThread(TAG);

    protected VideoRenderer(boolean changeTexId, int texIdBase) {
        thread.start();
        handler = new Handler(thread.getLooper(), msg -> {
            if (msg.what == MSG_FRAME) {
                drawTexture((SurfaceTextureHolder) msg.obj);
            } else if (msg.what == MSG_RELEASE) {
                onReleaseSr();
                onDeleteProgram();
                onDestroy();
            } else {
                handleMessage(msg);
            }
            return true;
        });
    }

    private static FloatBuffer floats(float... values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public abstract boolean drawTexture(SurfaceTextureHolder curTex);

    public abstract void handleMessage(Message msg);

    public abstract void onInit();

    public abstract void onDeleteProgram();

    public abstract void onReleaseSr();

    public synchronized void onDestroy() {
        thread.quitSafely();
    }

    protected void notifyError(int code, String message) {
        Logger.log(TAG, "error " + code + ": " + message);
    }
}

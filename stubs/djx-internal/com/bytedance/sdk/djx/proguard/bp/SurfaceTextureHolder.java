package com.bytedance.sdk.djx.proguard.bp;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.Matrix;
import android.view.Surface;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for the drama player's SurfaceTexture holder (GL is not rebuilt): it keeps what the
 * renderer reads of a video texture, its extra surfaces and whether its display surface is made,
 * and makes no EGL calls. The texture id is the object id.
 */
public class SurfaceTextureHolder implements Serializable {

    private final int objectId;
    private final int width;
    private final int height;
    private final int renderMode;
    private final ReentrantLock lock = new ReentrantLock();
    private final transient Map<Surface, EGLSurface> eglSurfaces = Collections.synchronizedMap(new LinkedHashMap<>());
    private final transient Surface outputSurface;
    private boolean eglSurfaceReady;

    public SurfaceTextureHolder(int objectId, int width, int height, int renderMode, Surface outputSurface) {
        this.objectId = objectId;
        this.width = width;
        this.height = height;
        this.renderMode = renderMode;
        this.outputSurface = outputSurface;
    }

    public void acquireLock() {
        lock.lock();
    }

    public void releaseLock() {
        lock.unlock();
    }

    public boolean isReleased() {
        return false;
    }

    public void updateTexImage() {
    }

    public boolean isPaused() {
        return false;
    }

    public boolean isEglSurfaceReady() {
        return eglSurfaceReady;
    }

    public Surface getOutputSurface() {
        return outputSurface;
    }

    public boolean createEglSurface(boolean force, EGLSurface shared) {
        eglSurfaceReady = outputSurface != null;
        return eglSurfaceReady;
    }

    public TextureFrame getTextureFrame() {
        return new TextureFrame(objectId);
    }

    public int getRenderMode() {
        return renderMode;
    }

    public int getTextureWidth() {
        return width;
    }

    public int getTextureHeight() {
        return height;
    }

    public boolean prepareSrTexture(int width, int height) {
        return width > 0 && height > 0;
    }

    public void getTransformMatrix(float[] matrix) {
        Matrix.setIdentityM(matrix, 0);
    }

    public void setTextureStatus(int status) {
    }

    public Map<Surface, EGLSurface> getEglSurfaces() {
        return eglSurfaces;
    }

    public void makeCurrent(EGLSurface surface) {
    }

    /** Makes the display surface current, as makeCurrent(EGLSurface) does for an extra one. */
    public void makeCurrent() {
    }

    public int getSurfaceWidth(EGLSurface surface) {
        return width;
    }

    public int getSurfaceHeight(EGLSurface surface) {
        return height;
    }

    public void swapSurfaceBuffers(EGLSurface surface) {
    }

    public boolean isCurrentObject(int id) {
        return id == objectId;
    }

    public int getObjectId() {
        return objectId;
    }

    public void swapBuffers() {
    }

    public int getDisplayWidth() {
        return width;
    }

    public int getDisplayHeight() {
        return height;
    }

    public void addSurface(Surface surface) {
        eglSurfaces.put(surface, EGL14.EGL_NO_SURFACE);
    }

    public void removeSurface(Surface surface) {
        eglSurfaces.remove(surface);
    }

    /** The EGL environment is gone: the extra surfaces and the display surface must be made again. */
    public void onInvalidEnvironment() {
        eglSurfaces.clear();
        eglSurfaceReady = false;
    }
}

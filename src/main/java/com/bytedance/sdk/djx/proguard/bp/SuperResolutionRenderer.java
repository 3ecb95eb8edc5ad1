/*
 * Draws video frames from a SurfaceTextureHolder with OpenGL ES 2.0 and can run a super-resolution
 * (SR) pass first. drawTexture latches the newest image under the holder's lock and makes sure an
 * EGL surface exists. When SR applies, it asks the SuperResolver for a 2D output texture;
 * otherwise it draws the external OES texture directly. Each frame goes to every extra EGL surface
 * of the holder and then to its main display surface. handleMessage applies SR configuration,
 * which can replace the SuperResolver, and adds or removes output surfaces. onInit needs a valid
 * eglContextId to build the OES program and, when srEnabled, the plain 2D program used for SR
 * output.
 */
package com.bytedance.sdk.djx.proguard.bp;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import java.nio.Buffer;
import java.util.Map;

@TargetApi(18)
public class SuperResolutionRenderer extends VideoRenderer {

	/**
	 * Pass-through vertex shader for SR output: texture coordinates are used as given, with no
	 * transform matrix.
	 */
	private final String plainVertexShader = "attribute vec4 aPosition;\n" +
			"attribute vec4 aTextureCoord;\n" +
			"varying vec2 vTextureCoord;\n" +
			"void main() {\n" +
			"  gl_Position =  aPosition;\n" +
			"  vTextureCoord = aTextureCoord.xy;\n" +
			"}\n";

	/**
	 * Samples an ordinary GL_TEXTURE_2D; linked only into texture2dProgram, which draws the SR
	 * result.
	 */
	private final String plainFragmentShader = "precision mediump float;\n" +
			"varying vec2 vTextureCoord;\n" + "uniform sampler2D sTexture;\n" +
			"void main() {\n" +
			"  gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
			"}\n";

	/**
	 * Multiplies texture coordinates by uSTMatrix, the SurfaceTexture transform that
	 * drawOesTexture uploads each frame.
	 */
	private final String matrixVertexShader = "uniform mat4 uSTMatrix;\n" +
			"attribute vec4 aPosition;\n" +
			"attribute vec4 aTextureCoord;\n" +
			"varying vec2 vTextureCoord;\n" +
			"void main() {\n" +
			"  gl_Position = aPosition;\n" +
			"  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
			"}\n";

	/**
	 * samplerExternalOES needs the GL_OES_EGL_image_external extension, hence the #extension line.
	 */
	private final String oesFragmentShader = "#extension GL_OES_EGL_image_external : require\n" +
			"precision mediump float;\n" +
			"varying vec2 vTextureCoord;\n" + "uniform samplerExternalOES sTexture;\n" +
			"void main() {\n" +
			"  gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
			"}\n";


	/**
	 * Set when SuperResolver init fails in applySrConfig; processSr turns it into texture status 1
	 * on the next frame without a processor.
	 */
	private boolean srInitFailed = false;

	/**
	 * Null whenever no SR engine is ready; applySrConfig and onReleaseSr release it and set it
	 * back to null.
	 */
	public SuperResolver srProcessor = null;
	private static SuperResolutionRenderer instance = null;


	/**
	 * Type the current srProcessor was built with. It starts at 3, and drawTexture runs SR only
	 * for 0 or 1, so SR stays off until a config with type 0 or 1 initialises successfully.
	 */
	public int srAlgType = 3;

	public SuperResolutionRenderer(boolean changeTexId, int texIdBase) {
		super(changeTexId, texIdBase);
		srAlgType = 3;
	}

	/**
	 * Returns the SuperResolver output texture id, or -1 when there is no processor, the holder
	 * cannot prepare an SR texture of the source size, or processing fails. transformMatrix is
	 * refreshed from the holder first, so the processor gets the current frame's transform.
	 */
	private int processSr(int texId, SurfaceTextureHolder curTex, boolean updateMatrix) {
		int texW = curTex.getTextureWidth();
		int texH = curTex.getTextureHeight();
		if (null == srProcessor) {
			// a failed init is reported to the texture once, then the flag is cleared
			if (srInitFailed) {
				curTex.setTextureStatus(1);
				srInitFailed = false;
			}
			return -1;
		}

		// This failure returns -1 without changing the texture status, unlike the processing
		// failure below.
		if (!curTex.prepareSrTexture(texW, texH)) return -1;

		curTex.getTransformMatrix(transformMatrix);

		// Only a result of exactly -1 counts as failure; any other value goes on to
		// getOutputTexture.
		int oclres = srProcessor.process(texId, texW, texH, transformMatrix, updateMatrix);
		if (oclres == -1) {
			// sr failed
			Logger.log(TAG, "process SR failed");
			curTex.setTextureStatus(2);
			return -1;
		}
		return srProcessor.getOutputTexture();
	}

	/**
	 * Reads SR settings from the message bundle; kernelPath and both model names must be
	 * non-empty, or nothing changes.
	 */
	private void applySrConfig(Message msg) {
		Bundle bundle = msg.getData();
		if (null == bundle) {
			Logger.log(TAG, "set super resolution config but missing bundle?");
			return;
		}

		int newSrAlgType = bundle.getInt("srAlgType");
		// Bundle.getInt gives 0 for a missing key, which routes to the plain init below.
		int srMaxTextureSizeW = bundle.getInt("srMaxSizeWidth");
		int srMaxTextureSizeH = bundle.getInt("srMaxSizeHeight");

		String kernelPath = (String) bundle.getSerializable("kernelBinPath");
		String oclModelName = (String) bundle.getSerializable("oclModleName");
		String dspModelName = (String) bundle.getSerializable("dspModleName");

		if (TextUtils.isEmpty(kernelPath)
				|| TextUtils.isEmpty(oclModelName)
				|| TextUtils.isEmpty(dspModelName)) {
			Logger.log(TAG, "sr config is empty");
			return;
		}

		// A new processor is built only when the type changes; the same type keeps the current one
		// even if paths or sizes differ. The old processor is released before the new one is
		// tried. If init fails, no processor remains and srAlgType keeps its old value, so a later
		// message with the same type tries again.
		if (srAlgType != newSrAlgType) {
			if (null != srProcessor) {
				Logger.log(TAG, "release prev SR instance");
				srProcessor.release();
				srProcessor = null;
			}
			Logger.log(TAG, "start init sr");
			srProcessor = new SuperResolver();
			boolean oclinit = false;
			if (srMaxTextureSizeW > 0 && srMaxTextureSizeH > 0) {
				// Height is passed before width: srMaxSizeWidth 1920 and srMaxSizeHeight 1080 give
				// initWithMaxSize(kernelPath, type, true, 1080, 1920).
				oclinit = srProcessor.initWithMaxSize(kernelPath, newSrAlgType, true, srMaxTextureSizeH, srMaxTextureSizeW);
				if (!oclinit) {
					srInitFailed = true;
					Logger.log(TAG, "sr init set max texture size failed");
					srProcessor.release();
					srProcessor = null;
					return;
				}
			} else {
				oclinit = srProcessor.init(kernelPath, newSrAlgType, true);
				if (!oclinit) {
					srInitFailed = true;
					Logger.log(TAG, "sr init failed");
					srProcessor.release();
					srProcessor = null;
					return;
				}
			}
			// Updated only after a successful init, so the field always matches a working
			// processor or an earlier value.
			srAlgType = newSrAlgType;
			Logger.log(TAG, "init sr success");
		}
	}

	/**
	 * Builds the matrix + OES program and caches its handles. A missing attribute reports error 0
	 * and stops, leaving the later handles unset.
	 */
	private void initOesProgram() {
		oesProgram = GlShaderUtil.createProgram(GlShaderUtil.compileShader(GLES20.GL_VERTEX_SHADER,
				matrixVertexShader), GlShaderUtil.compileShader(GLES20.GL_FRAGMENT_SHADER,
				oesFragmentShader), null);
		GLES20.glUseProgram(oesProgram);
		oesPositionHandle = GLES20.glGetAttribLocation(oesProgram, "aPosition");
		if (oesPositionHandle == -1) {
			notifyError(0, "Could not get attrib location for vPosition");
			return;
		}
		oesTextureCoordHandle = GLES20.glGetAttribLocation(oesProgram, "aTextureCoord");
		if (oesTextureCoordHandle == -1) {
			notifyError(0, "Could not get attrib location for aTextureCoord");
			return;
		}
		stMatrixHandle = GLES20.glGetUniformLocation(oesProgram, "uSTMatrix");
		if (stMatrixHandle == -1) {
			notifyError(0, "Could not get attrib location for uSTMatrix");
		}
	}

	/**
	 * Skipped when SR is disabled, so texture2dProgram exists only if srEnabled was true at init
	 * time.
	 */
	private void initTextureProgram() {
		if (!srEnabled) {
			return;
		}
		texture2dProgram = GlShaderUtil.createProgram(GlShaderUtil.compileShader(GLES20.GL_VERTEX_SHADER,
				plainVertexShader), GlShaderUtil.compileShader(GLES20.GL_FRAGMENT_SHADER,
				plainFragmentShader), null);
		GLES20.glUseProgram(texture2dProgram);
		texture2dPositionHandle = GLES20.glGetAttribLocation(texture2dProgram, "aPosition");
		if (texture2dPositionHandle == -1) {
			notifyError(0, "Could not get attrib location for aPosition");
			return;
		}
		texture2dTextureCoordHandle = GLES20.glGetAttribLocation(texture2dProgram, "aTextureCoord");
		if (texture2dTextureCoordHandle == -1) {
			notifyError(0, "Could not get attrib location for aTextureCoord");
		}
	}

	@Override
	public void onInit() {
		// -1 means no EGL context, and shaders cannot be compiled without a current context.
		if (eglContextId == -1) {
			return;
		}
		initOesProgram();
		initTextureProgram();
	}

	@Override
	public void onDeleteProgram() {
		Logger.log(TAG, "delete program");
		// A program id of 0 means it was never created, so there is nothing to delete.
		if (oesProgram > 0) {
			GLES20.glDeleteProgram(oesProgram);
		}
		if (texture2dProgram > 0) {
			GLES20.glDeleteProgram(texture2dProgram);
		}
	}

	@Override
	public void onReleaseSr() {
		if (null != srProcessor) {
			Logger.log(TAG, "release video sr");
			srProcessor.release();
			srProcessor = null;
		}
	}

	@Override
	public synchronized void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	@Override
	public boolean drawTexture(SurfaceTextureHolder curTex) {
		if (null == curTex) {
			Logger.log(TAG, "surface texture is null not draw");
			return false;
		}
		// The lock covers both the release check and updateTexImage, so the holder cannot be
		// released between them; finally unlocks on the early return too.
		try {
			curTex.acquireLock();
			if (curTex.isReleased()) {
				Logger.log(TAG, "surface texture is released not draw");
				return false;
			}
			curTex.updateTexImage();
		} finally {
			curTex.releaseLock();
		}

		// A paused texture still consumes the new image through updateTexImage but draws nothing.
		if (curTex.isPaused()) {
			Logger.log(TAG, "texture" + curTex + " is paused");
			return false;
		}

		if (!curTex.isEglSurfaceReady()) {
			if (null == curTex.getOutputSurface()) {
				Logger.log(TAG, "texture : " + curTex + " not set surface");
				return false;
			}

			// only retry here when no such request is already queued
			if (!handler.hasMessages(4)) {
				// When a message 4 is already queued, drawing continues without a ready surface,
				// and the isCurrentObject branch below may then drop the frame.
				Logger.log(TAG, "texture : " + curTex + ", retry create");
				if (!curTex.createEglSurface(false, EGL14.EGL_NO_SURFACE)) {
					Logger.log(TAG, "texture : " + curTex + ", retry failed");
					return false;
				}
			}
		}

		// Every return after this point releases the frame; the earlier returns never obtained it.
		TextureFrame oriTexFrame = curTex.getTextureFrame();
		int textureId = oriTexFrame.getTextureId();

		boolean srProcSuccess = false;

		// Example: srAlgType 3, or render mode other than 1, skips SR and draws the OES texture.
		// If SR fails, textureId keeps the OES id and srProcSuccess stays false, so drawFrame uses
		// the OES program.
		if ((0 == srAlgType || 1 == srAlgType) && srEnabled && curTex.getRenderMode() == 1) {
			int sr_texture_id = processSr(textureId, curTex, true);
			if (sr_texture_id != -1) {
				Logger.log(TAG, "sr process success");
				textureId = sr_texture_id;
				srProcSuccess = true;
			} else {
				Logger.log(TAG, "ocl sr failed");
				srProcSuccess = false;
			}
		}

		boolean swapOnce = false;
		for (Map.Entry<Surface, EGLSurface> entry : curTex.getEglSurfaces().entrySet()) {
			EGLSurface srfs = entry.getValue();
			curTex.makeCurrent(srfs);
			// drawFrame takes height before width; each extra surface is drawn at its own size.
			drawFrame(textureId, curTex, srProcSuccess, curTex.getSurfaceHeight(srfs), curTex.getSurfaceWidth(srfs));
			curTex.swapSurfaceBuffers(srfs);
			swapOnce = true;
		}

		// A holder that is not the last one presented takes over only if its EGL surface is ready.
		// Otherwise the frame is released and false is returned, even though the extra surfaces
		// were already drawn.
		if (!curTex.isCurrentObject(currentObjectId)) {
			if (!curTex.isEglSurfaceReady()) {
				Logger.log(TAG, "tex: " + curTex + " not current object id " + currentObjectId + ", " + curTex.getObjectId());
				oriTexFrame.release();
				return false;
			} else {
				Logger.log(TAG, "not active texture but already make current : " + curTex);
				curTex.makeCurrent();
				currentObjectId = curTex.getObjectId();
				Logger.log(TAG, "texture switch surface & playing " + currentObjectId);
			}
		} else if (swapOnce) {
			// the extra surfaces left the last of them current
			curTex.makeCurrent();
		}

		drawFrame(textureId, curTex, srProcSuccess, curTex.getDisplayHeight(), curTex.getDisplayWidth());
		curTex.swapBuffers();

		oriTexFrame.release();

		// glGetError reports only one pending error flag, so this checks that no GL error is
		// pending after the draws.
		return GLES20.glGetError() == GLES20.GL_NO_ERROR;
	}

	/**
	 * The SR output is a GL_TEXTURE_2D and needs the 2D program; the source image is an external
	 * OES texture and needs the OES program with its transform matrix.
	 */
	private void drawFrame(int textureId, SurfaceTextureHolder curTex,
							   boolean srProcResult, int eglHei, int eglWid) {
		if (srProcResult) {
			drawTexture2d(textureId, eglWid, eglHei);
			return;
		}
		drawOesTexture(textureId, curTex, eglWid, eglHei);
	}

	/**
	 * No transform matrix is applied here; processSr passed transformMatrix to the SuperResolver
	 * instead.
	 */
	private void drawTexture2d(int textureId, int eglWid, int eglHei) {
		GLES20.glUseProgram(texture2dProgram);
		GLES20.glClearColor(0, 0, 0, 0);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

		GLES20.glViewport(0, 0, eglWid, eglHei);

		((Buffer) vertexBuffer).position(0);
		// glVertexAttribPointer reads from the buffer's current position, hence the reset just
		// before it. The 12-byte stride is 3 floats of 4 bytes per vertex.
		GLES20.glVertexAttribPointer(texture2dPositionHandle, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
		GLES20.glEnableVertexAttribArray(texture2dPositionHandle);

		((Buffer) textureCoordBuffer).position(0);
		// 8-byte stride: 2 floats of 4 bytes per texture coordinate.
		GLES20.glVertexAttribPointer(texture2dTextureCoordHandle, 2, GLES20.GL_FLOAT, false, 8, textureCoordBuffer);
		GLES20.glEnableVertexAttribArray(texture2dTextureCoordHandle);

		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
		// 4 vertices as a triangle strip make two triangles covering the viewport.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

		GLES20.glDisableVertexAttribArray(texture2dPositionHandle);
		GLES20.glDisableVertexAttribArray(texture2dTextureCoordHandle);
	}

	private void drawOesTexture(int textureId, SurfaceTextureHolder curTex, int eglWid, int eglHei) {
		GLES20.glUseProgram(oesProgram);
		// Re-read for every surface so the matrix matches the image latched by updateTexImage.
		curTex.getTransformMatrix(transformMatrix);
		GLES20.glClearColor(0, 0, 0, 0);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

		GLES20.glViewport(0, 0, eglWid, eglHei);

		((Buffer) vertexBuffer).position(0);
		GLES20.glVertexAttribPointer(oesPositionHandle, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
		GLES20.glEnableVertexAttribArray(oesPositionHandle);

		((Buffer) textureCoordBuffer).position(0);
		GLES20.glVertexAttribPointer(oesTextureCoordHandle, 2, GLES20.GL_FLOAT, false, 8, textureCoordBuffer);
		GLES20.glEnableVertexAttribArray(oesTextureCoordHandle);

		GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, transformMatrix, 0);

		GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);

		GLES20.glDisableVertexAttribArray(oesPositionHandle);
		GLES20.glDisableVertexAttribArray(oesTextureCoordHandle);
	}

	/**
	 * what 12 applies SR config. what 25 changes the holder's output surfaces: arg1 1 adds, 2
	 * removes, 3 signals an invalid environment. Other values of what and arg1 are ignored.
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 12:
				applySrConfig(msg);
				break;
			case 25:
				Bundle bundle = msg.getData();
				Surface setupSurface = bundle.getParcelable("surface");
				SurfaceTextureHolder setupTextureHolder = (SurfaceTextureHolder) bundle.getSerializable("texture");
				int opStatus = msg.arg1;
				if (opStatus == 1) {
					setupTextureHolder.addSurface(setupSurface);
				} else if (opStatus == 2) {
					setupTextureHolder.removeSurface(setupSurface);
				} else if (opStatus == 3) {
					setupTextureHolder.onInvalidEnvironment();
				}
				break;
			default:
				break;
		}
	}
}

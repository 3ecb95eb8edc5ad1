package com.bytedance.sdk.djx.proguard.bp;

import java.io.File;

/**
 * Stand-in for the drama player's super-resolution processor (its GPU and DSP kernels are not
 * rebuilt): init succeeds when the kernel binary is there, and processing hands the input texture
 * on unchanged.
 */
public class SuperResolver {

    private boolean ready;
    private int outputTexture = -1;

    public boolean init(String kernelBinPath, int algType, boolean useGpu) {
        ready = new File(kernelBinPath).isFile();
        return ready;
    }

    public boolean initWithMaxSize(String kernelBinPath, int algType, boolean useGpu, int maxHeight, int maxWidth) {
        return init(kernelBinPath, algType, useGpu);
    }

    /** Returns -1 when not initialised. */
    public int process(int textureId, int width, int height, float[] transformMatrix, boolean updateMatrix) {
        if (!ready) {
            return -1;
        }
        outputTexture = textureId;
        return 0;
    }

    public int getOutputTexture() {
        return outputTexture;
    }

    public void release() {
        ready = false;
        outputTexture = -1;
    }
}

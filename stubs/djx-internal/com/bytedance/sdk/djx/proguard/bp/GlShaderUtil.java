package com.bytedance.sdk.djx.proguard.bp;

import android.opengl.GLES20;

/** Stand-in for the drama player's shader helper: compiles shaders and links programs with GLES20. */
public final class GlShaderUtil {

    private GlShaderUtil() {
    }

    public static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /** Binds the given attribute names, if any, to locations 0, 1, … before linking. */
    public static int createProgram(int vertexShader, int fragmentShader, String[] attributes) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        for (int i = 0; attributes != null && i < attributes.length; i++) {
            GLES20.glBindAttribLocation(program, i, attributes[i]);
        }
        GLES20.glLinkProgram(program);
        return program;
    }
}

package com.bytedance.sdk.djx.proguard.bp;

/** Stand-in for the drama player's video frame: a texture id, released once drawn. */
public class TextureFrame {

    private final int textureId;
    private boolean released;

    public TextureFrame(int textureId) {
        this.textureId = textureId;
    }

    public int getTextureId() {
        return textureId;
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}

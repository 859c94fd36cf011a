/*
 * Reads the GL maximum texture size once at class load and keeps a square ImageSize of that size,
 * never below 2048.
 */
package app.gles;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;

public abstract class TextureLimits {
    public static final ImageSize textureCache;

    static {
        int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        int limit = Math.max(maxTextureSize[0], 2048);
        textureCache = new ImageSize(limit, limit);
    }
}

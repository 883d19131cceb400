// Stand-in for the phone's GPU driver and for libGDX's native library, which has no build for
// Linux Arm: Robolectric shadows, listed in robolectric.properties, that load no native library.
// Pixmaps and buffers live in direct Java buffers; GL calls draw nothing.
package com.melvidex.reactor.phone;

import android.opengl.GLES20;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

public class PhoneShadows {
    @Implements(GdxNativesLoader.class)
    public static class NativesLoader {
        @Implementation
        protected static void load() {
        }
    }

    @Implements(Gdx2DPixmap.class)
    public static class Pixmap {
        // Bytes per pixel of each Gdx2DPixmap format, by its number.
        static final int[] BYTES_PER_PIXEL = {0, 1, 2, 3, 4, 2, 2};

        @Implementation
        protected static ByteBuffer newPixmap(long[] nativeData, int width, int height, int format) {
            nativeData[0] = 1;
            nativeData[1] = width;
            nativeData[2] = height;
            nativeData[3] = format;
            return ByteBuffer.allocateDirect(width * height * BYTES_PER_PIXEL[format]).order(ByteOrder.nativeOrder());
        }

        @Implementation
        protected static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len) throws IOException {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(buffer, offset, len));
            ByteBuffer pixels = newPixmap(nativeData, image.getWidth(), image.getHeight(), Gdx2DPixmap.GDX2D_FORMAT_RGBA8888)
                    .order(ByteOrder.BIG_ENDIAN);
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int argb = image.getRGB(x, y);
                    pixels.putInt(argb << 8 | argb >>> 24);
                }
            }
            return pixels.rewind().order(ByteOrder.nativeOrder());
        }
    }

    @Implements(BufferUtils.class)
    public static class Buffers {
        @Implementation
        protected static ByteBuffer newDisposableByteBuffer(int numBytes) {
            return ByteBuffer.allocateDirect(numBytes).order(ByteOrder.nativeOrder());
        }

        // As the C memcpy does, these copy to the buffer's start plus the offset, whatever its position.
        @Implementation
        protected static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
            copyJni(src, offset, dst, 0, numFloats * 4);
        }

        @Implementation
        protected static void copyJni(float[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
            ByteBuffer bytes = ((ByteBuffer) dst).duplicate().order(ByteOrder.nativeOrder());
            bytes.position(dstOffset);
            bytes.asFloatBuffer().put(src, srcOffset, numBytes / 4);
        }
    }

    // Shaders compile and programs link; Robolectric's own shadow answers only the int[] forms.
    @Implements(GLES20.class)
    public static class GL extends ShadowGLES20 {
        @Implementation
        protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
            params.put(0, pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
        }

        @Implementation
        protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
            params.put(0, pname == GLES20.GL_LINK_STATUS ? 1 : 0);
        }
    }
}

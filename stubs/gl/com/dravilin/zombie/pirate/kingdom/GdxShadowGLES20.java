// Stand-in for the device's GLES 2.0 driver answers (renderer stand-in for the Robolectric host; see README).
package com.dravilin.zombie.pirate.kingdom;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Robolectric's ShadowGLES20 answers GL_COMPILE_STATUS / GL_LINK_STATUS only for the int[] overloads; libGDX's
 * AndroidGL20 uses the IntBuffer overloads, which (like every other unshadowed GLES20 native) are silent no-ops,
 * so ShaderProgram saw status 0 and SpriteBatch threw "Error compiling shader". glGetString is native too and
 * returned null, which AndroidGraphics.supportsExtension (called from Texture.load) dereferences.
 * Registered in robolectric.properties.
 */
@Implements(GLES20.class)
public class GdxShadowGLES20 extends ShadowGLES20 {
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        if (pname == GLES20.GL_COMPILE_STATUS) params.put(params.position(), GLES20.GL_TRUE);
    }

    @Implementation
    protected static String glGetString(int name) {
        switch (name) {
            case GLES20.GL_VERSION: return "OpenGL ES 2.0";
            case GLES20.GL_VENDOR: return "robolectric";
            case GLES20.GL_RENDERER: return "no-op";
            default: return "";
        }
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        if (pname == GLES20.GL_LINK_STATUS) params.put(params.position(), GLES20.GL_TRUE);
    }
}

// Stand-in for the device's EGL context (renderer stand-in for the Robolectric host; see README).
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Test-only replacement for android-all's EGLContextImpl, whose constructor builds a GLImpl whose static
 * initializer calls native _nativeClassInit() (UnsatisfiedLinkError). javax.microedition.khronos.egl.EGL10's static
 * initializer creates one for EGL_NO_CONTEXT. Same reason and mechanism as {@link EGLImpl}.
 */
public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return null;
    }
}

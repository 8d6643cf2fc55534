/*
 * Stands in for the EGL context handle. It holds only a handle number, and two instances count as
 * equal when their numbers match; hashCode uses the same number, so equal handles also hash alike.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Test-side host support, with javax.microedition.khronos.egl.EGLContext here: the EGL context
 * handle that EGL10's constants are made of, without the GL binding (GLImpl's native class init
 * can't run on the JVM).
 */
public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        // Always null, because no GL binding exists here.
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EGLContextImpl && ((EGLContextImpl) o).mEGLContext == mEGLContext;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mEGLContext);
    }
}

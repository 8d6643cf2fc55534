/*
 * Replaces the device's EGL with a proxy that answers every EGL10 call from fixed values. It
 * reports one config, gives MAX_SIZE for any attribute queried, lets initialize and terminate
 * succeed, and returns false, 0 or null for everything else.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

/**
 * Test-side host support: the device's EGL, for code that asks it for limits (the image cropper's
 * max texture size query). Robolectric never loads javax.* into its sandbox, so this class can't be
 * shadowed; the framework one builds com.google.android.gles_jni.EGLImpl, whose native class init
 * throws UnsatisfiedLinkError on the JVM. This copy, ahead of android-all on the test class path,
 * answers as a device with one config of MAX_SIZE pixels; other EGL calls return false/null.
 */
public abstract class EGLContext {
    public static final int MAX_SIZE = 4096;

    /**
     * One proxy is shared by all callers and built when the class loads. The handler ignores which
     * attribute is asked for, so every eglGetConfigAttrib query reads 4096.
     */
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(
            EGLContext.class.getClassLoader(), new Class<?>[]{EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglGetConfigs": // (display, configs, size, num_config)
                        ((int[]) args[3])[0] = 1;
                        return true;
                    case "eglGetConfigAttrib": // (display, config, attribute, value)
                        ((int[]) args[3])[0] = MAX_SIZE;
                        return true;
                    case "eglInitialize":
                    case "eglTerminate":
                        return true;
                    default:
                        // Handing null back for an int-returning method would fail unboxing, so
                        // such methods get 0.
                        return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract javax.microedition.khronos.opengles.GL getGL();
}

package unnamed;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Requests an EGL context with the given client version; a version of 0 leaves the version to the
 * EGL defaults.
 */
public final class ContextVersionFactory implements GLSurfaceView.EGLContextFactory {
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    public int clientVersion;

    @Override // android.opengl.GLSurfaceView.EGLContextFactory
    public final EGLContext createContext(EGL10 egl10, EGLDisplay eglDisplay, EGLConfig eGLConfig) {
        // Key/value attribute pairs, terminated by EGL_NONE.
        int[] iArr = {EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL10.EGL_NONE};
        int i = clientVersion;
        if (i == 0) {
            iArr = null;
        }
        return egl10.eglCreateContext(eglDisplay, eGLConfig, EGL10.EGL_NO_CONTEXT, iArr);
    }

    @Override // android.opengl.GLSurfaceView.EGLContextFactory
    public final void destroyContext(EGL10 egl10, EGLDisplay eglDisplay, EGLContext eGLContext) {
        egl10.eglDestroyContext(eglDisplay, eGLContext);
    }
}

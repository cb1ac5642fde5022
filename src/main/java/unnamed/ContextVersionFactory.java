/*
 * Creates and destroys the EGL contexts for a GLSurfaceView, asking for a given OpenGL ES client
 * version when one is set.
 */
package unnamed;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public final class ContextVersionFactory implements GLSurfaceView.EGLContextFactory {
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    public int clientVersion;

    @Override // android.opengl.GLSurfaceView.EGLContextFactory
    public final EGLContext createContext(EGL10 egl, EGLDisplay eglDisplay, EGLConfig eglConfig) {
        // The attribute list is key-value pairs and must end with EGL_NONE.
        int[] attribList = {EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL10.EGL_NONE};
        // A zero version passes no attribute list, so EGL uses its default client version.
        if (clientVersion == 0) {
            attribList = null;
        }
        return egl.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, attribList);
    }

    @Override // android.opengl.GLSurfaceView.EGLContextFactory
    public final void destroyContext(EGL10 egl, EGLDisplay eglDisplay, EGLContext eglContext) {
        egl.eglDestroyContext(eglDisplay, eglContext);
    }
}

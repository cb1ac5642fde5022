/*
 * Sets up an OpenGL ES 2 context for this view and a renderer that does nothing but fill the
 * surface with one fixed opaque colour on every frame. liveEffectItem holds the item handed over
 * through LiveEffectHost until release clears it.
 */
package com.lib.liveeffect;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.ContextVersionFactory;
import unnamed.LiveEffectHost;
import unnamed.LiveEffectItem;

/**
 * The GL layer of the live effect preview (plain stand-in for the launcher's GL effect engine): an OpenGL ES 2
 * context from ContextVersionFactory, cleared to the preview's background each frame; the pictures are drawn by
 * LiveEffectSurfaceView above it.
 */
public class LiveEffectGLSurfaceView extends GLSurfaceView implements LiveEffectHost {
    public LiveEffectItem liveEffectItem;

    public LiveEffectGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ContextVersionFactory factory = new ContextVersionFactory();
        factory.clientVersion = 2;
        // GLSurfaceView accepts a context factory only before setRenderer starts the render
        // thread, so this order is required.
        setEGLContextFactory(factory);
        setRenderer(new Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                // onSurfaceCreated runs again whenever the GL context is recreated, so the clear
                // colour is set here rather than once in the constructor.
                GLES20.glClearColor(0.22f, 0.28f, 0.31f, 1f);
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                GLES20.glViewport(0, 0, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
        });
    }

    @Override
    public void setLiveEffectItem(LiveEffectItem item) {
        liveEffectItem = item;
    }

    public void release() {
        liveEffectItem = null;
    }
}

/*
 * Provides the GL view that hosts a JellyFishNativeWrapper. It sets up an OpenGL ES 2 context,
 * installs an E3dGLRenderer around the wrapper, passes pause, resume and surface-destroyed notices
 * on to it, and turns touch input into tasks queued onto the GL thread. setRendererWrapper2 must
 * run before the wrapper-dependent methods do anything; until then they only log or return.
 */
package com.melvinia.core.wallpaper;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.melvinia.core.JellyFishNativeWrapper;

public class E3dGLSurfaceView extends GLSurfaceView {
    private static final String TAG = E3dGLSurfaceView.class.getSimpleName();

    public E3dGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public E3dGLSurfaceView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Must be called before a renderer is set, because GLSurfaceView uses this version when it
        // creates the context.
        setEGLContextClientVersion(2);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            setPreserveEGLContextOnPause(true);
        }
    }

    JellyFishNativeWrapper wrapper;

    public void setRendererWrapper2(JellyFishNativeWrapper renderWrapper) {
        if (renderWrapper == null) {
            Log.e(TAG, " ***** wrapper is  null !");
            return;
        } else {
            wrapper = renderWrapper;
            renderWrapper.setGLSurfaceView(this);

            // Null callbacks give the renderer no render-request hook. Continuous mode draws every
            // frame, and the immediate onPause leaves both the render thread and the wrapper
            // paused until onResume is called.
            setRenderer(new E3dGLRenderer(renderWrapper, null));
            setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
            onPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wrapper != null) {
            wrapper.onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (wrapper != null) {
            wrapper.onResume();
        }
    }

    public void notifySurfaceDestroyed() {

        if (wrapper != null) {
            wrapper.onSurfaceDestroyed();
        } else {
            Log.e(TAG, " ******  JellyFishNativeWrapper is null, Please call method setRendererWrapper() first!");
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (wrapper == null) {
            Log.e(TAG, " ******  JellyFishNativeWrapper is null, Please call method setRendererWrapper() first!");
            return true;
        }
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // The pointer index sits in the high byte of the action. For example, getAction() 0x0105
        // gives action 5 (ACTION_POINTER_DOWN) and index 1.
        int index = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
        int pid = event.getPointerId(index);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                float posX = event.getX(index);
                float posY = event.getY(index);

                // queueEvent runs the task on the GL render thread between frames, not on the UI
                // thread that delivered the touch.
                queueEvent(new ViewTouchDownTask(this, action, pid, posX, posY));
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL: {
                float posX = event.getX(index);
                float posY = event.getY(index);

                queueEvent(new ViewTouchUpTask(this, action, pid, posX, posY));
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A move event carries every active pointer, so one move task is queued per
                // pointer rather than only for the indexed one.
                int count = event.getPointerCount();

                for (int i = 0; i < count; i++) {
                    int pointerId = event.getPointerId(i);
                    float posX = event.getX(i);
                    float posY = event.getY(i);

                    queueEvent(new ViewTouchMoveTask(this, action, pointerId, posX, posY));
                }
                break;
            }
        }
        return true;
    }
}

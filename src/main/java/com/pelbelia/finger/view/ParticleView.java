/*
 * Hosts the finger effect as a translucent OpenGL ES 2 surface placed on top of the window. At
 * construction it builds a FingerWrapper, hands it to an E3dGLRenderer, and forwards pause, resume
 * and surface destruction to it. Touches become TouchDownEvent, TouchMoveEvent and TouchUpEvent
 * runnables queued to the GL thread. A nested chooser picks an EGL config near 8-bit RGBA with a
 * 16-bit depth buffer. The view starts paused, so a caller must call onResume before it renders.
 */
package com.pelbelia.finger.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.melvinia.core.JellyFishNativeWrapper;
import com.melvinia.core.wallpaper.E3dGLRenderer;
import com.melvinia.core.util.Logger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class ParticleView extends GLSurfaceView {

    private static final String LOG_TAG = "ParticleView";
    /**
     * Package-private because the queued touch events read it when they run on the GL thread.
     */
    JellyFishNativeWrapper wrapper;
    private Context context;
    /**
     * Static, so for every ParticleView it decides whether non-down touches are reported as
     * consumed.
     */
    public static boolean consumeTouch = true;

    public ParticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ParticleView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Putting the surface on top with translucent pixels lets the effect draw over the
        // window's other views.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setEGLConfigChooser(new ConfigChooser(8, 8, 8, 8, 16, 0));
        setEGLContextClientVersion(2);
        // Asks GLSurfaceView to keep the EGL context, and the GL resources in it, across onPause
        // where the device allows; the check admits only API levels above Honeycomb.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            setPreserveEGLContextOnPause(true);
        }
        // new Handler() binds to the constructing thread's looper, which FingerWrapper uses for
        // its delayed finger switch.
        setWrapper(new FingerWrapper(context, new Handler()));
    }


    /**
     * Also links the wrapper back to this view, which refreshFinger needs in order to queue work.
     * GLSurfaceView accepts setRenderer only once, and initView already calls this, so a second
     * call on the same view throws IllegalStateException.
     */
    public void setWrapper(JellyFishNativeWrapper renderWrapper) {
        this.wrapper = renderWrapper;
        if (renderWrapper != null) {
            this.wrapper.setGLSurfaceView(this);
        } else {
            Log.e(LOG_TAG, " ***** wrapper is null !");
        }
        setRenderer(new E3dGLRenderer(renderWrapper, null));
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        // Calls the overridden onPause, which also pauses the wrapper, so the view stays idle
        // until onResume.
        onPause();
    }

    public void resumeFinger() {
        Logger.debug("ParticleView=========onResume==========currFingureName=" + FingerPrefs.getCurrentFingerName(context));
        // Only a FingerWrapper can refresh; with any other wrapper type this only logs the stored
        // name.
        if (wrapper instanceof FingerWrapper) {
            ((FingerWrapper)wrapper).refreshFinger();
        }
    }

    public JellyFishNativeWrapper getWrapper() {
        return wrapper;
    }

    @Override
    public void onPause() {
        // The surface pauses first, then the wrapper; a null wrapper is skipped.
        super.onPause();
        if (wrapper != null) {
            wrapper.onPause();
        }
    }

    @Override
    public void onResume() {
        // This reaches FingerWrapper.onResume, which may schedule a switch to a newly stored
        // effect 500 ms later.
        super.onResume();
        if (wrapper != null) {
            wrapper.onResume();
        }
    }

    public void destroySurface() {
        if (wrapper != null) {
            // Runs on the caller's thread rather than being queued like the touches.
            wrapper.onSurfaceDestroyed();
        } else {
            Log.e(LOG_TAG, " ******  JellyFishNativeWrapper is null, Please call method setRendererWrapper() first!");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean consumed = false;
        if (wrapper != null) {
            // Touches are queued to the graphics thread, so all operations on the native scene happen there.
            final int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
            final int pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                    >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            // A finger keeps the same id across events while its index can shift, so ids are what
            // get passed on.
            final int pointerId = motionEvent.getPointerId(pointerIndex);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    float downX = motionEvent.getX(pointerIndex);
                    float downY = motionEvent.getY(pointerIndex);
                    queueEvent(new TouchDownEvent(this, action, pointerId, downX, downY));
                    // Down events return false before consumeTouch is applied, so they are never
                    // reported as consumed.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // One ACTION_MOVE carries every active pointer, so each pointer gets its own
                    // queued event with its own id.
                    final int pointerCount = motionEvent.getPointerCount();
                    for (int i = 0; i < pointerCount; i++) {
                        final int moveId = motionEvent.getPointerId(i);
                        final float moveX = motionEvent.getX(i);
                        final float moveY = motionEvent.getY(i);
                        queueEvent(new TouchMoveEvent(this, action, moveId, moveX, moveY));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // For UP, CANCEL and OUTSIDE the index bits are 0; for POINTER_UP they give
                    // the index of the lifted finger.
                    float upX = motionEvent.getX(pointerIndex);
                    float upY = motionEvent.getY(pointerIndex);
                    queueEvent(new TouchUpEvent(this, action, pointerId, upX, upY));
                    break;
            }
            // Move and up events, and actions not listed above, are reported consumed only while
            // the static consumeTouch is true.
            consumed = consumeTouch;
        } else {
            Log.e(LOG_TAG, " ******  JellyFishNativeWrapper is null, Please call method setRendererWrapper() first!");
        }
        // With no wrapper nothing is queued and false is returned.
        return consumed;
    }

    /**
     * Selects an EGL config with the desired bit depth, falling back to the first matching config.
     */
    private static class ConfigChooser implements EGLConfigChooser {

        /**
         * When true, chooseConfig logs every matching config.
         */
        private static boolean debugLog = false;
        /**
         * Declared before CONFIG_SPEC so its value is already set when the static array is built.
         */
        private static int renderableType = EGL14.EGL_OPENGL_ES2_BIT;
        /**
         * Asks for at least 4 bits per color plus ES 2 support; chooseBestConfig then looks for
         * the exact sizes given to the constructor.
         */
        private static int[] CONFIG_SPEC = new int[]
                {
                        EGL10.EGL_RED_SIZE, 4,
                        EGL10.EGL_GREEN_SIZE, 4,
                        EGL10.EGL_BLUE_SIZE, 4,
                        EGL10.EGL_RENDERABLE_TYPE, renderableType,
                        EGL10.EGL_NONE
                };
        /**
         * In chooseBestConfig the RGBA sizes must match exactly, while depth and stencil are
         * minimums.
         */
        protected int redSize;
        protected int greenSize;
        protected int blueSize;
        protected int alphaSize;
        protected int depthSize;
        protected int stencilSize;
        /**
         * A reused one-slot buffer for getConfigAttrib.
         */
        private int[] attrValue = new int[1];

        public ConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
            this.redSize = redSize;
            this.greenSize = greenSize;
            this.blueSize = blueSize;
            this.alphaSize = alphaSize;
            this.depthSize = depthSize;
            this.stencilSize = stencilSize;
        }

        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            int[] num = new int[1];
            // The first call only counts the matches, passing a null array of size 0; the second
            // call fills an array of that count.
            egl.eglChooseConfig(display, CONFIG_SPEC, null, 0, num);
            int count = num[0];
            if (count <= 0) {
                // Thrown when the device has no config meeting CONFIG_SPEC.
                throw new IllegalArgumentException("No configs match configSpec");
            }
            EGLConfig[] configs = new EGLConfig[count];
            egl.eglChooseConfig(display, CONFIG_SPEC, configs, count, num);
            if (debugLog) {
                logAllConfigs(egl, display, configs);
            }
            return chooseBestConfig(egl, display, configs);
        }

        /**
         * Among the configs with at least the requested depth and stencil sizes, picks the first
         * whose RGBA sizes equal the requested ones exactly, or else the first of them; with none
         * such, the first config EGL returned. Null or empty input gives null.
         */
        public EGLConfig chooseBestConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
            if (configs == null || configs.length == 0) {
                return null;
            }
            EGLConfig firstDeepEnough = null;
            for (EGLConfig config : configs) {
                // A config whose depth or stencil cannot be read counts as 0, so it passes only
                // when the requested size is 0.
                int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
                int s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
                if (d < depthSize || s < stencilSize) {
                    continue;
                }
                // With this view's request of 8/8/8/8, depth 16 and stencil 0, and configs
                // [5/6/5/0 with depth 16, 8/8/8/8 with depth 24]: the first is kept here as the
                // fallback, and the second is returned by the exact match below. If every config
                // has depth 0, configs[0] is returned.
                if (firstDeepEnough == null) {
                    firstDeepEnough = config;
                }
                int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
                if (r == redSize && g == greenSize && b == blueSize && a == alphaSize) {
                    return config;
                }
            }
            return firstDeepEnough != null ? firstDeepEnough : configs[0];
        }

        private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
            if (egl.eglGetConfigAttrib(display, config, attribute, attrValue)) {
                return attrValue[0];
            }
            return defaultValue;
        }

        private void logAllConfigs(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
            /* Get the number of possible configurations */
            int count = configs.length;
            // Reached only when debugLog is true; output goes to warn level.
            Log.w(LOG_TAG, String.format("%d configurations", count));
            for (int i = 0; i < count; i++) {
                Log.w(LOG_TAG, String.format("Configuration %d:\n", i));
                logConfig(egl, display, configs[i]);
            }
        }

        private void logConfig(EGL10 egl, EGLDisplay display, EGLConfig config) {
            // attrTypes and attrNames are parallel, so entry i of one names entry i of the other
            // and both must be edited together.
            int[] attrTypes =
                    {
                            EGL10.EGL_BUFFER_SIZE, EGL10.EGL_ALPHA_SIZE, EGL10.EGL_BLUE_SIZE,
                            EGL10.EGL_GREEN_SIZE, EGL10.EGL_RED_SIZE, EGL10.EGL_DEPTH_SIZE,
                            EGL10.EGL_STENCIL_SIZE, EGL10.EGL_CONFIG_CAVEAT, EGL10.EGL_CONFIG_ID,
                            EGL10.EGL_LEVEL, EGL10.EGL_MAX_PBUFFER_HEIGHT, EGL10.EGL_MAX_PBUFFER_PIXELS,
                            EGL10.EGL_MAX_PBUFFER_WIDTH, EGL10.EGL_NATIVE_RENDERABLE, EGL10.EGL_NATIVE_VISUAL_ID,
                            EGL10.EGL_NATIVE_VISUAL_TYPE, 0x3030, // EGL_PRESERVED_RESOURCES
                            EGL10.EGL_SAMPLES, EGL10.EGL_SAMPLE_BUFFERS, EGL10.EGL_SURFACE_TYPE,
                            EGL10.EGL_TRANSPARENT_TYPE, EGL10.EGL_TRANSPARENT_RED_VALUE,
                            EGL10.EGL_TRANSPARENT_GREEN_VALUE, EGL10.EGL_TRANSPARENT_BLUE_VALUE,
                            EGL14.EGL_BIND_TO_TEXTURE_RGB,
                            EGL14.EGL_BIND_TO_TEXTURE_RGBA,
                            EGL14.EGL_MIN_SWAP_INTERVAL,
                            EGL14.EGL_MAX_SWAP_INTERVAL,
                            EGL10.EGL_LUMINANCE_SIZE, EGL10.EGL_ALPHA_MASK_SIZE,
                            EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RENDERABLE_TYPE,
                            EGL14.EGL_CONFORMANT
                    };
            String[] attrNames =
                    {
                            "EGL_BUFFER_SIZE", "EGL_ALPHA_SIZE", "EGL_BLUE_SIZE",
                            "EGL_GREEN_SIZE", "EGL_RED_SIZE", "EGL_DEPTH_SIZE",
                            "EGL_STENCIL_SIZE", "EGL_CONFIG_CAVEAT", "EGL_CONFIG_ID",
                            "EGL_LEVEL", "EGL_MAX_PBUFFER_HEIGHT", "EGL_MAX_PBUFFER_PIXELS",
                            "EGL_MAX_PBUFFER_WIDTH", "EGL_NATIVE_RENDERABLE", "EGL_NATIVE_VISUAL_ID",
                            "EGL_NATIVE_VISUAL_TYPE", "EGL_PRESERVED_RESOURCES", "EGL_SAMPLES",
                            "EGL_SAMPLE_BUFFERS", "EGL_SURFACE_TYPE", "EGL_TRANSPARENT_TYPE",
                            "EGL_TRANSPARENT_RED_VALUE", "EGL_TRANSPARENT_GREEN_VALUE", "EGL_TRANSPARENT_BLUE_VALUE",
                            "EGL_BIND_TO_TEXTURE_RGB", "EGL_BIND_TO_TEXTURE_RGBA", "EGL_MIN_SWAP_INTERVAL",
                            "EGL_MAX_SWAP_INTERVAL", "EGL_LUMINANCE_SIZE", "EGL_ALPHA_MASK_SIZE",
                            "EGL_COLOR_BUFFER_TYPE", "EGL_RENDERABLE_TYPE", "EGL_CONFORMANT"
                    };
            int[] value = new int[1];
            for (int i = 0; i < attrTypes.length; i++) {
                int attribute = attrTypes[i];
                String name = attrNames[i];
                if (egl.eglGetConfigAttrib(display, config, attribute, value)) {
                    Log.w(LOG_TAG, String.format("  %s: %d\n", name, value[0]));
                } else {
                    // eglGetError returns the last error and resets it to EGL_SUCCESS; looping
                    // clears the failure from this query so later EGL calls do not report it.
                    while (egl.eglGetError() != EGL10.EGL_SUCCESS)
                        ;
                }
            }
        }
    }
}

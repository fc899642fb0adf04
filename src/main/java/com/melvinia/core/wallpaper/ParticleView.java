/*
 * Provides a transparent GLSurfaceView layered on top of the window that renders with an OpenGL ES
 * 2.0 context and forwards lifecycle and touch input to a JellyFishNativeWrapper. The constructors
 * set the surface format, a config chooser asking for 8-bit RGBA with 16-bit depth, and the client
 * version. setWrapper must then be called once to install the renderer, select continuous
 * rendering and start paused. Touch events are split on the UI thread into one task per pointer
 * and queued to the rendering thread, where each task reads the wrapper field. The nested chooser
 * queries EGL for broad ES2 matches and then picks one by exact colour sizes.
 */
package com.melvinia.core.wallpaper;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.melvinia.core.JellyFishNativeWrapper;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class ParticleView extends GLSurfaceView {
    private static final String TAG = "ParticleView";

    private Context  context;
    
    public ParticleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        configure(context);
    }

    public ParticleView(Context context) {
        super(context);
        configure(context);
    }

    /**
     * Runs from both constructors, so it always precedes setWrapper. GLSurfaceView requires the
     * config chooser and client version to be set before setRenderer, and moving these calls after
     * it would throw.
     */
    private void configure(Context context) {
        this.context = context;
        // Places this surface above the window instead of behind it, so the transparent format
        // lets pixels with alpha below 1 show what lies underneath.
        setZOrderOnTop(true);
        // SurfaceFlinger blends this surface to lower layers
        getHolder().setFormat(PixelFormat.TRANSPARENT);

        // Use an egl config chooser that supports alpha (for blending this
        // surface to the lower layer / wallpaper).
        setEGLConfigChooser(new EglConfigChooser(8, 8, 8, 8, 16, 0));

        // Requests an ES 2.0 context, which matches the EGL_OPENGL_ES2_BIT that the chooser's
        // configSpec filters on.
        setEGLContextClientVersion(2);

        // Keep the EGL context across onPause on newer releases.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            // The check is strict: API 11 itself is skipped, and only API 12 onward keeps the
            // context.
            setPreserveEGLContextOnPause(true);
        }
    }

    /**
     * Picks a config with at least the requested depth and stencil sizes whose RGBA sizes equal the
     * requested ones exactly, otherwise the first with that depth and stencil, otherwise the first
     * config EGL returned.
     */
    @SuppressWarnings("deprecation")
	private static class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {

        /**
         * Static and false, so chooseConfig logs configs only if this is changed in code. Logging
         * queries 33 attributes for each config.
         */
        private static boolean debugEnabled = false;
        /**
         * Static initialisers run in textual order, so this must stay declared above configSpec,
         * which copies its value into the attribute list.
         */
        private static int renderableType = EGL14.EGL_OPENGL_ES2_BIT;
        /**
         * Asks only for at least 4 bits per colour channel and ES2 rendering. Alpha, depth and
         * stencil are checked later in selectConfig.
         */
        private static int[] configSpec = new int[] { EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE, 4, EGL10.EGL_BLUE_SIZE, 4, EGL10.EGL_RENDERABLE_TYPE,
                renderableType, EGL10.EGL_NONE };

        /**
         * These are the target sizes from the constructor. In selectConfig, depth and stencil act
         * as minimums and the four colour sizes must match exactly.
         */
        protected int redSize;
        protected int greenSize;
        protected int blueSize;
        protected int alphaSize;
        protected int depthSize;
        protected int stencilSize;
        /**
         * One-element out-parameter reused by every getConfigAttrib call on this instance. Its
         * value is read at once, before the next query overwrites it.
         */
        private int[]       valueBuffer = new int[1];


        public EglConfigChooser(int r, int g, int b, int a, int depth, int stencil) {
            redSize = r;
            greenSize = g;
            blueSize = b;
            alphaSize = a;
            depthSize = depth;
            stencilSize = stencil;
        }

        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {

            // Get the number of minimally matching EGL configurations
            int[] num_config = new int[1];
            // The first pass gives a null array and size 0, so EGL only writes the number of
            // matches into num_config[0].
            egl.eglChooseConfig(display, configSpec, null, 0, num_config);

            int numConfigs = num_config[0];

            // A zero or negative count throws here instead of returning null, so selectConfig is
            // never reached from here with an empty array.
            if (numConfigs <= 0) {
                throw new IllegalArgumentException("No configs match configSpec");
            }

            // Allocate then read the array of minimally matching EGL configs
            EGLConfig[] configs = new EGLConfig[numConfigs];
            // The second pass fills the array sized from the first. For 12 matches, configs has 12
            // slots and num_config is rewritten with the count actually written.
            egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config);

            if (debugEnabled) {
                logConfigs(egl, display, configs);
            }

            // Now return the "best" one
            return selectConfig(egl, display, configs);
        }

        /**
         * Returns null for null or empty input. Configs short of the requested depth or stencil
         * are skipped. With (8,8,8,8), an 8/8/8/0 config is skipped; if nothing matches, the first
         * config deep enough is returned even without alpha, and with none such, configs[0].
         */
        public EGLConfig selectConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
            if (configs == null || configs.length == 0) {
                return null;
            }

            EGLConfig firstDeepEnough = null;
            for (EGLConfig config : configs) {
                // A failed attribute query reads as 0 through the default. With depthSize 16 such
                // a config is skipped, while with stencilSize 0 a failed stencil query still
                // passes.
                int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
                int s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
                if (d < depthSize || s < stencilSize) {
                    continue;
                }
                // Only the first config that meets depth and stencil is kept as the fallback, so
                // EGL's returned order decides which one that is.
                if (firstDeepEnough == null) {
                    firstDeepEnough = config;
                }
                int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
                // Worked case for (8,8,8,8,16,0): a 5/6/5/0 config with depth 24 becomes the
                // fallback but is passed over, and a later 8/8/8/8 config with depth 16 is
                // returned at once.
                if (r == redSize && g == greenSize && b == blueSize && a == alphaSize) {
                    return config;
                }
            }

            // configs[0] is used only when no config meets depth and stencil, so the result can
            // have less depth than requested.
            return firstDeepEnough != null ? firstDeepEnough : configs[0];
        }

        private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
            // eglGetConfigAttrib returns false on failure; the default is then returned and
            // valueBuffer is not read.
            if (egl.eglGetConfigAttrib(display, config, attribute, valueBuffer)) {
                return valueBuffer[0];
            }
            return defaultValue;
        }

        private void logConfigs(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {

            int numConfigs = configs.length;

            Log.w(TAG, String.format("%d configurations", numConfigs));
            for (int i = 0; i < numConfigs; i++) {
                Log.w(TAG, String.format("Configuration %d:\n", i));
                logConfig(egl, display, configs[i]);
            }
        }

        private void logConfig(EGL10 egl, EGLDisplay display, EGLConfig config) {
            // attributes and names are parallel arrays matched by index, and both hold 33 entries.
            // Adding to one without the other mislabels values or runs past the end of names.
            int[] attributes = { EGL10.EGL_BUFFER_SIZE, EGL10.EGL_ALPHA_SIZE, EGL10.EGL_BLUE_SIZE, EGL10.EGL_GREEN_SIZE, EGL10.EGL_RED_SIZE,
                    EGL10.EGL_DEPTH_SIZE, EGL10.EGL_STENCIL_SIZE, EGL10.EGL_CONFIG_CAVEAT, EGL10.EGL_CONFIG_ID, EGL10.EGL_LEVEL,
                    EGL10.EGL_MAX_PBUFFER_HEIGHT, EGL10.EGL_MAX_PBUFFER_PIXELS, EGL10.EGL_MAX_PBUFFER_WIDTH, EGL10.EGL_NATIVE_RENDERABLE,
                    EGL10.EGL_NATIVE_VISUAL_ID, EGL10.EGL_NATIVE_VISUAL_TYPE, 0x3030, // EGL_PRESERVED_RESOURCES
                    EGL10.EGL_SAMPLES, EGL10.EGL_SAMPLE_BUFFERS, EGL10.EGL_SURFACE_TYPE, EGL10.EGL_TRANSPARENT_TYPE, EGL10.EGL_TRANSPARENT_RED_VALUE,
                    EGL10.EGL_TRANSPARENT_GREEN_VALUE, EGL10.EGL_TRANSPARENT_BLUE_VALUE, EGL14.EGL_BIND_TO_TEXTURE_RGB,
                    EGL14.EGL_BIND_TO_TEXTURE_RGBA,
                    EGL14.EGL_MIN_SWAP_INTERVAL,
                    EGL14.EGL_MAX_SWAP_INTERVAL,
                    EGL10.EGL_LUMINANCE_SIZE, EGL10.EGL_ALPHA_MASK_SIZE, EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RENDERABLE_TYPE,
                    EGL14.EGL_CONFORMANT
            };
            String[] names = { "EGL_BUFFER_SIZE", "EGL_ALPHA_SIZE", "EGL_BLUE_SIZE", "EGL_GREEN_SIZE", "EGL_RED_SIZE", "EGL_DEPTH_SIZE", "EGL_STENCIL_SIZE",
                    "EGL_CONFIG_CAVEAT", "EGL_CONFIG_ID", "EGL_LEVEL", "EGL_MAX_PBUFFER_HEIGHT", "EGL_MAX_PBUFFER_PIXELS", "EGL_MAX_PBUFFER_WIDTH",
                    "EGL_NATIVE_RENDERABLE", "EGL_NATIVE_VISUAL_ID", "EGL_NATIVE_VISUAL_TYPE", "EGL_PRESERVED_RESOURCES", "EGL_SAMPLES",
                    "EGL_SAMPLE_BUFFERS", "EGL_SURFACE_TYPE", "EGL_TRANSPARENT_TYPE", "EGL_TRANSPARENT_RED_VALUE", "EGL_TRANSPARENT_GREEN_VALUE",
                    "EGL_TRANSPARENT_BLUE_VALUE", "EGL_BIND_TO_TEXTURE_RGB", "EGL_BIND_TO_TEXTURE_RGBA", "EGL_MIN_SWAP_INTERVAL", "EGL_MAX_SWAP_INTERVAL",
                    "EGL_LUMINANCE_SIZE", "EGL_ALPHA_MASK_SIZE", "EGL_COLOR_BUFFER_TYPE", "EGL_RENDERABLE_TYPE", "EGL_CONFORMANT" };
            int[] value = new int[1];
            for (int i = 0; i < attributes.length; i++) {
                int attribute = attributes[i];
                String name = names[i];
                if (egl.eglGetConfigAttrib(display, config, attribute, value)) {
                    Log.w(TAG, String.format("  %s: %d\n", name, value[0]));
                } else {
                    // Drain pending EGL errors
                    while (egl.eglGetError() != EGL10.EGL_SUCCESS) {
                        ;
                    }
                }
            }
        }
    }

    /**
     * Package-private so the ParticleTouch tasks can read it on the rendering thread. It stays
     * null until setWrapper assigns it.
     */
    JellyFishNativeWrapper wrapper;

    /**
     * Call this once after construction, because GLSurfaceView.setRenderer throws if a renderer is
     * already set. A null wrapper is logged, but the renderer is still installed with it.
     */
    public void setWrapper(JellyFishNativeWrapper wrapper) {
        this.wrapper = wrapper;
        if (wrapper != null) {
            wrapper.setGLSurfaceView(this);
        } else {
            Log.e(TAG, " ***** wrapper is null !");
        }
        setRenderer(new E3dGLRenderer(wrapper, null));
        // onPause is called right after the renderer is installed, so the rendering thread and any
        // wrapper wait for an onResume call before drawing.
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        
        // Start paused until onResume is called.
        onPause();
    }

    public JellyFishNativeWrapper getWrapper() {
        return wrapper;
    }

    @Override
    public void onPause() {
        // On pause the GL thread is paused before the wrapper is told.
        super.onPause();
        if (wrapper != null) {
            wrapper.onPause();
        }
    }

    @Override
    public void onResume() {
        // On resume the GL thread restarts before the wrapper is told.
        super.onResume();
        if (wrapper != null) {
            wrapper.onResume();
        }
    }

    /**
     * Calls the wrapper directly on the caller's thread rather than queuing to the rendering
     * thread as touch events do.
     */
    public void notifySurfaceDestroyed() {
        if (wrapper != null) {
            wrapper.onSurfaceDestroyed();
        } else {
            Log.e(TAG, " ******  JellyFishNativeWrapper is null, Please call method setRendererWrapper() first!");
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true even with no wrapper, so the event is consumed and the rest of the gesture
        // is still delivered here.
        if (wrapper == null) {
            Log.e(TAG, " ******  JellyFishNativeWrapper is null, Please call method setRendererWrapper() first!");
            return true;
        }

        // Example: getAction() 0x0105 gives action 5, which is ACTION_POINTER_DOWN, and
        // pointerIndex 1. The id read from that index stays the same for the pointer across the
        // gesture, while its index can change.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
        int pointerId = event.getPointerId(pointerIndex);

        switch (action) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN:
            float x = event.getX(pointerIndex);
            float y = event.getY(pointerIndex);
            queueEvent(new ParticleTouchDownTask(this, action, pointerId, x, y));
            break;

        // Cancel and outside events carry no pointer index bits, so they report the pointer at
        // index 0.
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_OUTSIDE:
        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_UP:
            x = event.getX(pointerIndex);
            y = event.getY(pointerIndex);
            queueEvent(new ParticleTouchUpTask(this, action, pointerId, x, y));
            break;

        case MotionEvent.ACTION_MOVE:
            final int pointerCount = event.getPointerCount();
            // ACTION_MOVE reports every pointer in one event and has no pointer index in its
            // action bits, so each pointer is queued as its own task with its own id.
            for (int i = 0; i < pointerCount; i++) {
                pointerId = event.getPointerId(i);
                x = event.getX(i);
                y = event.getY(i);
                queueEvent(new ParticleTouchMoveTask(this, action, pointerId, x, y));
            }
            break;
        }
        // Any other action, such as hover, queues nothing but is still consumed.
        return true;
    }
    
}

/*
 * Runs a live wallpaper whose engines each render through their own JellyFishNativeWrapper,
 * supplied by the subclass through createRenderWrapper. The service keeps a weak reference to
 * itself and a list of weakly held engines, guarded by synchronizing on that list. An engine moves
 * to the front of the list when it becomes visible and is removed when it is destroyed. Each
 * LiveEngine builds its wrapper at construction, releases it when its surface is destroyed and
 * builds a fresh one when a new surface arrives, passing visibility and touch on to the wrapper
 * and the GL view.
 */
package com.melvinia.core.wallpaper;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.melvinia.core.JellyFishNativeWrapper;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class E3dLiveWallpaperService extends GLWallpaperService {

    private static final String TAG = "E3dLiveWallpaperService";
    /**
     * Static, so other code can reach the running service without keeping it alive; set in
     * onCreate and cleared in onDestroy.
     */
    public static WeakReference<E3dLiveWallpaperService> instance = null;

    /**
     * Weak references let engines be collected without being removed, so readers must skip entries
     * whose get() is null; every access here synchronizes on the list.
     */
    public static LinkedList<WeakReference<LiveEngine>> engines = new LinkedList<WeakReference<LiveEngine>>();

    private E3dLiveWallpaperService service;

    @Override
    public void onCreate() {

        instance = new WeakReference<E3dLiveWallpaperService>(this);

        super.onCreate();
        // Engines pass this field to createRenderWrapper, so it has to be set before any engine is
        // created.
        service = this;
    }

    @Override
    public void onDestroy() {
        if (instance != null) {
            instance.clear();
            instance = null;
        }

        synchronized (engines) {
            for (WeakReference<LiveEngine> en : engines) {
                if (en.get() != null) {
                    en.clear();
                }
            }
            engines.clear();
        }

        super.onDestroy();
        service = null;
    }

    abstract protected JellyFishNativeWrapper createRenderWrapper(E3dLiveWallpaperService service);

    @Override
    public WallpaperService.Engine onCreateEngine() {
        LiveEngine engine = new LiveEngine();
        synchronized (engines) {
            engines.addLast(new WeakReference<E3dLiveWallpaperService.LiveEngine>(engine));
        }
        return engine;
    }

    /**
     * Returns true as soon as one live engine reports visible and skips cleared references; the
     * walk starts with the engine most recently made visible.
     */
    public static boolean isAnyEngineVisible() {
        synchronized (engines) {
            for (WeakReference<LiveEngine> en : engines) {
                LiveEngine engine = en.get();
                if (engine != null && engine.isVisible()) {
                    return true;
                }
            }
            return false;
        }
    }


    public class LiveEngine extends GLEngine implements E3dGLRenderer.Callbacks {

        public LiveEngine() {
            super();

            // The wrapper field initializer has already run at this point, because instance
            // initializers execute right after super() returns. A null result skips renderer
            // setup, which onSurfaceCreated tries again.
            if (wrapper == null) {
                Log.e(TAG, " ****** JellyFishNativeWrapper is null, create failed!");
                return;
            }
            // The base engine has no view yet, so these three calls are queued and replayed in
            // this order once the view exists. The client version must come before setRenderer,
            // and the render mode needs the render thread that setRenderer starts.
            super.setEGLContextClientVersion(2);
            super.setRenderer(new E3dGLRenderer(wrapper, this));
            super.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        }


        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {

            // The wrapper is released in onSurfaceDestroyed, so create it again if needed
            if (wrapper == null) {
                wrapper = createRenderWrapper(service);

                if (wrapper == null) {
                    Log.e(TAG, " ****** JellyFishNativeWrapper is null, create failed!");
                    return;
                }

                super.setEGLContextClientVersion(2);
                super.setRenderer(new E3dGLRenderer(wrapper, this));
                setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
            }

            // The base engine builds the view, so the wrapper gets it afterwards.
            super.onSurfaceCreated(holder);
            if (wrapper != null) {
                wrapper.setGLSurfaceView(this.getSurfaceView());
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            if (wrapper != null) {
                // Clearing the field makes the next onSurfaceCreated build a new wrapper and
                // renderer.
                wrapper.onSurfaceDestroyed();
                wrapper = null;
            }

            // Short delay before the base engine destroys the GL surface
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            synchronized (engines) {
                for (Iterator<WeakReference<LiveEngine>> it = engines.iterator(); it.hasNext(); ) {
                    LiveEngine e = it.next().get();
                    if (e == this) {
                        it.remove();
                        return;
                    }
                }
            }

            super.onDestroy();
        }

        @Override
        public void onVisibilityChanged(final boolean visible) {

            // With no wrapper, the whole visibility change is ignored, including the base engine's
            // resume or pause of the view.
            if (wrapper != null) {
                if (getSurfaceView() != null) {
                    // The view may have been recreated since the wrapper last saw it, so it is
                    // handed over again before resuming.
                    wrapper.setGLSurfaceView(getSurfaceView());
                }

                wrapper.setPreview(isPreview());
                if (visible) {
                    wrapper.onResume();

                    if (getSurfaceView() != null)
                        getSurfaceView().onResume();

                    synchronized (engines) {

                        // Move this engine to the front of the list
                        for (Iterator<WeakReference<LiveEngine>> it = engines.iterator(); it.hasNext(); ) {
                            WeakReference<LiveEngine> ref = it.next();

                            LiveEngine e = ref.get();

                            // Re-adds the same reference object so no duplicate entry appears. The
                            // break stops iteration, because addFirst changed the list outside the
                            // iterator.
                            if (e == this) {
                                it.remove();
                                engines.addFirst(ref);
                                break;
                            }
                        }
                    }
                } else {
                    wrapper.onPause();

                    if (getSurfaceView() != null)
                        getSurfaceView().onPause();
                }

                super.onVisibilityChanged(visible);
            }
        }


        public JellyFishNativeWrapper getWrapper() {
            return wrapper;
        }

        /**
         * Initialized after the engine's super() call but before the constructor body, using the
         * outer instance's service field. It is null if the subclass returns null.
         */
        JellyFishNativeWrapper wrapper = createRenderWrapper(service);

        @Override
        public void onTouchEvent(MotionEvent event) {

            int action = event.getAction() & MotionEvent.ACTION_MASK;
            // Same pointer-index decoding as the GL view: the high byte of the action selects the
            // pointer for down and up events.
            int index = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
            int pid = event.getPointerId(index);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN: {
                    float posX = event.getX(index);
                    float posY = event.getY(index);

                    if (getSurfaceView() != null) {
                        // Touch tasks are dropped while no view exists, because they go straight
                        // to the view rather than through the engine's pending-task queue.
                        getSurfaceView().queueEvent(new WallpaperTouchDownTask(this, action, pid, posX, posY));
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    int count = event.getPointerCount();

                    for (int i = 0; i < count; i++) {
                        int pointerId = event.getPointerId(i);
                        float posX = event.getX(i);
                        float posY = event.getY(i);

                        if (getSurfaceView() != null) {
                            getSurfaceView().queueEvent(new WallpaperTouchMoveTask(this, action, pointerId, posX, posY));
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_CANCEL: {
                    float posX = event.getX(index);
                    float posY = event.getY(index);

                    if (getSurfaceView() != null) {
                        getSurfaceView().queueEvent(new WallpaperTouchUpTask(this, action, pid, posX, posY));
                    }
                    break;
                }
            }

            super.onTouchEvent(event);
        }


    }
}

/*
 * Supplies a wallpaper engine that hosts a GL view but cannot create it until the wallpaper
 * surface exists. Setup and lifecycle calls made before then are recorded as tasks in pendingTasks
 * and replayed in order inside onSurfaceCreated; after that, calls go straight to the view. One
 * lock object guards the view reference and the pending list. When the surface is destroyed the
 * view is torn down and dropped, so the next onSurfaceCreated builds a new view and replays
 * whatever was queued in the meantime.
 */
package com.melvinia.core.wallpaper;

import android.opengl.GLSurfaceView;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.melvinia.core.util.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class GLWallpaperService extends WallpaperService {

    public interface GLRendererInterface extends GLSurfaceView.Renderer {
    }

    public class GLEngine extends WallpaperService.Engine {

        /**
         * The getters return these cached copies while no view exists; once a view exists they
         * return the view's values instead.
         */
        private int debugFlags;
        private int renderMode;
        /**
         * Guards surfaceView and pendingTasks for the setters, getters and surface callbacks that
         * take it; getSurfaceView and requestRender read the view without it.
         */
        private Object lock = new Object();

        /**
         * Null before onSurfaceCreated and again after onSurfaceDestroyed.
         */
        E3dGLSurfaceView surfaceView = null;

        public GLEngine() {
            super();
        }

        // Calls made before the surface view exists, replayed once it is created
        private List<Runnable> pendingTasks = new ArrayList<Runnable>();

        public E3dGLSurfaceView getSurfaceView() {
            return surfaceView;
        }

        public void setDebugFlags(int debugFlags) {
            synchronized (lock) {
                if (surfaceView != null) {
                    surfaceView.setDebugFlags(debugFlags);
                } else {
                    this.debugFlags = debugFlags;
                    pendingTasks.add(new DebugFlagsTask(this, debugFlags));
                }
            }
        }

        public int getDebugFlags() {
            synchronized (lock) {
                if (surfaceView != null) {
                    return surfaceView.getDebugFlags();
                } else {
                    return this.debugFlags;
                }
            }
        }

        public void setRenderer(GLSurfaceView.Renderer renderer) {
            Logger.debug("Engine----setRenderer---");
            synchronized (lock) {

                Logger.debug("Engine----setRenderer---mGLSurfaceView=" + surfaceView);
                if (surfaceView != null) {
                    // A null renderer is ignored once the view exists, but before then it is still
                    // recorded as a task.
                    if (renderer != null) {
                        surfaceView.setRenderer(renderer);
                    }

                    // A renderer set while the engine is hidden starts with the view paused.
                    if (!isVisible())
                        surfaceView.onPause();
                } else {
                    pendingTasks.add(new RendererSetTask(this, renderer));
                }
            }
        }

        /**
         * Runnables posted before the view exists are held in pendingTasks instead of being lost.
         */
        public void queueEvent2(Runnable r) {
            Logger.debug("Engine----queueEvent---mGLSurfaceView=" + surfaceView);
            synchronized (lock) {
                if (surfaceView != null) {
                    surfaceView.queueEvent(r);
                } else {
                    pendingTasks.add(new QueueEventTask(this, r));
                }
            }
        }

        public void setEGLContextFactory(GLSurfaceView.EGLContextFactory factory) {
            synchronized (lock) {
                if (surfaceView != null) {
                    surfaceView.setEGLContextFactory(factory);
                } else {
                    pendingTasks.add(new ContextFactoryTask(this, factory));
                }
            }
        }

        public void setEGLWindowSurfaceFactory(GLSurfaceView.EGLWindowSurfaceFactory factory) {
            synchronized (lock) {
                if (surfaceView != null) {
                    surfaceView.setEGLWindowSurfaceFactory(factory);
                } else {
                    pendingTasks.add(new WindowSurfaceFactoryTask(this, factory));
                }
            }
        }

        public void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser configChooser) {
            synchronized (lock) {
                if (surfaceView != null) {
                    surfaceView.setEGLConfigChooser(configChooser);
                } else {
                    pendingTasks.add(new ConfigChooserTask(this, configChooser));
                }
            }
        }

        public void setEGLConfigChooser(boolean needDepth) {
            synchronized (lock) {
                if (surfaceView != null) {
                    surfaceView.setEGLConfigChooser(needDepth);
                } else {
                    pendingTasks.add(new ConfigChooserDepthTask(this, needDepth));
                }
            }
        }

        public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
            synchronized (lock) {
                if (surfaceView != null) {
                    surfaceView.setEGLConfigChooser(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize);
                } else {
                    pendingTasks.add(new ConfigChooserSizesTask(this, redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize));
                }
            }
        }

        public void setEGLContextClientVersion(int version) {
            synchronized (lock) {
                Method setVersionMethod;

                try {
                    // Looked up by reflection; if GLSurfaceView lacks the method, the call returns
                    // without setting or queuing anything.
                    setVersionMethod = GLSurfaceView.class.getMethod("setEGLContextClientVersion", Integer.TYPE);
                } catch (NoSuchMethodException ex) {
                    return;
                }

                if (surfaceView != null) {
                    try {
                        // Access and invocation failures are swallowed without logging.
                        setVersionMethod.invoke(surfaceView, version);
                    } catch (IllegalAccessException ex) {
                    } catch (InvocationTargetException ex) {
                    }
                } else {
                    pendingTasks.add(new ContextClientVersionTask(this, version));
                }
            }
        }

        public void setRenderMode(int mode) {
            synchronized (lock) {
                if (surfaceView != null) {
                    surfaceView.setRenderMode(mode);
                } else {
                    this.renderMode = mode;
                    pendingTasks.add(new RenderModeTask(this, mode));
                }
            }
        }

        public int getRenderMode() {
            synchronized (lock) {
                if (surfaceView != null) {
                    return surfaceView.getRenderMode();
                } else {
                    return this.renderMode;
                }
            }
        }

        /**
         * Not synchronized. A call while no view exists does nothing and is not queued.
         */
        public void requestRender() {
            if (surfaceView != null) {
                surfaceView.requestRender();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            synchronized (lock) {
                if (surfaceView != null) {
                    if (visible) {
                        surfaceView.onResume();
                    } else {
                        surfaceView.onPause();
                    }
                } else {
                    // Each visibility change made before the view exists is queued and replayed in
                    // sequence.
                    pendingTasks.add(new ResumePauseTask(this, visible));
                }
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Logger.debug("Engine----onSurfaceChanged---");
            synchronized (lock) {
                Logger.debug("Engine----onSurfaceChanged---mGLSurfaceView=" + surfaceView);
                if (surfaceView != null) {
                    surfaceView.surfaceChanged(holder, format, width, height);
                } else {
                    // The holder and size are captured so the view receives them once it is
                    // created.
                    pendingTasks.add(new SurfaceChangedTask(this, holder, format, width, height));
                }
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {

            synchronized (lock) {
                Logger.debug("Engine----onSurfaceCreated---mGLSurfaceView=" + surfaceView);
                if (surfaceView == null) {
                    // Created only if no view exists, so a repeated onSurfaceCreated reuses the
                    // view and replays nothing.
                    surfaceView = createSurfaceView();
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                        // Only on API levels above Honeycomb; it keeps the EGL context while the
                        // view is paused.
                        surfaceView.setPreserveEGLContextOnPause(true);
                    }
                    // Tasks run in the order they were queued, with the lock held. Clearing the
                    // list afterwards keeps them from running again on the next new view.
                    for (Runnable r : pendingTasks) {
                        r.run();
                    }
                    pendingTasks.clear();
                }
                Logger.info("Engine----onSurfaceCreated---mGLSurfaceView=" + surfaceView + ", holder=" + holder);
                // The view learns of the surface only after replay, so client version, renderer
                // and render mode are already in place.
                surfaceView.surfaceCreated(holder);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            Logger.debug("Engine----onSurfaceDestroyed---");
            synchronized (lock) {

                if (surfaceView != null) {
                    // surfaceDestroyed lets the GLSurfaceView release the surface on its render
                    // thread; notifySurfaceDestroyed then passes the notice on to the view's
                    // wrapper, if it has one.
                    surfaceView.surfaceDestroyed(holder);
                    surfaceView.notifySurfaceDestroyed();
                    // Dropping the view makes the next onSurfaceCreated build a fresh one.
                    surfaceView = null;
                }
            }
        }

        private E3dGLSurfaceView createSurfaceView() {
            // Builds a WallpaperGLView bound to this engine and the outer service instance.
            return new WallpaperGLView(this, GLWallpaperService.this);
        }
    }
}

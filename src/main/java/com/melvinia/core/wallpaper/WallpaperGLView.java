package com.melvinia.core.wallpaper;

import android.content.Context;
import android.view.SurfaceHolder;

/**
 * GL view that draws into the wallpaper engine's surface rather than a surface of its own.
 */
class WallpaperGLView extends E3dGLSurfaceView {
    final GLWallpaperService.GLEngine engine;
    
    WallpaperGLView(GLWallpaperService.GLEngine engine, Context context) {
        super(context);
        this.engine = engine;
    }

    @Override
    public SurfaceHolder getHolder() {
        // Every GLSurfaceView holder lookup resolves to the engine's wallpaper surface, except the
        // one that GLSurfaceView's constructor makes before the engine field is set.
        return engine == null ? super.getHolder() : engine.getSurfaceHolder();
    }
}

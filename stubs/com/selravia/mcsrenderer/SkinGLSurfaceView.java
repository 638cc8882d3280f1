package com.selravia.mcsrenderer;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * Stand-in for the 3D skin renderer's surface, which is not served here. It keeps the renderer but
 * starts no GL thread, so the preview screen runs where there is no GL.
 */
public class SkinGLSurfaceView extends GLSurfaceView {

    private MineCraftSkinRenderer renderer;

    public SkinGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(MineCraftSkinRenderer renderer, float density) {
        this.renderer = renderer;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}

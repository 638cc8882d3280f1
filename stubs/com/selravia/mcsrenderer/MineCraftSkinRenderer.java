package com.selravia.mcsrenderer;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the 3D skin renderer, which is not served here: it holds the skin texture and the
 * character's state and draws nothing.
 */
public class MineCraftSkinRenderer {

    public final Character mCharacter = new Character();
    private Bitmap texture;
    private final boolean slim;

    public MineCraftSkinRenderer(Context context, Bitmap skin, boolean slim) {
        this.texture = skin;
        this.slim = slim;
    }

    public void updateTexture(Bitmap skin) {
        texture = skin;
    }

    public static class Character {
        private boolean running;

        public void SetRunning(boolean running) {
            this.running = running;
        }
    }
}

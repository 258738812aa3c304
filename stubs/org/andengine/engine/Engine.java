package org.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine (no GL): holds the managers and the scene, and turns surface touches into scene touches. */
public class Engine implements View.OnTouchListener {
    private final Camera mCamera;
    private final TextureManager mTextureManager = new TextureManager();
    private final ShaderProgramManager mShaderProgramManager = new ShaderProgramManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private Scene mScene;

    public Engine(EngineOptions options) {
        mCamera = options.getCamera();
    }

    public TextureManager getTextureManager() { return mTextureManager; }
    public ShaderProgramManager getShaderProgramManager() { return mShaderProgramManager; }
    public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
    public void setScene(Scene scene) { mScene = scene; }

    /**
     * Delivers the scaled touch at once and returns the listener's answer. AndEngine instead
     * queues it through its touch controller and answers true while running.
     */
    @Override
    public boolean onTouch(View surface, MotionEvent e) {
        float x = e.getX() * mCamera.getWidth() / surface.getWidth();
        float y = e.getY() * mCamera.getHeight() / surface.getHeight();
        return mScene != null && mScene.onSceneTouchEvent(new TouchEvent(x, y, e.getActionMasked()));
    }
}

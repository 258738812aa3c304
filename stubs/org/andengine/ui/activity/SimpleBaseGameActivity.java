package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's game activity (no GL): options, engine, resources, then the scene on create; a plain view stands for the render surface. */
public abstract class SimpleBaseGameActivity extends Activity {
    private Engine mEngine;

    public abstract EngineOptions onCreateEngineOptions();

    protected abstract void onCreateResources();

    protected abstract Scene onCreateScene();

    public Engine onCreateEngine(EngineOptions options) {
        return new Engine(options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEngine = onCreateEngine(onCreateEngineOptions());
        // Resources and scene are built here in onCreate, unlike AndEngine, which builds them only
        // after the GL surface exists.
        onCreateResources();
        mEngine.setScene(onCreateScene());
        View surface = new View(this);
        surface.setOnTouchListener(mEngine);
        setContentView(surface);
    }

    public Engine getEngine() { return mEngine; }
    public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
    public ShaderProgramManager getShaderProgramManager() { return mEngine.getShaderProgramManager(); }
    public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
}

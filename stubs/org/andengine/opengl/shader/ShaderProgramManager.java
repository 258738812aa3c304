package org.andengine.opengl.shader;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndEngine: the shader programs loaded so far. */
public class ShaderProgramManager {
    private final List<ShaderProgram> mPrograms = new ArrayList<>();

    public void loadShaderProgram(ShaderProgram program) {
        if (!mPrograms.contains(program)) mPrograms.add(program);
    }

    public boolean isLoaded(ShaderProgram program) { return mPrograms.contains(program); }
}

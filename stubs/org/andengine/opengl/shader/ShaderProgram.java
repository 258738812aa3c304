package org.andengine.opengl.shader;

/** Stand-in for AndEngine (no GL): nothing compiles the sources; bind() is where a renderer would set uniforms. */
public class ShaderProgram {
    public ShaderProgram(String vertexShaderSource, String fragmentShaderSource) {
    }

    /** No program is linked without GL, so every uniform is at -1, which GL ignores. */
    public int getUniformLocation(String name) {
        return -1;
    }

    public void bind() {
    }
}

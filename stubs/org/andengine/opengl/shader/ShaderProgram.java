package org.andengine.opengl.shader;

/** Stand-in for AndEngine (no GL): a shader program's GLSL sources; bind() is where a renderer would set uniforms. */
public class ShaderProgram {
    protected final String mVertexShaderSource, mFragmentShaderSource;

    public ShaderProgram(String vertexShaderSource, String fragmentShaderSource) {
        mVertexShaderSource = vertexShaderSource;
        mFragmentShaderSource = fragmentShaderSource;
    }

    public String getVertexShaderSource() { return mVertexShaderSource; }
    public String getFragmentShaderSource() { return mFragmentShaderSource; }

    /** No program is linked without GL, so every uniform is at -1, which GL ignores. */
    public int getUniformLocation(String name) {
        return -1;
    }

    public void bind() {
    }
}

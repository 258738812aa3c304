package org.andengine.opengl.vbo;

/** Stand-in for AndEngine: no vertex buffers without GL. */
public class VertexBufferObjectManager {
}

/*
 * Holds a 16-float model matrix, 8 texture coordinates and a viewport origin and size.
 */
package com.calnelor.yokaplayer;

public class RenderData {
    public float[] modelMatrix = new float[16];
    public float[] textureCoords = new float[8];
    public int viewPortX;
    public int viewPortY;
    public int viewPortWidth;
    public int viewPortHeight;
}

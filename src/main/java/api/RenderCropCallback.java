/*
 * A single-method listener; the array's four entries follow the order below.
 */
package api;

/** Receives the crop of the picture: left, top, right and bottom. */
public interface RenderCropCallback {
    void onRenderCropInfo(float[] cropInfos);
}

/*
 * Mutable three-component float vector with public fields.
 */
package geometry;

public class Vector3 {
    public float x;
    public float y;
    public float z;
}

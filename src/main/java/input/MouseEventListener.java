/*
 * TouchPointer calls it, and coordinates arrive as shorts cast from int.
 */
package input;

/** Mouse events made from touches: buttons 1 left, 2 middle, 3 right; moves as deltas or positions. */
public interface MouseEventListener {
    void onMouseButtonDown(byte button);

    void onMouseButtonUp(byte button);

    void onMouseMove(short x, short y);
}

/*
 * A single-callback interface; its implementer reacts when three fingers tap.
 */
package input;

public interface CaptureViewListener {
    void onThreeFingerTap();
}

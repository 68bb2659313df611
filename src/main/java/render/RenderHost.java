/*
 * One method; callers hand it work that must run on the render thread.
 */
package render;

/** The view that owns the player's render thread: the player runs its GL work through it. */
public interface RenderHost {
    void runOnRenderThread(Runnable runnable);
}

/*
 * A single mutable static switch that stays false until code sets it.
 */
package api;

/** Whether the player loads its QUIC transport library (read once, when the player class loads). */
public class QuicConfig {
    public static boolean enabled = false;
}

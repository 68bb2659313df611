/*
 * Event object carrying an int play state and an int delay in public mutable fields, with a
 * toString for logging.
 */
package com.calnelor.cloudgame.event;

public class PlayStateChangeEvent {

    public int state;

    public int delay;

    public PlayStateChangeEvent(int state, int delay) {
        this.state = state;
        this.delay = delay;
    }

    @Override
    public String toString() {
        return "PlayStateChange{" +
                "state=" + state +
                ", delay=" + delay +
                '}';
    }
}

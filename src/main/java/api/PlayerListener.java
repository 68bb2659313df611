/*
 * Five callbacks, each handing one typed value from the player to its host: key presses, delay,
 * video stats, reports, and status changes with user info.
 */
package api;

import com.calnelor.yokaplayer.PlayerUserInfo;
import com.calnelor.yokaplayer.video.VideoStats;

import org.json.JSONObject;

/** What the stream player reports to its host screen. */
public interface PlayerListener {
    void onKeyboardEvent(KeyboardKeyType type, boolean pressed);

    void onNetworkDelay(int rtt);

    void onVideoStats(VideoStats stats);

    void onReport(ReportType type, JSONObject report);

    void onStatusChanged(PlayerStatus status, PlayerUserInfo userInfo);
}

/*
 * Settings panel for video quality, frame rate, picture adjustment and tile or stretch scaling.
 * The constructor copies the quality level, bitrate and frame-rate parameters and the scale mode
 * from StreamConfig into fields. setupViews, run as setUp, highlights the matching options and
 * wires the click handlers. A quality or frame-rate click moves the highlight, then applyQuality
 * or applyFps writes the new value to StreamConfig and the StreamParams singleton and calls
 * onVideoQualityChanged on a KeyboardActionListener activity; all of this is skipped when nothing
 * changed. Scale clicks report through onSelect, and the adjust option asks the dismiss callback
 * to close before calling onAdjustPicture.
 */
package app.settings;

import static controller.DrawableResources.*;
import static controller.ViewIds.*;
import static viewmodel.ResourceHelper.getDrawable;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog.MoreSettingDialog;

import controller.KeyboardActionListener;
import controller.StreamConfig;
import controller.StreamParams;

public class VideoSettingsPanel extends BasePanel {
    public StreamConfig settings;
    /**
     * qualityIndex, qualityParam and fpsParam are one-slot arrays holding the current selection.
     * Each is compared against StreamConfig to decide whether anything must be applied.
     */
    public int[] qualityIndex;
    public String[] qualityParam;
    public String[] fpsParam;
    /**
     * 0 is tile and 1 is stretch. Any other value highlights neither option.
     */
    public int scaleMode = 0;
    public MoreSettingDialog.DismissCallback listener;

    public VideoSettingsPanel(Activity activity, int layoutId, boolean isReady, ViewGroup root, StreamConfig settings, MoreSettingDialog.DismissCallback listener) {
        super(activity, layoutId, isReady, root);
        this.settings = settings;
        this.qualityIndex = new int[]{settings.getQualityLevel()};
        this.qualityParam = new String[]{settings.getBitrateParams()};
        this.fpsParam = new String[]{settings.getFrameRateParams()};
        this.scaleMode = settings.getMaxBitrate();
        this.listener = listener;
    }

    /**
     * First borders the previously selected view, then records the bitrate parameter and a level
     * from 0 to 4 for the clicked id, fills that view's background, remembers it as selected and
     * applies the change. qualityViews[0] must not be null, so the level read at setup has to be 0
     * to 4.
     */
    private void onQualityClicked(TextView[] qualityViews, TextView autoView, TextView normalView, TextView norView,
                                  TextView superView, TextView otherView, View view) {
        qualityViews[0].setBackground(getDrawable(border_ff75758a_round1dp));
        if (view.getId() == id_auto_quality) {
            // Concatenating a double keeps its decimal, so the five parameters are &vb=0, &vb=3.2,
            // &vb=5.0, &vb=8.0 and &vb=12.0.
            qualityParam[0] = "&vb=" + 0;
            qualityIndex[0] = 0;
            autoView.setBackground(getDrawable(bg_ff2babe8_round12dp));
            qualityViews[0] = autoView;
        } else if (view.getId() == id_normal_quality) {
            qualityParam[0] = "&vb=" + 3.2;
            qualityIndex[0] = 1;
            normalView.setBackground(getDrawable(bg_ff2babe8_round12dp));
            qualityViews[0] = normalView;
        } else if (view.getId() == id_high_quality) {
            qualityParam[0] = "&vb=" + 5.0;
            qualityIndex[0] = 2;
            norView.setBackground(getDrawable(bg_ff2babe8_round12dp));
            qualityViews[0] = norView;
        } else if (view.getId() == id_super_quality) {
            qualityParam[0] = "&vb=" + 8.0;
            qualityIndex[0] = 3;
            superView.setBackground(getDrawable(bg_ff2babe8_round12dp));
            qualityViews[0] = superView;
        } else if (view.getId() == id_blue_quality) {
            qualityParam[0] = "&vb=" + 12.0;
            qualityIndex[0] = 4;
            otherView.setBackground(getDrawable(bg_ff2babe8_round12dp));
            qualityViews[0] = otherView;
        }
        // Clicking the already selected option re-fills it, and applyQuality returns early because
        // the level is unchanged.
        applyQuality();
    }

    /**
     * Follows the same pattern as onQualityClicked for the two frame-rate options, storing &r=60
     * or &r=30.
     */
    private void onFpsClicked(TextView[] fpsViews, TextView highView, TextView lowView, View view) {
        fpsViews[0].setBackground(getDrawable(border_ff75758a_round1dp));
        if (view.getId() == id_high_fps) {
            fpsParam[0] = "&r=60";
            highView.setBackground(getDrawable(bg_ff2babe8_round12dp));
            fpsViews[0] = highView;
        } else if (view.getId() == id_low_fps) {
            fpsParam[0] = "&r=30";
            lowView.setBackground(getDrawable(bg_ff2babe8_round12dp));
            fpsViews[0] = lowView;
        }
        applyFps();
    }

    private void onAdjustClicked(View view) {
        // The dismiss callback runs before onAdjustPicture, and a null callback is skipped.
        if (listener != null) {
            listener.onDismissRequest();
        }
        if ((activityRef.get() instanceof KeyboardActionListener)) {
            ((KeyboardActionListener) activityRef.get()).onAdjustPicture();
        }
    }

    private void onScaleClicked(View v) {
        if (v.getId() == tv_tile) {
            // Re-selecting the current mode returns early, so onSelect fires only on an actual
            // change.
            if (scaleMode == 0) {
                return;
            }
            scaleMode = 0;
            findView(tv_tile).setBackground(getDrawable(bg_ff2babe8_round12dp));
            findView(tv_stretch).setBackground(getDrawable(border_ff75758a_round1dp));
            if ((activityRef.get() instanceof KeyboardActionListener)) {
                ((KeyboardActionListener) activityRef.get()).onSelect(scaleMode);
            }
        } else if (v.getId() == tv_stretch) {
            if (scaleMode == 1) {
                return;
            }
            scaleMode = 1;
            findView(tv_stretch).setBackground(getDrawable(bg_ff2babe8_round12dp));
            findView(tv_tile).setBackground(getDrawable(border_ff75758a_round1dp));
            if ((activityRef.get() instanceof KeyboardActionListener)) {
                ((KeyboardActionListener) activityRef.get()).onSelect(scaleMode);
            }
        }
    }

    public final void applyFps() {
        // Compares strings, so a pending &r=60 against a stored &r=60 skips both the write and the
        // activity callback.
        if (fpsParam[0].equals(settings.getFrameRateParams())) {
            return;
        }
        settings.setFrameRateParams(fpsParam[0]);
        StreamParams.getInstance().setFrameRate(fpsParam[0]);
        if ((activityRef.get() instanceof KeyboardActionListener)) {
            ((KeyboardActionListener) activityRef.get()).onVideoQualityChanged();
        }
    }

    public final void applyQuality() {
        // The change check looks only at the level. qualityParam is written along with it, and
        // StreamConfig is updated before StreamParams.
        if (qualityIndex[0] == settings.getQualityLevel()) {
            return;
        }
        settings.setBitrateParams(qualityParam[0]);
        settings.setQualityLevel(qualityIndex[0]);
        StreamParams.getInstance().setVideoBitrate(qualityParam[0]);
        StreamParams.getInstance().setMode(qualityIndex[0]);
        if ((activityRef.get() instanceof KeyboardActionListener)) {
            ((KeyboardActionListener) activityRef.get()).onVideoQualityChanged();
        }
    }

    @Override
    public void setUp() {
        setupViews();
    }

    public final void setupViews() {
        final TextView autoView = (TextView) findView(id_auto_quality);
        final TextView normalView = (TextView) findView(id_normal_quality);
        final TextView norView = (TextView) findView(id_high_quality);
        final TextView superView = (TextView) findView(id_super_quality);
        final TextView otherView = (TextView) findView(id_blue_quality);
        // One-slot holder of the selected quality view, shared with QualityClickListener so that
        // onQualityClicked can un-highlight it on the next click.
        final TextView[] qualityViewHolder = {null};
        if (qualityIndex[0] == 0) {
            autoView.setBackground(getDrawable(bg_ff2babe8_round12dp));
            qualityViewHolder[0] = autoView;
        } else if (qualityIndex[0] == 1) {
            normalView.setBackground(getDrawable(bg_ff2babe8_round12dp));
            qualityViewHolder[0] = normalView;
        } else if (qualityIndex[0] == 2) {
            norView.setBackground(getDrawable(bg_ff2babe8_round12dp));
            qualityViewHolder[0] = norView;
        } else if (qualityIndex[0] == 3) {
            superView.setBackground(getDrawable(bg_ff2babe8_round12dp));
            qualityViewHolder[0] = superView;
        } else if (qualityIndex[0] == 4) {
            otherView.setBackground(getDrawable(bg_ff2babe8_round12dp));
            qualityViewHolder[0] = otherView;
        }

        // One listener instance serves all five quality views and passes their references through
        // dispatchClick.
        View.OnClickListener oncl = new QualityClickListener(this, qualityViewHolder, autoView, normalView, norView, superView, otherView);

        autoView.setOnClickListener(oncl);
        normalView.setOnClickListener(oncl);
        norView.setOnClickListener(oncl);
        superView.setOnClickListener(oncl);
        otherView.setOnClickListener(oncl);

        final TextView highView = (TextView) findView(id_high_fps);
        final TextView lowView = (TextView) findView(id_low_fps);
        final TextView[] selectedFpsView = {null};
        // Any value other than &r=60 highlights the 30 fps option, while fpsParam keeps the stored
        // string. For example, a stored &r=45 shows 30 fps as selected, and tapping it applies
        // &r=30 because the strings differ.
        if (fpsParam[0].equals("&r=60")) {
            highView.setBackground(getDrawable(bg_ff2babe8_round12dp));
            selectedFpsView[0] = highView;
        } else {
            lowView.setBackground(getDrawable(bg_ff2babe8_round12dp));
            selectedFpsView[0] = lowView;
        }
        View.OnClickListener fpsClickListener = v -> onFpsClicked(selectedFpsView, highView, lowView, v);
        highView.setOnClickListener(fpsClickListener);
        lowView.setOnClickListener(fpsClickListener);

        final View.OnClickListener adjustListener = v -> onAdjustClicked(v);
        findView(tv_adjust_pict).setOnClickListener(adjustListener);

        // Only 0 and 1 highlight an option. For any other stored mode both options start bordered,
        // and the first click selects one.
        if (scaleMode == 0) {
            findView(tv_tile).setBackground(getDrawable(bg_ff2babe8_round12dp));
        } else if (scaleMode == 1) {
            findView(tv_stretch).setBackground(getDrawable(bg_ff2babe8_round12dp));
        }
        View.OnClickListener scaleClickListener = v -> onScaleClicked(v);
        findView(tv_tile).setOnClickListener(scaleClickListener);
        findView(tv_stretch).setOnClickListener(scaleClickListener);
    }

    /**
     * Static bridge that lets QualityClickListener, a separate class, call the private
     * onQualityClicked. highView goes into the norView parameter, which handles id_high_quality,
     * and blueView goes into otherView.
     */
    public static void dispatchClick(VideoSettingsPanel videoSettingsPanel, TextView[] qualityViews, TextView autoView, TextView normalView, TextView highView, TextView superView, TextView blueView, View view) {
        videoSettingsPanel.onQualityClicked(qualityViews, autoView, normalView, highView, superView, blueView, view);
    }
}

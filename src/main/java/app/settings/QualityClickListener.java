/*
 * Click listener for the five quality options. It holds their views and the shared one-slot array
 * of the selected view, and hands every click to VideoSettingsPanel.dispatchClick, which reaches
 * the panel's private onQualityClicked.
 */
package app.settings;

import android.view.View;
import android.widget.TextView;

public final class QualityClickListener implements View.OnClickListener {
    public final VideoSettingsPanel panel;
    /**
     * This is the same array instance that setupViews created, so the slot updated by
     * onQualityClicked persists from one click to the next.
     */
    public final TextView[] qualityViews;
    public final TextView autoView;
    public final TextView normalView;
    public final TextView highView;
    public final TextView superView;
    public final TextView blueView;

    public QualityClickListener(VideoSettingsPanel panel, TextView[] qualityViews, TextView autoView,
            TextView normalView, TextView highView, TextView superView, TextView blueView) {
        this.panel = panel;
        this.qualityViews = qualityViews;
        this.autoView = autoView;
        this.normalView = normalView;
        this.highView = highView;
        this.superView = superView;
        this.blueView = blueView;
    }

    @Override
    public final void onClick(View view) {
        VideoSettingsPanel.dispatchClick(panel, qualityViews, autoView, normalView, highView, superView, blueView, view);
    }
}

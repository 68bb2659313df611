/*
 * Full-screen settings dialog with two tabs, picture and others, each backed by a settings panel
 * that edits the same StreamConfig. onCreate sets the layout and a transparent, match-parent
 * window, then initViews builds the panels, gives the ViewPager a two-page adapter and links the
 * TabLayout to it. Panel views are built lazily when the adapter asks for a page, and each panel
 * can close the dialog through its own CloseListener.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calnelor.cloudgame.page.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.settings.BasePanel;
import app.settings.ConnectTypePanel;
import app.settings.VideoSettingsPanel;
import controller.Layout;
import controller.ViewIds;
import controller.StreamConfig;
import controller.StringIds;
import viewmodel.ResourceHelper;

public class MoreSettingDialog extends AlertDialog {
    public Context context;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public List<BasePanel> pages;
    public StreamConfig settings;
    public boolean showOthers;

    /**
     * Resolved during construction, before onCreate; index 0 titles the picture page and index 1
     * the others page.
     */
    public String[] tabTitles = {
            ResourceHelper.getString(StringIds.setting_picture),
            ResourceHelper.getString(StringIds.setting_others)
    };

    public MoreSettingDialog(Context context, StreamConfig settings,boolean showOthers) {
        super(context);
        this.context = context;
        this.settings = settings;
        this.showOthers = showOthers;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.dialog_more_setting);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }

    public final void initViews() {
        findViewById(ViewIds.iv_back).setOnClickListener(this::onBackClick);
        tabLayout = findViewById(ViewIds.layout_tab);
        viewPager = findViewById(ViewIds.view_pager);

        pages = new ArrayList<>();
        // The context is cast to Activity, so the dialog must be created with an Activity context.
        // The order of these adds fixes the page positions that getPageView and tabTitles rely on.
        pages.add(new VideoSettingsPanel((Activity)context, Layout.page_picture_setting,false, null, settings, new CloseListener()));
        pages.add(new ConnectTypePanel((Activity) context,Layout.page_others_setting,false,null,settings, new CloseListener(), showOthers));

        // The count of 2 must match the number of panels added above.
        viewPager.setAdapter(new ViewPagerAdapter(2, this::getPageView, tabTitles));
        tabLayout.setupWithViewPager(viewPager);
        // Titles are set again after setupWithViewPager, which rebuilds the tabs from the pager.
        tabLayout.getTabAt(0).setText(tabTitles[0]);
        tabLayout.getTabAt(1).setText(tabTitles[1]);
    }

    private void onBackClick(View v) {
        dismiss();
    }

    private View getPageView(int position) {
        BasePanel basePanel = pages.get(position);
        // A panel is initialized only on its first request; later requests go straight to its root
        // view.
        if(!basePanel.isReady()){
            basePanel.ensureInitialized();
        }
        return basePanel.getRootView();
    }

    public class CloseListener implements DismissCallback {
        @Override
        public void onDismissRequest() {
            // The isShowing check makes repeated dismiss requests from either panel harmless once
            // the dialog is closed.
            if (isShowing()) {
                dismiss();
            }
        }
    }

    public interface DismissCallback {
        void onDismissRequest();
    }
}

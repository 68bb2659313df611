/*
 * Carries the text for a two-button dialog: title, content, an optional hint and the cancel and
 * confirm button labels. The two shorter constructors take the button labels from the
 * application's string resources through LoadingDialogManager. The five-argument constructor takes
 * every value as given. All fields are set once in a constructor and then only read.
 */
package com.calnelor.cloudgame.bean;

import com.calnelor.common.base.LoadingDialogManager;

import controller.StringIds;

public class HintDialogBean {

    private String title;

    private String content;

    private String hint;

    private String cancel;

    private String sure;

    public HintDialogBean(String title, String content) {
        // Delegates with a null hint.
        this(title, content, null);
    }

    public HintDialogBean(String title, String content, String hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        // If getApplication() returns null, these two lines throw a NullPointerException.
        cancel = LoadingDialogManager.INSTANCE.getApplication().getString(StringIds.cancel);
        sure = LoadingDialogManager.INSTANCE.getApplication().getString(StringIds.sure);
    }

    /**
     * Performs no resource lookup, so it works without LoadingDialogManager; null labels stay
     * null.
     */
    public HintDialogBean(String title, String content, String hint, String cancel, String sure) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        this.cancel = cancel;
        this.sure = sure;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getHint() {
        return hint;
    }

    public String getCancel() {
        return cancel;
    }

    public String getSure() {
        return sure;
    }
}

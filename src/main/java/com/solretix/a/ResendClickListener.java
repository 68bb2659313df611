/*
 * Asks for the current challenge to be sent again. On click it logs the press and builds a
 * ChallengeResponseData that sets only resendRequested to Y. It then wraps that data with the
 * current challenge into a new ChallengeRequest, stores the request on the shared setTextLocales
 * object, and submits it through that object's listener.
 */
package com.solretix.a;

import android.view.View;

import secure.sdk.ChallengeRequest;
import secure.sdk.ChallengeResponseData;
import secure.sdk.EntryValue;
import secure.sdk.EventLogger;

public final class ResendClickListener implements setFontFeatureSettings.ClickHandler {
    public static int cursor;
    public static int mode = 1;
    public setTextLocales challenge;

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance().log("Native Challenge Screen", "Resend challenge pressed", null);
        ChallengeResponseData resendparam = new ChallengeResponseData();
        resendparam.resendRequested = EntryValue.of("Y");
        setTextLocales.setChallengeRequest(this.challenge, new ChallengeRequest(setTextLocales.getCurrentChallenge(this.challenge), resendparam));
        setTextLocales.submit(this.challenge, setTextLocales.getListener(this.challenge));
        // opaque predicate: an odd counter value throws
        int step = mode + 119;
        cursor = step % 128;
        if (step % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * The setTextLocales passed in is the shared holder; every read and write in onClick goes
     * through it.
     */
    public ResendClickListener(setTextLocales setText) {
        this.challenge = setText;
    }
}

/*
 * Submits the user's answer to the current challenge. On click it logs the press, turns the type
 * code "01" to "04" into an index 0 to 3, and fills a ChallengeResponseData for text entry, single
 * choice, multiple choice or a plain continue. With the submit button enabled, it adds a flag from
 * the confirmation selection, stores a new ChallengeRequest on the shared setTextLocales holder
 * and submits it. A disabled button is instead re-enabled and nothing is sent.
 */
package com.solretix.a;

import android.view.View;

import secure.sdk.ChallengeOption;
import secure.sdk.ChallengeRequest;
import secure.sdk.ChallengeResponseData;
import secure.sdk.EntryValue;
import secure.sdk.EventLogger;
import secure.sdk.SdkConfig;

public final class SubmitClickListener implements setFontFeatureSettings.ClickHandler {
    // cursor and mode only drive opaque predicates; the odd/even branches throw on purpose
    public static int cursor;
    /**
     * Static, so shared by every instance of this class; each write stores a sum modulo 128, e.g.
     * cursor 10 plus 117 gives 127.
     */
    public static int mode = 1;
    /**
     * Shared holder that onClick reads challenge data, views and the listener from, and writes the
     * new request and selected value into.
     */
    public setTextLocales challenge;

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance().log("Native Challenge Screen", "Submit authentication pressed", null);
        ChallengeResponseData responseData = new ChallengeResponseData();
        int type;
        // Any code other than the four listed gives type -1, which matches no branch below, so no
        // entry or continue marker is set.
        switch (setTextLocales.getChallengeType(this.challenge)) {
            case "01":
                mode = (cursor + 117) % 128;
                mode = (cursor + 125) % 128;
                type = 0;
                break;
            case "02":
                mode = (cursor + 5) % 128;
                mode = (cursor + 33) % 128;
                type = 1;
                break;
            case "03":
                cursor = (mode + 23) % 128;
                mode = (cursor + 75) % 128;
                type = 2;
                break;
            case "04":
                cursor = (mode + 9) % 128;
                cursor = (mode + 9) % 128;
                type = 3;
                break;
            default:
                type = -1;
                break;
        }
        // Branches that have filled in an answer leave this block with break entry, which skips
        // the empty-answer fallbacks.
        entry:
        {
            if (type == 0) {
                // Text entry: the field text is sent only when it is present and non-empty;
                // otherwise control drops to the empty-answer check.
                if (setTextLocales.getEntryField(this.challenge).getInstance() != null) {
                    int step = cursor + 105;
                    mode = step % 128;
                    if (step % 2 == 0) {
                        setTextLocales.getEntryField(this.challenge).getInstance().length();
                        throw null;
                    }
                    if (setTextLocales.getEntryField(this.challenge).getInstance().length() > 0) {
                        mode = (cursor + 63) % 128;
                        responseData.entry = EntryValue.of(setTextLocales.getEntryField(this.challenge).getInstance().toString());
                        cursor = (mode + 5) % 128;
                        break entry;
                    }
                }
                // An empty string is sent only if the challenge accepts empty answers; otherwise
                // entry stays unset.
                if (setTextLocales.allowsEmptyEntry(this.challenge)) {
                    cursor = (mode + 35) % 128;
                    responseData.entry = EntryValue.of("");
                    mode = (cursor + 9) % 128;
                }
            } else if (type == 1) {
                selection:
                {
                    // Single choice: a null selection or a selectedIndex of -1 means nothing is
                    // chosen and leads to the empty-answer handling after this block.
                    if (setTextLocales.getSelectedOption(this.challenge) != null) {
                        int step = cursor + 89;
                        mode = step % 128;
                        if (step % 2 == 0) {
                            int selected = setTextLocales.getSelectedOption(this.challenge).selectedIndex;
                            int trap = 46 / 0;
                            if (selected == -1) {
                                break selection;
                            }
                        } else if (setTextLocales.getSelectedOption(this.challenge).selectedIndex == -1) {
                            break selection;
                        }
                        mode = (cursor + 15) % 128;
                        // Option views are updated with true before the chosen option's value is
                        // looked up by index and stored on the holder.
                        setTextLocales.updateOptions(this.challenge, setTextLocales.getOptionViews(this.challenge), true);
                        setTextLocales.setSelectedValue(this.challenge,
                                ((ChallengeOption) setTextLocales.getOptions(this.challenge).get(setTextLocales.getSelectedOption(this.challenge).selectedIndex)).value);
                        // An empty option value is not sent, yet break entry still skips the
                        // empty-answer fallback, so entry stays unset.
                        if (!setTextLocales.getSelectedValue(this.challenge).isEmpty()) {
                            mode = (cursor + 57) % 128;
                            responseData.entry = EntryValue.of(setTextLocales.getSelectedValue(this.challenge));
                            mode = (cursor + 99) % 128;
                        }
                        break entry;
                    }
                }
                if (setTextLocales.allowsEmptyEntry(this.challenge)) {
                    int step = cursor + 97;
                    mode = step % 128;
                    if (step % 2 == 0) {
                        responseData.entry = EntryValue.of("");
                        int trap = 36 / 0;
                    } else {
                        responseData.entry = EntryValue.of("");
                    }
                    cursor = (mode + 113) % 128;
                } else {
                    // With nothing chosen and empty answers refused, the button is disabled here,
                    // so the check below re-enables it and the click ends without sending.
                    setTextLocales.getSubmitButton(this.challenge).setEnabled(false);
                    cursor = (mode + 11) % 128;
                }
            } else if (type == 2) {
                // Multiple choice: a non-empty selection string is sent; an empty one becomes an
                // empty answer only when the challenge allows it.
                if (!setTextLocales.getMultiSelection(this.challenge).isEmpty()) {
                    int step = cursor + 91;
                    mode = step % 128;
                    if (step % 2 == 0) {
                        responseData.entry = EntryValue.of(setTextLocales.getMultiSelection(this.challenge));
                        throw null;
                    }
                    responseData.entry = EntryValue.of(setTextLocales.getMultiSelection(this.challenge));
                    mode = (cursor + 63) % 128;
                } else if (setTextLocales.allowsEmptyEntry(this.challenge)) {
                    int step = mode + 29;
                    cursor = step % 128;
                    if (step % 2 != 0) {
                        responseData.entry = EntryValue.of("");
                        throw null;
                    }
                    responseData.entry = EntryValue.of("");
                    cursor = (mode + 101) % 128;
                }
            } else if (type == 3) {
                // A continue challenge sends no entry, only the continued marker.
                responseData.continued = true;
                mode = (cursor + 57) % 128;
            }
        }
        // A disabled button, as left by the single-choice path above, is re-enabled and the click
        // ends here without building a request.
        if (!setTextLocales.getSubmitButton(this.challenge).isEnabled()) {
            setTextLocales.getSubmitButton(this.challenge).setEnabled(true);
            int enableStep = mode + 19;
            cursor = enableStep % 128;
            if (enableStep % 2 == 0) {
                return;
            }
            throw null;
        }
        int submitStep = mode + 67;
        cursor = submitStep % 128;
        if (submitStep % 2 == 0) {
            flag:
            {
                // The flag is set only when the challenge has a non-empty ui type. A confirmation
                // selection whose index is not 0 then gives FLAG_SET, and a missing selection or
                // index 0 gives NO_FLAG. A null or empty ui type leaves the flag unset.
                if (setTextLocales.getCurrentChallenge(this.challenge).getUiType != null) {
                    mode = (cursor + 105) % 128;
                    if (!setTextLocales.getCurrentChallenge(this.challenge).getUiType.isEmpty()) {
                        cursor = (mode + 1) % 128;
                        if (setTextLocales.getConfirmationSelection(this.challenge) != null) {
                            mode = (cursor + 111) % 128;
                            if (setTextLocales.getConfirmationSelection(this.challenge).selectedIndex != 0) {
                                int flagStep = mode + 95;
                                cursor = flagStep % 128;
                                if (flagStep % 2 != 0) {
                                    responseData.flag = SdkConfig.FLAG_SET;
                                    int trap = 6 / 0;
                                }
                                responseData.flag = SdkConfig.FLAG_SET;
                                break flag;
                            }
                        }
                        responseData.flag = SdkConfig.NO_FLAG;
                        cursor = (mode + 39) % 128;
                    }
                }
            }
            // The new request pairs the current challenge with the response built above and
            // replaces the stored request before submit sends it through the stored listener.
            setTextLocales.setChallengeRequest(this.challenge, new ChallengeRequest(setTextLocales.getCurrentChallenge(this.challenge), responseData));
            setTextLocales.submit(this.challenge, setTextLocales.getListener(this.challenge));
            mode = (cursor + 37) % 128;
            return;
        }
        String uiType = setTextLocales.getCurrentChallenge(this.challenge).getUiType;
        throw null;
    }

    public SubmitClickListener(setTextLocales setText) {
        this.challenge = setText;
    }
}

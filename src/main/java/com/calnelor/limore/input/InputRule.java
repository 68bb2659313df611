/*
 * Holds length limits for input text, plus an optional regex and a string resource for the warning
 * about it.
 */
package com.calnelor.limore.input;

import androidx.annotation.StringRes;

import java.io.Serializable;

public class InputRule implements Serializable {

    public int maxLength;
    public int minLength;

    public String regxRule;
    public int regxWarn;

    public InputRule(int maxLength, int minLength) {
        this(maxLength, minLength, null, 0);
    }


    public InputRule(int maxLength, int minLength, String regxRule, @StringRes int regxWarn) {
        // Rejects inverted or negative bounds. For example, (5, 10) and (10, -1) throw, while
        // equal bounds such as (6, 6) pass.
        if (maxLength < minLength || minLength < 0) {
            throw new IllegalStateException("maxLength < minLength or minLength < 0");
        }
        this.maxLength = maxLength;
        this.minLength = minLength;
        this.regxRule = regxRule;
        this.regxWarn = regxWarn;
    }


}

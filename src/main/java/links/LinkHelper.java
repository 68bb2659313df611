/*
 * setLink copies the view's text into a SpannableStringBuilder and finds or appends the link text.
 * It spans that text with a ClickableSpan that paints the colour, bold and underline and runs the
 * action, then writes the text back.
 */
package links;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Makes one part of a TextView's text a coloured link that runs an action when tapped.
 */
public final class LinkHelper {

    /**
     * The link is the first occurrence of linkText in the view's current text; when the text does
     * not contain it, linkText is appended.
     */
    public static void setLink(TextView textView, String linkText, String colorHex, final boolean bold,
                               final boolean underline, final Function0<Unit> onClick) {
        // parseColor reads forms such as #RRGGBB and throws IllegalArgumentException on anything
        // it cannot read.
        final int color = Color.parseColor(colorHex);
        SpannableStringBuilder text = new SpannableStringBuilder(textView.getText());
        int start = text.toString().indexOf(linkText);
        if (start < 0) {
            start = text.length();
            text.append(linkText);
        }
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.invoke();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setFakeBoldText(bold);
                ds.setUnderlineText(underline);
            }
        }, start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
        // Without LinkMovementMethod the span would be drawn, but taps would not reach it.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

/*
 * Lists the custom XML attributes of five styleable groups as int arrays, in the form passed to
 * obtainStyledAttributes. Each group has one index constant per attribute, giving that attribute's
 * position in its array. Reading the TypedArray at CircleImageView_civ_border_width (2) returns
 * civ_border_width because it is the third element.
 */
package ui.styleable;

import com.raldavik.limore.R;

public final class StyleableAttrs {
    private StyleableAttrs() {
    }

    /**
     * Adding, removing or reordering an element means renumbering every index constant after it,
     * because callers read values only by these positions.
     */
    public static final int[] CircleImageView = {
            R.attr.civ_border_color, R.attr.civ_border_overlay, R.attr.civ_border_width, R.attr.civ_circle_background_color
    };
    public static final int CircleImageView_civ_border_color = 0;
    public static final int CircleImageView_civ_border_overlay = 1;
    public static final int CircleImageView_civ_border_width = 2;
    public static final int CircleImageView_civ_circle_background_color = 3;
    /**
     * Indices 0 to 10 follow element order, so maxCollapsedLines, the last element, is read at
     * index 10.
     */
    public static final int[] ExpandableTextView = {
            R.attr.animAlphaStart,R.attr.animDuration, R.attr.collapseDrawable, R.attr.collapseIndicator,
            R.attr.expandCollapseToggleId, R.attr.expandDrawable, R.attr.expandIndicator,
            R.attr.expandToggleOnTextClick, R.attr.expandToggleType, R.attr.expandableTextId,
            R.attr.maxCollapsedLines
    };
    public static final int ExpandableTextView_animAlphaStart = 0;
    public static final int ExpandableTextView_animDuration = 1;
    public static final int ExpandableTextView_collapseDrawable = 2;
    public static final int ExpandableTextView_collapseIndicator = 3;
    public static final int ExpandableTextView_expandCollapseToggleId = 4;
    public static final int ExpandableTextView_expandDrawable = 5;
    public static final int ExpandableTextView_expandIndicator = 6;
    public static final int ExpandableTextView_expandToggleOnTextClick = 7;
    public static final int ExpandableTextView_expandToggleType = 8;
    public static final int ExpandableTextView_expandableTextId = 9;
    public static final int ExpandableTextView_maxCollapsedLines = 10;
    /**
     * src is read at index 0 and text at index 1.
     */
    public static final int[] ImageTextView = {
            R.attr.src, R.attr.text
    };
    public static final int ImageTextView_src = 0;
    public static final int ImageTextView_text = 1;
    /**
     * The single attribute sits at index 0.
     */
    public static final int[] Progress = {
            R.attr.mProgress_horizontal
    };
    public static final int Progress_mProgress_horizontal = 0;
    /**
     * The six attributes map to indices 0 to 5, with isLeftDisplay first and titleText last.
     */
    public static final int[] TitleView = {
            R.attr.isLeftDisplay,R.attr.leftImg, R.attr.rightImg, R.attr.rightText, R.attr.titleColor,
            R.attr.titleText
    };
    public static final int TitleView_isLeftDisplay = 0;
    public static final int TitleView_leftImg = 1;
    public static final int TitleView_rightImg = 2;
    public static final int TitleView_rightText = 3;
    public static final int TitleView_titleColor = 4;
    public static final int TitleView_titleText = 5;
}

/*
 * Holds attribute id arrays for three custom views, with index constants that give each
 * attribute's position in its array.
 */
package view.styles;

/**
 * Styleable attribute arrays and the indices into them.
 */
public final class Styleables {

    /**
     * A private constructor stops instantiation, since the class only carries constants.
     */
    private Styleables() {}

    /**
     * Each CircleLoadingView_ index below is a position in this array, so entries and indices must
     * change together.
     */
    public static final int[] CircleLoadingView = {
            2130968629,
            2130968947,
            2130968948,
            2130968970,
            2130969266
    };

    public static final int[] DefaultCloseView = {
        2130968796,
        2130969119,
        2130969372,
        2130969871
    };

    public static final int[] TasksCompletedView = {
            2130968775,
            2130969452,
            2130969453,
            2130969454,
            2130969455,
            2130969456,
            2130969457,
            2130969462
    };

    /**
     * Indices 0 to 4 match the five CircleLoadingView entries in order.
     */
    public static final int CircleLoadingView_arcWidth = 0;
    public static final int CircleLoadingView_dotAngle = 1;
    public static final int CircleLoadingView_dotSize = 2;
    public static final int CircleLoadingView_durationTime = 3;
    public static final int CircleLoadingView_loadingColor = 4;

    /**
     * Indices 0 to 3 match the four DefaultCloseView entries.
     */
    public static final int DefaultCloseView_closeShapeType = 0;
    public static final int DefaultCloseView_inRangeColor = 1;
    public static final int DefaultCloseView_normalColor = 2;
    public static final int DefaultCloseView_zoomSize = 3;

    /**
     * Indices 0 to 7 cover all eight TasksCompletedView entries, with radius last.
     */
    public static final int TasksCompletedView_circleColor = 0;
    public static final int TasksCompletedView_progressBgColor = 1;
    public static final int TasksCompletedView_progressColor = 2;
    public static final int TasksCompletedView_progressText = 3;
    public static final int TasksCompletedView_progressTextColor = 4;
    public static final int TasksCompletedView_progressTextSize = 5;
    public static final int TasksCompletedView_progressWidth = 6;
    public static final int TasksCompletedView_radius = 7;


}

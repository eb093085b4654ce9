/*
 * Holds attribute index tables for custom views. Each int[] lists the attribute ids a view reads,
 * in a fixed order. Each View_attr int gives that attribute's position in its array. A view passes
 * the array to obtainStyledAttributes and reads the returned TypedArray at these positions.
 */
package com.zalveria.android;

public final class R$styleable {
    /**
     * Fields with no initializer default to 0, so srcBackward is the first entry of
     * AnimatedImageView; every index must stay in step with the order of ids in its array.
     */
    public static int AnimatedImageView_srcBackward;
    public static int AnimatedImageView_srcForward = 1;
    public static int BalanceHistogramView_cornerRadius;
    public static int BalanceHistogramView_fontFamily = 1;
    public static int BalanceHistogramView_histogramHeight = 2;
    public static int BalanceHistogramView_textColor = 3;
    public static int BalanceHistogramView_textSize = 4;
    public static int ChartView_backgroundColor;
    public static int ChartView_gridColor = 1;
    public static int CircleButton_pressedColor;
    public static int CoinChartView_backgroundColor;
    public static int CoinChartView_gridColor = 1;
    public static int ColorView_contentHeight;
    public static int ColorView_contentWidth = 1;
    public static int ColorView_cornerRadius = 2;
    public static int Histogram_cornerRadius;
    public static int PromoHistogramView_cornerRadius;
    public static int PromoHistogramView_filledColor = 1;
    public static int PromoHistogramView_fontFamily = 2;
    public static int PromoHistogramView_textColor = 3;
    public static int PromoHistogramView_textSize = 4;
    public static int PromoHistogramView_trackColor = 5;
    public static int RoundedCornersImageView_radius;
    public static int SegmentPreference_segmentItemLayout;
    public static int StackedHistogramView_cornerRadius;
    public static int StackedHistogramView_dividerColor = 1;
    public static int TextHistogram_cornerRadius;
    public static int TextHistogram_fontFamily = 1;
    public static int TextHistogram_textColor = 2;
    public static int TextHistogram_textSize = 3;
    /**
     * PromoHistogramView_trackColor = 5 selects the sixth and last id in PromoHistogramView, so
     * inserting an id without shifting the indices makes reads fetch the wrong attribute.
     */
    public static int[] AnimatedImageView = {2130970145, 2130970147};
    public static int[] BalanceHistogramView = {2130969004, 2130969238, 2130969493, 2130970299, 2130970317};
    public static int[] ChartView = {2130968675, 2130969461};
    public static int[] CircleButton = {2130969987};
    /**
     * Holds the same two ids as ChartView, so both views read positions 0 and 1 from the same
     * attributes.
     */
    public static int[] CoinChartView = {2130968675, 2130969461};
    public static int[] ColorView = {2130968977, 2130968993, 2130969004};
    public static int[] Histogram = {2130969004};
    public static int[] PromoHistogramView = {2130969004, 2130969192, 2130969238, 2130970299, 2130970317, 2130970385};
    public static int[] RoundedCornersImageView = {2130969999};
    public static int[] SegmentPreference = {2130970038};
    public static int[] StackedHistogramView = {2130969004, 2130969066};
    public static int[] TextHistogram = {2130969004, 2130969238, 2130970299, 2130970317};
}

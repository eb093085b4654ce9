/*
 * Draws a scrollable, zoomable chart of open/high/low/close bars with overlays, indicators and
 * user-drawn line markers, and turns touches into selections, marker edits and stop dialogs.
 * scheduleLoad posts loadDescription, which registers the view as a DataListener, starts a 25 ms
 * timer that copies the newest bar into latestData, and calls updateViewport. updateViewport
 * rebuilds the timestamps list (history, the live bar, then empty future slots) and, on the UI
 * thread, repositions viewEnd and viewStart, setting loaded on the first pass. onDraw shows only a
 * cached bitmap until loaded is true, then advances any scroll and calls drawGraph while holding
 * the latestData lock, which the timer also takes. releaseChart undoes the registration, saves
 * markers and stops the timer.
 */
package com.zalveria.android.gui.graphview;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.Scroller;

import com.elrozo.lachesis.common.model.ExchangeInstrumentId;
import com.elrozo.lachesis.common.model.GraphData;
import com.elrozo.lachesis.common.model.GraphDataDescription;
import com.elrozo.lachesis.common.model.InstrumentModel;
import com.elrozo.lachesis.common.model.OrderModel;
import com.zalveria.android.gui.graphview.marker.v2.Label;
import com.zalveria.android.gui.graphview.marker.v2.LineV2;
import com.zalveria.android.model.AlertModel;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

import unnamed.InstrumentCache;
import unnamed.BaseChartView;
import unnamed.ChartMarker;
import unnamed.GestureListener;
import unnamed.GraphListener;
import unnamed.ScaleListener;
import unnamed.Overlay;
import unnamed.VolumeIndicator;
import unnamed.Indicator;
import unnamed.OverlayRegistry;
import unnamed.MarkerOverlay;
import unnamed.OrderStore;
import unnamed.DataManager;
import unnamed.DataListener;
import unnamed.DataSeries;
import unnamed.PeriodNames;
import unnamed.TimeFormatter;
import unnamed.ValueFormatter;
import unnamed.Logger;
import unnamed.AccountPreferences;

public class GraphView extends BaseChartView implements DataListener {

    /**
     * Set by startLineMarker for marker type 7 and cleared by clearActiveMarker; isActionIdle
     * returns its negation, so finishAction treats the action as busy while it is true.
     */
    private boolean lineDragged;

    /**
     * When true, drawGraph calls drawExecutionMarks; setDrawExecutions also stores it in account
     * preferences under "draw_exec".
     */
    private boolean drawExecutions;

    /**
     * Passed as the screenshot flag to drawGraph from onDraw and reloadChart, so when true the
     * on-screen frame also gets the instrument and indicator header.
     */
    public boolean overlayEnabled;

    /**
     * Sorted by id, so overlays are drawn and iterated in ascending id order; the concurrent map
     * lets the executor and the UI thread read it while the UI thread adds and removes entries.
     * The overlay under key 0 is treated as the parent in addOverlay.
     */
    Map<Integer, Overlay> overlays = new ConcurrentSkipListMap<>();

    GraphListener listener;

    public DataManager dataManager;

    public GraphDataDescription dataDescription;
    /**
     * Oldest time history is fetched back to: drawGraph and recalcViewport call loadMoreData only
     * while the first timestamp is still later than this.
     */
    protected long startTime;

    /**
     * Last Scroller x seen by onDraw; the difference to the current x is the pixel distance
     * scrolled since the previous frame.
     */
    private int scrollOffset = 0;

    /**
     * Lift animation from startLiftAnimation; while it runs, onDraw drags the active marker upward
     * by the animated value.
     */
    private ValueAnimator flingAnimator;

    /**
     * Volatile because the timer thread reads it while the UI thread writes it; it becomes true
     * only in the first updateViewport's posted runnable and false in reloadChart.
     */
    protected volatile boolean loaded = false;

    /**
     * Timestamp to formatted label text, with a newline between label lines; grown incrementally
     * by updateTimeLabels and cleared when spacing changes or on the first viewport update, since
     * spacing decides which bars carry labels.
     */
    TreeMap<Long, String> timeLabels = new TreeMap<>();

    /**
     * Axis value to label text, rebuilt from scratch on each draw by updatePriceLabels and swapped
     * in whole.
     */
    private HashMap<Double, String> priceLabels = new HashMap<>();

    /**
     * Snapshot made by reloadChart and drawn by onDraw while loaded is false.
     */
    Bitmap cachedBitmap;

    /**
     * When true, a latest bar newer than the stored history is added to the timeline and drawn as
     * the live bar.
     */
    protected boolean liveBarEnabled = true;

    /**
     * Newest bar per description. The map also serves as the lock shared by the timer task and
     * onDraw, so indicators are never updated halfway through a draw.
     */
    private HashMap<GraphDataDescription, GraphData> latestData = new HashMap<>();

    private ScaleGestureDetector scaleDetector;

    private GestureDetector gestureDetector;

    private Scroller scroller;

    /**
     * Gesture state read by longPressRunnable, selectAtTouch and ACTION_UP handling; it is set
     * back to 0 whenever an action finishes or is cancelled.
     */
    private int touchMode = 0;

    /**
     * Last touch position, written from outside through setTouchX and setTouchY; longPressRunnable
     * and selectAtTouch read both coordinates.
     */
    private float touchX;

    private float touchY;

    /**
     * Origin of the marker drag that the lift animation replays each frame.
     */
    private float dragStartX;

    private float dragStartY;

    /**
     * Replaced rather than reused in loadDescription, because a cancelled java.util.Timer cannot
     * schedule new tasks.
     */
    Timer refreshTimer = new Timer();

    /**
     * longPressRunnable is removed from this handler on ACTION_UP; getTouchHandler exposes it so
     * the gesture listeners can post the runnable.
     */
    private Handler handler;

    private final float maxViewportFraction;

    /**
     * Time of the tapped bar, or null when nothing is selected; while set, drawGraph shows that
     * bar's values and overlays receive the same time.
     */
    public Long selectedTime;

    /**
     * Share of the price span added above and below the data in computeAxisRange: with a span of
     * 100 and 0.05, the axis gains 5 on each side before snapping.
     */
    private double paddingFraction;

    /**
     * Makes computeAxisRange adopt a new range even when the current one still fits the data.
     */
    private boolean forceRescale;

    /**
     * Runs after a hold. Only modes 0 and 5 react, and nothing happens while a pinch is in
     * progress. A hit on an alert line (type 10) or an order line (type 11 or 13) hands its
     * payload to the listener and sets mode 6. Any other hit becomes the active marker in mode 4,
     * lifted by animation unless its type is 1 or 2. A hold on empty plot area creates a fresh
     * type-1 line at the touched bar and price.
     */
    public Runnable longPressRunnable = new Runnable() {

        @Override
        public void run() {
            // && binds tighter than ||, so this returns whenever the mode is neither 0 nor 5, and
            // also whenever scaling is in progress.
            if (touchMode != 0 && touchMode != 5 || scaleDetector.isInProgress()) {
                return;
            }

            ChartMarker hit = hitTest(touchX, touchY);
            if (hit != null) {
                // Resets the secondary marker and the drag flag and tells the listener before a
                // new selection takes over; activeMarker itself is left in place.
                clearActiveMarker();
                if (hit.line.type == 10) {
                    // Touching alert line
                    if (listener != null) {
                        listener.onAlertSelected((AlertModel) hit.line.payload);
                    }
                    touchMode = 6;
                } else if (hit.line.type == 11) {
                    if (listener != null) {
                        listener.onOrderSelected((OrderModel) hit.line.payload);
                    }
                    touchMode = 6;
                } else if (hit.line.type == 13) {
                    if (listener != null) {
                        listener.onOrderSelected((OrderModel) hit.line.payload);
                    }
                    touchMode = 6;
                } else {
                    activeMarker = hit;
                    if (activeMarker.line.type != 1 && activeMarker.line.type != 2) {
                        startLiftAnimation(GraphView.this);
                    }
                    touchMode = 4;
                }
                postInvalidate();
            } else if (touchY >= getGraphTop() && touchY <= getGraphBottom()) {
                // A new line starts as fresh; the mode-4 ACTION_UP branch then shows the stop
                // dialog for it instead of simply saving it.
                activeMarker = new ChartMarker(GraphView.this, LineV2.createLine(1, -1), 2);
                activeMarker.fresh = true;
                int index = indexAt(touchX);
                // The period is in minutes, so it is multiplied by 60000 to get milliseconds: a
                // 5-minute chart gives 300000.
                activeMarker.line.timeperiod = dataDescription.getTimePeriod() * 60000L;
                activeMarker.line.stop.timestamp = timestamps.get(index).longValue();
                activeMarker.line.stop.timeindex = index;

                // The touched price is rounded to tickSize and floored at 0, so a hold below the
                // zero line gives a price of 0.
                double value = roundToTick(priceAt(touchY), tickSize);
                if (value < 0.0) {
                    value = 0.0;
                }
                activeMarker.line.stop.value = value;
                // Some line kinds have a start point; it is collapsed onto the stop point so the
                // new line begins as a single point.
                if (activeMarker.line.start != null) {
                    activeMarker.line.start.timestamp = activeMarker.line.stop.timestamp;
                    activeMarker.line.start.timeindex = index;
                    activeMarker.line.start.value = activeMarker.line.stop.value;
                }
                // Added to markers before the ACTION_UP handling can either keep it or remove it.
                markers.add(activeMarker.line);
                clearActiveMarker();

                touchMode = 4;
                postInvalidate();
            }
        }
    };

    /**
     * Builds the scale and gesture detectors and the fling scroller. The detector's own long press
     * is switched off because longPressRunnable, posted and cancelled through handler, does that
     * job.
     */
    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxViewportFraction = 0.75F;
        selectedTime = null;
        // About 0.05: the axis gets roughly 5% headroom above and below the data.
        paddingFraction = 0.05000000074505806;
        forceRescale = false;
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener(this));
        gestureDetector = new GestureDetector(getContext(), new GestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(getContext());
        handler = new Handler();
    }

    public void setGraphListener(GraphListener withListener) {
        listener = withListener;
    }

    /**
     * Defers the load to the UI thread's queue, so the view can be laid out before loading starts
     * and the view state is only changed on that thread.
     */
    public final void scheduleLoad(GraphDataDescription withDescription, long withStartTime) {
        post(() -> loadDescription(withDescription, withStartTime));
    }

    /**
     * The order matters. The description and manager must be set before the timer starts, and
     * markers load before the first viewport pass, which sets loaded when its posted runnable
     * runs.
     */
    private void loadDescription(GraphDataDescription withDescription, long withStartTime) {
        dataDescription = withDescription;
        dataManager = DataManager.getInstance();
        startTime = withStartTime;
        ExchangeInstrumentId id = withDescription.getInstrumentId();
        InstrumentModel model = InstrumentCache.getInstance().getModel(id.getExchange(), id.getSymbol());
        setInstrumentInfo(model);
        // The spacing (zoom) is stored per instrument id, with defaultSpacing_ used when nothing
        // is saved for it.
        spacing = AccountPreferences.getStore().getPreferences(getContext()).getFloat("chart_spacing_" + model.getId(), defaultSpacing_);
        // The listener set is replaced by a copy instead of being modified in place
        HashSet<DataListener> dataListeners = new HashSet<>();
        // The listener set is copied, extended and swapped in, so code iterating the old set is
        // not disturbed by the change.
        dataListeners.addAll(dataManager.listeners);
        dataListeners.add(this);
        dataManager.listeners = dataListeners;
        priceLabelPaint.setTextSize(labelTextSize);
        // Stops any timer from an earlier load so that only one refresh task polls for this view.
        refreshTimer.cancel();
        refreshTimer = new Timer();
        // Polls every 25 ms from the start. It acts only once loaded is true and the manager
        // returns a bar object different from the stored one; the check is by identity, so a new
        // object with equal values still counts.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                GraphData it = dataManager.getLatest(dataDescription);
                synchronized (latestData) {
                    if (loaded && it != null && it != latestData.get(dataDescription)) {
                        // The first bar ever seen may extend the timeline, so it triggers a full
                        // viewport update; later bars only need indicators updated and a redraw.
                        boolean isNewData = latestData.get(dataDescription) == null;
                        DataSeries series = dataManager.getSeries(dataDescription);
                        // Indicators are updated before the bar is stored, inside the same lock
                        // that onDraw holds, so a frame never pairs a new bar with stale indicator
                        // values.
                        for (Indicator indicator : getIndicators()) {
                            indicator.update(it, series);
                        }
                        latestData.put(dataDescription, it);
                        if (isNewData) {
                            updateViewport(false);
                        } else {
                            postInvalidate();
                        }
                    }
                }
            }
        }, 0L, 25L);
        // Loads the instrument's markers before the first viewport pass so fillTimeline receives
        // them.
        refreshInstrument();
        updateViewport(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isReadyToDraw()) {
            return;
        }
        // Until the first viewport pass completes, only the snapshot left by reloadChart is shown.
        if (!loaded) {
            if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                canvas.drawBitmap(cachedBitmap, 0.0f, 0.0f, gridPaint);
            }
            // Do not draw anything else
            return;
        }
        // Replays a fling by pixel deltas. With scrollOffset 0 and currX 30, diff is -30 and
        // scrollByPixels(30) runs; when it reports that nothing moved (a limit was reached), the
        // fling stops. A zero delta while still running just requests another frame.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int currX = scroller.getCurrX();
            int diff = scrollOffset - currX;
            if (diff != 0) {
                if (!scrollByPixels(-diff)) {
                    scroller.abortAnimation();
                }
                scrollOffset = currX;
            } else {
                postInvalidate();
            }
        }
        // Each frame moves the active marker from the drag origin up by the animated amount, up to
        // markerLiftDistance over 300 ms.
        if (flingAnimator != null && flingAnimator.isRunning()) {
            dragMarker(activeMarker, dragStartX, dragStartY - ((Float) flingAnimator.getAnimatedValue()).floatValue(), 0.0f, 0.0f, dataManager.getSeries(dataDescription), latestData.get(dataDescription));
            postInvalidate();
        }
        // Holds the same lock as the refresh timer so latestData and indicator state stay
        // consistent for the whole frame.
        synchronized (latestData) {
            drawGraph(canvas, overlayEnabled);
        }
    }

    /**
     * Paints one frame: grid and labels, overlays and indicators, execution marks, time labels,
     * then markers, edge fade, price labels, marker overlays and marker labels. With screenshot
     * true it also writes a header of instrument, period, OHLC values and indicator readings. The
     * labels list is rebuilt each call and read later by selectAtTouch.
     */
    public final void drawGraph(Canvas canvas, boolean screenshot) {
        labels.clear();
        // Fewer bars to the left of the view than the view is wide means older history is needed:
        // viewStart 40 and viewEnd 120 give 40 < 80, so loadMoreData(80) runs.
        if (viewStart < viewEnd - viewStart && timestamps.get(0).longValue() > startTime) {
            loadMoreData(viewEnd - viewStart);
        }
        canvas.drawColor(backgroundColor);
        getGraphTop();
        int height = getHeightForGraph();
        DataSeries series = computeVisibleData(dataDescription);
        if (series != null) {
            if (series.points.size() != 0) {
                axisRange = computeAxisRange(series);
                double axisMin = axisRange[0];
                double axisMax = axisRange[1];
                double axisRange = axisMax - axisMin;
                // Pixels per axis unit: a height of 400 over a range of 200 gives 2.
                double unitScale = ((double) height) / axisRange;
                double[] bounds = series.getRange();
                if (showAxes) {
                    updatePriceLabels((float) height);
                    updateTimeLabels();
                    drawGridLines(canvas, axisMin, axisMax);
                }
                GraphData dataPoint;
                // A selected time that has no stored bar (for example the live bar) falls back to
                // the latest bar for the readings.
                if (selectedTime != null) {
                    GraphData selected = dataManager.getSeries(dataDescription).getBar(selectedTime.longValue());
                    dataPoint = selected == null ? latestData.get(dataDescription) : selected;
                    drawSelectionLabel(canvas, valueFormat);
                } else {
                    dataPoint = null;
                }

                // Non-standalone overlays are clipped to their slot rectangle and restored
                // afterwards. Standalone indicators draw unclipped and get their reading text at
                // the slot's top-left corner, with volume using altFormat.
                for (Overlay overlay : overlays.values()) {
                    if (overlay.enabled) {
                        int saveCount = 0;
                        RectF overlayRect = overlayRects.get(overlay.slot);
                        if (overlayRect != null) {
                            if (!overlay.isStandalone()) {
                                saveCount = canvas.save();
                                canvas.clipRect(overlayRect.left, overlayRect.top, overlayRect.right, overlayRect.bottom);
                            }
                            overlay.draw(canvas, overlayRect, series, viewOffset, spacing, bounds[1], axisMax, axisRange, priceScale);
                            if (!overlay.isStandalone()) {
                                canvas.restoreToCount(saveCount);
                            } else if (overlay instanceof Indicator) {
                                drawSpannable(canvas, ((Indicator) overlay).describe(dataPoint, overlay instanceof VolumeIndicator ? altFormat : valueFormat), overlayRect.left, overlayRect.top);
                            }
                        }
                    }
                }
                if (drawExecutions) {
                    drawExecutionMarks(canvas, dataDescription.getTimePeriod(), axisMax, unitScale);
                }
                if (showAxes) {
                    drawTimeLabels(canvas);
                }

                // Layout, marker rectangles and the live bar are refreshed after the series and
                // overlays are drawn and before any marker geometry is painted.
                layoutOverlays();
                computeLayout();
                computeMarkerRects();
                updateMarkerTimes();

                if (liveBarEnabled) {
                    GraphData latest = latestData.get(dataDescription);
                    if (latest != null) {
                        applyLatestBar(latest);
                    }
                }

                refreshMarkerRects();
                drawCursorLabel(canvas, valueFormat);
                if (showAxes) {
                    layoutMarkers();
                    drawMarkerLines(canvas);
                    // The fade is painted after the marker lines but before the price labels, so
                    // the labels stay fully opaque on top of it.
                    drawGradient(canvas);
                    drawPriceLabels(canvas, axisMin, axisMax);
                    drawOverlays(canvas);
                    drawMarkerLabels(canvas);
                }
                if (screenshot) {
                    String periodName = getContext().getString(PeriodNames.periodNames.get(dataDescription.getTimePeriod()).intValue());
                    ExchangeInstrumentId instrumentID = dataDescription.getInstrumentId();
                    SpannableStringBuilder infoBuffer = new SpannableStringBuilder();
                    SpannableStringBuilder label = new SpannableStringBuilder();
                    label.append("ZALVERIA: ").append(instrumentID.getExchange())
                            .append(", ").append(symbolName)
                            .append(", ").append(periodName).append("\n");
                    if (dataPoint != null) {
                        double open = dataPoint.getOpen();
                        double close = dataPoint.getClose();
                        // The change is rounded HALF_DOWN to two places: open 50 and close 51 give
                        // 2.00. A zero open gives 0 instead of dividing by zero.
                        BigDecimal percentage = open == 0 ? BigDecimal.ZERO : BigDecimal.valueOf((close - open) / open * 100).setScale(2, RoundingMode.HALF_DOWN);
                        boolean isGreen = percentage.signum() >= 0;
                        label.append(formatLabel("O: ", dataPoint.getOpen()))
                            .append(", ")
                            .append(formatLabel("H: ", dataPoint.getHigh()))
                            .append(", ")
                            .append(formatLabel("L: ", dataPoint.getLow()))
                            .append(", ")
                            .append(formatLabel("C: ", dataPoint.getClose()))
                            .append(" (");
                        int start = label.length();
                        // The sign is written separately from the absolute value, so a change of
                        // -1.5 shows as "-1.50%", and the span colors only the signed percentage.
                        label.append(isGreen ? "+" : "-")
                                .append(percentage.abs().toPlainString())
                                .append("%");
                        int end = label.length();
                        label.setSpan(new ForegroundColorSpan(isGreen ? colorUp : colorDown), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        label.append(")\n");
                    }
                    // Only the first indicator is written without a leading ", ". infoBuffer is
                    // cleared for each indicator, and fitLine drops the separator when it wraps to
                    // a new line.
                    boolean firstIndicator = false;
                    for (Overlay value : overlays.values()) {
                        if (value instanceof Indicator && !value.isStandalone() && value.enabled) {
                            infoBuffer.clear();
                            if (!firstIndicator) {
                                firstIndicator = true;
                            } else {
                                infoBuffer.append(", ");
                            }
                            Indicator indicator3 = (Indicator) value;
                            infoBuffer.append(indicator3.describe(dataPoint, indicator3 instanceof VolumeIndicator ? altFormat : valueFormat));

                            label = fitLine(getGraphEdge(true), label, infoBuffer);
                            label.append(infoBuffer);
                        }
                    }
                    drawSpannable(canvas, label, getGraphLeft(), getGraphTop());
                }
            }
        }
    }

    /**
     * Returns the prefix followed by the formatted value, with labelColor applied only to the
     * value: for "O: " and 12.5, "12.5" is colored and "O: " keeps the paint's color.
     */
    private SpannableStringBuilder formatLabel(String label, double value) {
        SpannableStringBuilder infoBuffer = new SpannableStringBuilder();
        int start = infoBuffer.append(label).length();
        infoBuffer.append(ValueFormatter.format(value, valueFormat));
        int end = infoBuffer.length();
        infoBuffer.setSpan(new ForegroundColorSpan(labelColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return infoBuffer;
    }

    /**
     * Each indicator is rebuilt from the full series and then, when a latest bar exists, advanced
     * with it.
     */
    private void applyIndicatorData(GraphData latest, DataSeries series) {
        for (Indicator indicator : getIndicators()) {
            indicator.prepare(series);
            if (latest != null) {
                indicator.update(latest, series);
            }
        }
    }

    /**
     * Rebuilds the timeline as history timestamps, the live bar when it is newer than the history,
     * then empty future slots one period apart. It refreshes indicators, then on the UI thread
     * moves viewEnd so the view keeps following the newest bar or stays on the same right-edge
     * bar. Without a manager or description it does nothing.
     */
    protected final void updateViewport(boolean isFirstUpdate) {
        if (dataManager != null && dataDescription != null) {
            TreeSet<Long> timeset = new TreeSet<>();
            DataSeries series = dataManager.getSeries(dataDescription);
            timeset.addAll(series.getTimestamps());
            GraphData latest = dataManager.getLatest(dataDescription);
            if (latest != null && latest != latestData.get(dataDescription)) {
                latestData.put(dataDescription, latest);
            }
            GraphData it = latestData.get(dataDescription);
            // The live bar joins the timeline only when it is newer than the last stored bar, so
            // it never duplicates a stored one.
            if (liveBarEnabled && it != null && !timeset.isEmpty() && it.getTime() > timeset.last().longValue()) {
                timeset.add(Long.valueOf(it.getTime()));
            }
            if (isFirstUpdate && series.points.size() > 0) {
                // On first load, the price-label width is estimated from the last close so the
                // first viewEnd can leave room for the labels.
                labelWidth = (int) (priceLabelPaint.measureText(ValueFormatter.format(series.getLastBar().getClose(), valueFormat)) + (labelInset / 2));
            }

            // Index of the newest real bar, taken before the future padding is added; it becomes
            // dataBase.
            final int lastIndex = timeset.size() - 1;

            // Enough future slots to fill 75% of the width at the smallest spacing: a 1000-pixel
            // view with a minimum spacing of 5 gets 150 empty slots.
            int maxViewCapacity = (int) ((((float) getWidth()) * 0.75f) / getMinSpacing());

            Long lastTime = 0L;
            if (timeset.size() > 0) {
                lastTime = timeset.last();
                long timePeriodMs = dataDescription.getTimePeriod() * 60000L;
                // Pad the timeline with empty future slots
                for (int i = 0; i < maxViewCapacity; i++) {
                    timeset.add(Long.valueOf(timeset.last().longValue() + timePeriodMs));
                }
            }

            applyIndicatorData(it, series);

            final ArrayList adds = new ArrayList(timeset.size());
            adds.addAll(timeset);
            // Markers, plus the cursor and secondary lines when present, are passed with the new
            // timeline so fillTimeline can work on their times.
            final List removes = new ArrayList(markers);
            if (selectedTime != null) {
                removes.add(cursorMarker.line);
            }
            if (secondaryMarker != null) {
                removes.add(secondaryMarker.line);
            }
            fillTimeline(adds, removes, dataDescription.getTimePeriod());
            final Long finalLastTime = lastTime;
            post(new Runnable() {
                @Override
                public void run() {
                    Long endTime = null;
                    if (viewEnd >= 0 && viewEnd < timestamps.size()) {
                        endTime = timestamps.get(viewEnd);
                    }
                    // A view at or beyond the previous newest bar keeps following new data; a view
                    // scrolled back into history keeps its right-edge bar.
                    if (isFirstUpdate || dataBase <= viewEnd) {
                        if (isFirstUpdate) {
                            // First load puts the newest bar at the right, plus enough slots for
                            // the price labels: labelWidth 60 and spacing 10 add 7 slots.
                            viewEnd = (showAxes ? ((int) (((float) labelWidth) / spacing)) + 1 : 0) + lastIndex;
                            viewOffset = 0.0f;
                        } else if (timestamps.size() > 0) {
                            Long last = timestamps.get(dataBase);
                            // When the newest time is unchanged (for example older history was
                            // prepended), the old right-edge time is looked up in the new list;
                            // otherwise viewEnd moves forward by the number of bars added after
                            // the old newest bar.
                            if (timestamps.size() <= 0 || finalLastTime.equals(last)) {
                                viewEnd = adds.indexOf(endTime);
                            } else {
                                viewEnd += lastIndex - adds.indexOf(last);
                            }
                        }
                    } else {
                        // Prepended history shifts every index, so the old right-edge time is
                        // looked up again in the new list.
                        viewEnd = adds.indexOf(endTime);
                    }
                    dataBase = lastIndex;
                    timestamps = adds;
                    viewStart = getViewPortStart();
                    if (isFirstUpdate) {
                        // The first pass is what enables drawing and the timer; the label cache is
                        // cleared because its entries were laid out for an earlier timeline.
                        loaded = true;
                        timeLabels.clear();
                    }
                    invalidate();
                }
            });
        }
    }

    /**
     * Returns a new list of the Indicator overlays in id order, so callers can iterate it while
     * the map changes.
     */
    public List<Indicator> getIndicators() {
        List<Indicator> indicators = new ArrayList<>();
        for (Overlay value : overlays.values()) {
            if (value instanceof Indicator) {
                indicators.add((Indicator) value);
            }
        }
        return indicators;
    }

    /**
     * Stores the choice with SharedPreferences.apply, which writes asynchronously, then redraws
     * with the new setting.
     */
    public void setDrawExecutions(boolean value) {
        SharedPreferences.Editor editor = AccountPreferences.getStore().getPreferences(getContext()).edit();
        editor.putBoolean("draw_exec", value);
        editor.apply();
        drawExecutions = value;
        postInvalidate();
    }

    public void setDrawLines(boolean value) {
        AccountPreferences.setDrawLines(getContext(), value);
        drawLines = value;
        postInvalidate();
    }

    /**
     * Clears loaded so onDraw shows only a snapshot. If the chart was loaded and is laid out, the
     * snapshot is redrawn first, after recycling the old bitmap. The timer is then cancelled, so
     * drawing resumes only after a new load creates a new timer and its first viewport pass sets
     * loaded again.
     */
    public final void reloadChart() {
        final boolean oldLoaded = loaded;
        loaded = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (oldLoaded && getWidth() > 0 && getHeight() > 0 && isReadyToDraw()) {
                    if (!(cachedBitmap == null || cachedBitmap.isRecycled())) {
                        cachedBitmap.recycle();
                    }
                    cachedBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(cachedBitmap);
                    drawGraph(canvas, overlayEnabled);
                }
                scroller.abortAnimation();
                refreshTimer.cancel();
            }
        });
    }

    /**
     * A width change alters how many bars fit, so the viewport is recalculated on the next UI
     * pass; a height-only change just needs new layout rectangles.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        scroller.forceFinished(true);
        if (oldw != w) {
            post(() -> recalcViewport());
        } else {
            resetLayout();
            invalidate();
        }
    }

    /**
     * Caps the empty future area at 75% of the width: 800 pixels at spacing 10 allow 60 slots, so
     * with dataBase 200 a viewEnd of 270 becomes 260 with no partial offset. It then fetches older
     * data if needed and rebuilds the timeline.
     */
    private void recalcViewport() {
        resetLayout();
        int maxViewCapacity = (int) ((((float) getWidthForGraph()) * 0.75f) / spacing);
        if (viewEnd - dataBase >= maxViewCapacity) {
            viewEnd = dataBase + maxViewCapacity;
            viewOffset = 0.0f;
        }
        viewStart = getViewPortStart();
        if (viewStart < viewEnd - viewStart && timestamps.get(0).longValue() > startTime) {
            loadMoreData(viewEnd - viewStart);
        }
        updateViewport(false);
    }

    /**
     * -1 is the value these overlays receive when there is no selection.
     */
    public final void clearOverlayData() {
        for (Overlay overlay : overlays.values()) {
            overlay.setSelectedTime(-1L);
        }
    }

    /**
     * Saves a copy of the markers for the instrument, unregisters through the same copy-and-swap
     * used when loading, clears selection state and stops polling.
     */
    public final void releaseChart() {
        if (dataDescription != null) {
            OrderStore.getInstance().save(getContext(), dataDescription.getInstrumentId(), new ArrayList(markers));
        }
        if (dataManager != null) {
            HashSet<DataListener> dataListeners = new HashSet<>();
            dataListeners.addAll(dataManager.listeners);
            dataListeners.remove(this);
            dataManager.listeners = dataListeners;
        }
        clearOverlayData();
        selectedTime = null;
        refreshTimer.cancel();
        clearActiveMarker();
    }

    @Override
    public final void onDataChanged(GraphDataDescription description) {
        // Changes to this chart's description rebuild the timeline; anything else only recomputes
        // indicators from stored data and redraws.
        if (loaded && dataDescription != null && dataDescription.equals(description)) {
            updateViewport(false);
            return;
        }
        applyIndicatorData(latestData.get(dataDescription), dataManager.getSeries(dataDescription));
        postInvalidate();
    }

    public final void refreshInstrument() {
        if (dataDescription == null) {
            return;
        }
        loadMarkers(dataDescription.getInstrumentId());
    }

    /**
     * Loads the instrument's overlays on the caller's thread. On the UI thread it removes every
     * Indicator overlay (other overlays stay), registers the loaded ones and assigns their slots.
     * It then computes them on the executor and redraws.
     */
    public final void loadInstrumentOverlays(ExchangeInstrumentId id) {
        final Collection collection = OverlayRegistry.getInstance().loadOverlays(id);
        post(new Runnable() {
            @Override
            public void run() {
                Iterator<Overlay> iterator = overlays.values().iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() instanceof Indicator) {
                        iterator.remove();
                    }
                }
                reloadIndicators();
                if (collection != null) {
                    for (Indicator indicator : (Collection<Indicator>) collection) {
                        syncOverlayLayout(indicator);
                        if (!overlays.containsValue(indicator)) {
                            registerOverlay(indicator);
                        }
                    }
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (dataDescription == null) {
                                return;
                            }
                            DataSeries series = dataManager.getSeries(dataDescription);
                            GraphData latest = latestData.get(dataDescription);
                            for (Indicator it : (Collection<Indicator>) collection) {
                                it.prepare(series);
                                if (latest != null) {
                                    it.update(latest, series);
                                }
                            }
                            postInvalidate();
                        }
                    });
                }
            }
        });
    }

    /**
     * A disabled overlay is not registered; only its slot is synced (freed if it has one) and the
     * view redrawn. A newly registered overlay takes its selected time from overlay 0 while a
     * selection exists; otherwise all overlays are reset to no selection. Indicators are computed
     * on the executor before the redraw.
     */
    public final void addOverlay(final Overlay overlay) {
        if (!overlay.enabled) {
            syncOverlayLayout(overlay);
            postInvalidate();
            return;
        }
        if (!overlays.containsValue(overlay)) {
            registerOverlay(overlay);
            if (selectedTime != null) {
                Overlay parent = overlays.get(0);
                if (parent != null) {
                    long time = parent.getSelectedTime();
                    // A negative time from overlay 0 means it has no selection, so selectedTime
                    // stays as it is.
                    if (time >= 0) {
                        selectedTime = Long.valueOf(time);
                    }
                    overlay.setSelectedTime(time);
                }
            } else {
                clearOverlayData();
            }
        }
        syncOverlayLayout(overlay);
        if (overlay instanceof Indicator) {
            executor.execute(() -> applyIndicator(overlay));
        } else {
            postInvalidate();
        }
    }

    /**
     * Runs on the executor: the series is rebuilt into the indicator, the latest bar is applied if
     * present, then a redraw is posted.
     */
    private void applyIndicator(Overlay overlay) {
        if (dataDescription == null) {
            return;
        }
        Indicator indicator = (Indicator) overlay;
        DataSeries series = dataManager.getSeries(dataDescription);
        indicator.prepare(series);
        GraphData latest = latestData.get(dataDescription);
        if (latest != null) {
            indicator.update(latest, series);
        }
        postInvalidate();
    }

    /**
     * An id of -1 takes the next value of the shared counter Overlay.nextId; a fixed id replaces
     * any overlay already stored under it.
     */
    private void registerOverlay(Overlay it) {
        if (it.getId() == -1) {
            overlays.put(Overlay.nextId++, it);
        } else {
            overlays.put(it.getId(), it);
        }
    }

    /**
     * Standalone overlays own a slot while enabled: an existing slot is refreshed, otherwise a new
     * one is allocated, and disabling frees it. Other overlays always use slot 0.
     */
    private void syncOverlayLayout(Overlay overlay) {
        if (overlay.isStandalone()) {
            if (overlay.enabled) {
                if (overlay.slot > 0) {
                    updateSlot(overlay.slot);
                } else {
                    overlay.slot = allocateSlot();
                }
            } else if (overlay.slot > 0) {
                releaseSlot(overlay.slot);
            }
        } else {
            overlay.slot = 0;
        }
    }

    /**
     * The membership check runs on the caller's thread; the removal itself is posted to the UI
     * thread.
     */
    public final void removeOverlay(final Overlay overlay) {
        if (!overlays.containsValue(overlay)) {
            return;
        }
        post(() -> removeOverlayNow(overlay));
    }

    /**
     * Removing through values() drops the first entry whose value equals the overlay; a standalone
     * overlay's slot is then freed.
     */
    private void removeOverlayNow(Overlay overlay) {
        overlays.values().remove(overlay);
        if (overlay.isStandalone()) {
            if (overlay.slot > 0) {
                releaseSlot(overlay.slot);
            }
        }
        invalidate();
    }

    public final void refreshOverlayLater(Overlay overlay) {
        post(() -> refreshOverlay(overlay));
    }

    /**
     * Only frees the slot; the overlay stays registered.
     */
    private void refreshOverlay(Overlay overlay) {
        if (overlay.slot > 0) {
            releaseSlot(overlay.slot);
        }
        invalidate();
    }

    /**
     * Labels every periodMultiplier-th bar: labelSpacing 80 at spacing 10 labels every 8th bar. An
     * empty cache is filled from viewEnd back to viewStart. Otherwise it is extended right from
     * the newest label to the end of the timeline and left down to viewStart, so existing labels
     * keep their places while scrolling.
     */
    private void updateTimeLabels() {
        if (!timestamps.isEmpty()) {
            int periodMultiplier = (int) Math.max(1.0f, labelSpacing / spacing);
            int i;
            if (timeLabels.isEmpty()) {
                for (i = viewEnd; i >= viewStart; i -= periodMultiplier) {
                    Long time = timestamps.get(i);
                    timeLabels.put(time, TimeFormatter.format(getContext(), time, "\n"));
                }
            } else {
                Long epoch;
                if (timeLabels.lastKey() < timestamps.get(viewEnd)) {
                    i = timestamps.indexOf(timeLabels.lastKey());
                    while (true) {
                        i += periodMultiplier;
                        if (i >= timestamps.size()) {
                            break;
                        }
                        epoch = timestamps.get(i);
                        timeLabels.put(epoch, TimeFormatter.format(getContext(), epoch, "\n"));
                    }
                }
                if (timeLabels.firstKey() > timestamps.get(viewStart)) {
                    i = timestamps.indexOf(timeLabels.firstKey());
                    while (true) {
                        i -= periodMultiplier;
                        if (i < viewStart) {
                            break;
                        }
                        epoch = timestamps.get(i);
                        timeLabels.put(epoch, TimeFormatter.format(getContext(), epoch, "\n"));
                    }
                }
            }
        }
    }

    /**
     * Picks the largest number of label steps that fits the height and whose snapped tick lands
     * exactly on axisEnd. For example, a height of 400 with minTickPixels 50 starts at 8 steps;
     * over 100..200, a tick that comes back as 12.5 ends the loop at once. The width is measured
     * from the last non-null label, the top one.
     */
    private void updatePriceLabels(float graphHeight) {
        final double axisStart = axisRange[0];
        final double axisEnd = axisRange[1];
        double axisHeight = axisEnd - axisStart;
        HashMap<Double, String> newLabels = new HashMap<>();
        int maxCount = (int) (graphHeight / GraphView.minTickPixels);
        double tick = snapToTick(axisHeight / ((double) maxCount), false, tickSize);
        while (((double) maxCount) * tick + axisStart != axisEnd) {
            maxCount--;
            tick = snapToTick(axisHeight / ((double) maxCount), false, tickSize);
        }
        String maxLabel = "";
        for (int range = 0; range <= maxCount; range++) {
            double value = (((double) range) * tick) + axisStart;
            String label = ValueFormatter.format(value / ((double) priceScale), valueFormat);
            if (label != null) {
                maxLabel = label;
            }
            newLabels.put(value, label);
        }
        labelWidth = (int) (priceLabelPaint.measureText(maxLabel) + (labelInset / 2));
        priceLabels = newLabels;
    }

    /**
     * Drawing and touch handling need a timeline, a description, a manager, at least one overlay
     * and a visible view.
     */
    protected final boolean isReadyToDraw() {
        if (timestamps.isEmpty() || dataDescription == null || dataManager == null || getVisibility() != 0 || overlays.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Horizontal lines map a value to y linearly: top 0, height 400 and axis 100..200 put 150 at y
     * 200. Vertical lines start at the centre of the rightmost slot, step left by spacing and
     * appear only at labelled bars. They span each overlay rectangle, reaching half a gap below
     * slot 0 and half a gap past both ends of the others.
     */
    private void drawGridLines(Canvas canvas, double axisStart, double axisEnd) {
        float top = getGraphTop();
        float left = getGraphLeft();
        float right = getGraphEdge(false);
        float bottom = getGraphBottom();
        float height = getHeightForGraph();
        for (Double value : new TreeSet<>(priceLabels.keySet())) {
            float y = (float) (((double) top) + ((((double) height) * (axisEnd - value)) / (axisEnd - axisStart)));
            if (y > top && y <= bottom) {
                canvas.drawLine(left, y, right, y, gridPaint);
            }
        }
        float x = (right + viewOffset) - (spacing / 2.0f);
        for (int i = viewEnd; i >= viewStart; i--) {
            if (x > left && x < right && timeLabels.containsKey(timestamps.get(i))) {
                for (RectF it : overlayRects.values()) {
                    if (overlayRects.get(0).equals(it)) {
                        canvas.drawLine(x, it.top, x, it.bottom + (markerGap / 2), gridPaint);
                    } else {
                        canvas.drawLine(x, it.top - (markerGap / 2), x, it.bottom + (markerGap / 2), gridPaint);
                    }
                }
            }
            x -= spacing;
        }
    }

    /**
     * Fades from transparent at the left edge to the background at gradientExtra before the right
     * edge; CLAMP keeps solid background up to gradientExtra past it.
     */
    private void drawGradient(Canvas canvas) {
        float left = getGraphEdge(true);
        float right = getGraphEdge(false);
        int colorTo = withAlpha(backgroundColor, 0);
        Shader shader = new LinearGradient(left, 0.0f, right - gradientExtra, 0.0f, colorTo, backgroundColor, Shader.TileMode.CLAMP);
        gradientPaint.setShader(shader);
        canvas.drawRect(left, 0.0f, right + gradientExtra, (float) getHeight(), gradientPaint);
    }

    /**
     * Uses the same x walk as drawGridLines, so each label sits under its grid line; the label
     * lines are stacked one text size apart below the graph bottom.
     */
    private void drawTimeLabels(Canvas canvas) {
        float left = getGraphLeft();
        float right = getGraphEdge(false);
        float x = (right + viewOffset) - (spacing / 2.0f);
        for (int i = viewEnd; i >= viewStart; i--) {
            if (x > left && x < right && timeLabels.containsKey(timestamps.get(i))) {
                String timestamp = timeLabels.get(timestamps.get(i));
                String[] split = timestamp.split("\n");
                float y = (getGraphBottom() + timeLabelOffset) + timeLabelPaint.getTextSize();
                for (String label : split) {
                    canvas.drawText(label, x, y, timeLabelPaint);
                    y += timeLabelPaint.getTextSize();
                }
            }
            x -= spacing;
        }
    }

    /**
     * Maps values to y as drawGridLines does. Subtracting half of ascent plus descent (ascent is
     * negative) centres the text on its line, and labels touching the top or bottom edge are
     * skipped.
     */
    private void drawPriceLabels(Canvas canvas, double priceMin, double priceMax) {
        float top = getGraphTop();
        float bottom = getGraphBottom();
        float right = getGraphEdge(true);
        float height = getHeightForGraph();
        for (Double value : new TreeSet<>(priceLabels.keySet())) {
            float y = (float) (((double) top) + ((((double) height) * (priceMax - value)) / (priceMax - priceMin)));
            float textAscent = (priceLabelPaint.descent() + priceLabelPaint.ascent()) / 2.0f;
            if (y > top && y < bottom) {
                String label = priceLabels.get(value);
                if (label != null) {
                    canvas.drawText(label, ((float) (labelInset / 2)) + right, y - textAscent, priceLabelPaint);
                }
            }
        }
    }

    /**
     * Every enabled standalone overlay is drawn as a MarkerOverlay into its slot rectangle; one
     * without a rectangle is skipped.
     */
    private void drawOverlays(Canvas canvas) {
        for (Overlay it : overlays.values()) {
            if (it.isStandalone() && it.enabled) {
                RectF chartRect = overlayRects.get(it.slot);
                if (chartRect != null) {
                    ((MarkerOverlay) it).drawMarker(canvas, chartRect);
                }
            }
        }
    }

    /**
     * Returns the bars between the viewStart and viewEnd times, plus the live bar when the view
     * reaches dataBase. Each future slot gets a placeholder bar with -1 values so positions line
     * up: dataBase 100 and viewEnd 103 add placeholders for slots 103, 102 and 101. Out-of-range
     * indices give DataSeries.EMPTY.
     */
    private DataSeries computeVisibleData(GraphDataDescription descr) {
        if (viewStart >= 0 && viewStart < timestamps.size() && viewEnd >= 0 && viewEnd < timestamps.size()) {
            DataSeries series = dataManager.getSeries(descr).range(timestamps.get(viewStart).longValue(), timestamps.get(viewEnd).longValue());
            if (liveBarEnabled && viewEnd >= dataBase) {
                GraphData latest = latestData.get(descr);
                if (latest != null) {
                    series.add(latest);
                }
            }
            if (viewEnd > dataBase) {
                for (int i = viewEnd; i > dataBase; i--) {
                    series.add(new GraphData(timestamps.get(i).longValue(), -1.0d, -1.0d, -1.0d, -1.0d, -1.0d));
                }
            }
            return series;
        }
        return DataSeries.EMPTY;
    }

    /**
     * Computes a padded, tick-snapped price range but keeps the previous one unless forced, or
     * unless the new start is at or below the old start or above its midpoint, or the new end is
     * at or above the old end or below its midpoint. With an old range of 100..200, a new 110..190
     * is ignored while 160..190 rescales. A tickSize of 0 allows only forced rescales.
     */
    private double[] computeAxisRange(DataSeries series) {
        double[] range = series.getPriceBounds();
        double scaledMin = Math.min(9.223372036854776E18d, range[0]) * priceScale;
        double scaledMax = Math.max(-9.223372036854776E18d, range[1]) * priceScale;
        double span = scaledMax - scaledMin;
        double axisStart = snapToTick(Math.round(scaledMin - span * paddingFraction), true, tickSize);
        double axisEnd = snapToTick(Math.round(scaledMax + span * paddingFraction), false, tickSize);
        // A flat series would give a zero range and a division by zero later, so it is widened by
        // one tick each way.
        if (axisStart == axisEnd) {
            axisStart -= tickSize;
            axisEnd += tickSize;
        }
        double halfRange = (this.axisRange[1] - this.axisRange[0]) / 2.0;
        if (forceRescale || tickSize != 0.0d && (axisStart <= this.axisRange[0] || axisStart > this.axisRange[0] + halfRange || axisEnd >= this.axisRange[1] || axisEnd < this.axisRange[1] - halfRange)) {
            int i = 0;
            // Widens end then start until the per-label step is a whole number of ticks: span 100
            // with 8 labels and tick 1 gives 12.5. It grows to 101, 102, 103 and then 104, which
            // gives 13, so both ends move out by 2.
            double tickCount = getHeightForGraph() / minTickPixels;
            double remainder = ((axisEnd - axisStart) / tickCount) % tickSize;
            // Widen the range until it splits into whole ticks, at most ten times
            while (remainder > 0.0d && i < 10) {
                i++;
                axisEnd += tickSize;
                remainder = ((axisEnd - axisStart) / tickCount) % tickSize;
                if (remainder > 0.0d) {
                    axisStart -= tickSize;
                    remainder = ((axisEnd - axisStart) / tickCount) % tickSize;
                }
            }
            this.axisRange = new double[]{axisStart, axisEnd};
        }
        return this.axisRange;
    }

    /**
     * Every event is reported to the listener first. On ACTION_DOWN with edge scrolling on,
     * touches within edgeScrollMargin of either side are refused so the parent can take them;
     * other touches stop the parent from intercepting. Pinches go only to the scale detector.
     * ACTION_UP ends the lift animation, cancels the pending long press and completes the action
     * for the current mode.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            listener.onTouched();
        }
        if (event.getAction() == 0) {
            if (edgeScrollEnabled) {
                if (!(((double) event.getX()) > ((double) edgeScrollMargin) && event.getX() < ((float) getWidth()) - edgeScrollMargin)) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            postInvalidate();
        }
        if (!isReadyToDraw()) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        if (scaleDetector.isInProgress()) {
            return true;
        }
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == 1) {
            if (activeMarker != null) {
                activeMarker.state = 0;
            }
            if (flingAnimator != null && flingAnimator.isRunning()) {
                flingAnimator.end();
                flingAnimator = null;
            }
            handler.removeCallbacks(longPressRunnable);
            switch (touchMode) {
                // A finished line of any type but 9 is dropped when invalid and saved otherwise;
                // type 9 falls through to the mode-4 handling.
                case 2:
                    if (activeMarker.line.type != 9) {
                        touchMode = 0;
                        if (!activeMarker.line.isValid()) {
                            markers.remove(activeMarker.line);
                        } else {
                            OrderStore.getInstance().save(getContext(), dataDescription.getInstrumentId(), new ArrayList(markers));
                        }
                        activeMarker = null;
                        break;
                    }
                    // fall through
                case 4:
                    // A fresh line from a long press opens a dialog whose four outcomes (confirm,
                    // reduce, neutral, cancel) are handled by the methods below. An existing
                    // marker moves to mode 3 and the markers are saved.
                    if (activeMarker.fresh) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), 2131886324);
                        builder.setMessage(2131820692);
                        builder.setPositiveButton(2131820689, (di, i) -> onConfirmStop(di, i));
                        builder.setNegativeButton(2131820691, (di, i) -> onReduceStop(di, i));
                        builder.setNeutralButton(2131820690, (di, i) -> onNeutralStop(di, i));
                        builder.setOnCancelListener(dialog -> onCancelStop(dialog));
                        builder.create().show();
                    } else {
                        touchMode = 3;
                        OrderStore.getInstance().save(getContext(), dataDescription.getInstrumentId(), new ArrayList(markers));
                    }
                    break;
                case 5:
                    touchMode = 0;
                    break;
                case 6:
                    touchMode = 0;
                    break;
                case 7:
                    scroller.forceFinished(true);
                    touchMode = 0;
                    break;
                default:
                    break;
            }
            postInvalidate();
            // Hands interception back to the parent that ACTION_DOWN took it from.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return true;
    }

    /**
     * The stored value is scaled by priceScale, so it is divided back out: priceScale 100 and a
     * value of 12345 report 123.45. The temporary line is removed once the listener has it.
     */
    private void onConfirmStop(DialogInterface di, int i) {
        if (activeMarker != null && activeMarker.line != null) {
            double price = activeMarker.line.stop.value / priceScale;
            if (listener != null) {
                listener.onStopConfirmed(Double.valueOf(price), activeMarker.line.color);
            }
            markers.remove(activeMarker.line);
            activeMarker = null;
            touchMode = 0;
            postInvalidate();
        }
    }

    private void onReduceStop(DialogInterface di, int i) {
        if (activeMarker != null && activeMarker.line != null) {
            double price = activeMarker.line.stop.value / priceScale;
            GraphData latest = latestData.get(dataDescription);
            // Without a latest bar, 10 is used in its place, so the listener is still told.
            double last = latest != null ? latest.getClose() : 10.0d;
            if (last > 0.0d && listener != null) {
                listener.onStopReduced(price);
            }
            markers.remove(activeMarker.line);
            activeMarker = null;
            touchMode = 0;
            postInvalidate();
        }
    }

    /**
     * Unlike the other outcomes, the line stays in markers and is saved.
     */
    private void onNeutralStop(DialogInterface di, int i) {
        if (listener != null) {
            listener.onStopCancelled();
        }
        activeMarker = null;
        touchMode = 0;
        OrderStore.getInstance().save(getContext(), dataDescription.getInstrumentId(), new ArrayList(markers));
        postInvalidate();
    }

    private void onCancelStop(DialogInterface dialog) {
        if (!(activeMarker == null || activeMarker.line == null)) {
            markers.remove(activeMarker.line);
        }
        activeMarker = null;
        touchMode = 0;
        postInvalidate();
    }

    /**
     * Moves the view by whole bars plus a leftover offset. With spacing 10, dx 25 moves viewEnd
     * back 2 and leaves an offset of 5, while dx -7 moves it forward 1 and leaves an offset of 3.
     * The right limit is dataBase plus 75% of the bars that fit; the left limit is the smaller of
     * the label-width point and that capacity. Both limits clear the offset. Returns false when
     * nothing changed.
     */
    private boolean scrollByPixels(float dx) {
        int newViewEnd = viewEnd;
        float offset = viewOffset + dx;
        float newOffset = 0.0f;
        if (offset > 0.0f) {
            while (offset > spacing) {
                newViewEnd--;
                offset -= spacing;
            }
        } else {
            while (offset < 0.0f) {
                newViewEnd++;
                offset += spacing;
            }
        }
        int maxViewCapacity = (int) (((float) getWidthForGraph()) / spacing);
        // With 80 bars fitting, dataBase 500 and labelWidth 60, the candidates are 507 and 80, so
        // viewEnd never drops below 80 and the oldest bar stays at the left edge.
        int nearStart = Math.min(dataBase + (((int) (((float) labelWidth) / spacing)) + 1), maxViewCapacity);
        int start = (int) (((float) maxViewCapacity) * 0.75f);
        if (newViewEnd - dataBase > start) {
            newViewEnd = dataBase + start;
        } else if (newViewEnd <= nearStart) {
            newViewEnd = nearStart;
        } else {
            newOffset = offset;
        }
        if (newViewEnd == viewEnd && newOffset == viewOffset) {
            return false;
        }
        viewEnd = newViewEnd;
        viewOffset = newOffset;
        viewStart = getViewPortStart();
        postInvalidate();
        return true;
    }

    /**
     * Runs on the executor. The count is clamped to 85..500: 40 becomes 85 and 1000 becomes 500.
     * Older data is requested when nothing is cached, when the cached window is empty, or, when it
     * is short, from its earliest bar. The timeline is rebuilt only when the window has more than
     * one bar.
     */
    private void loadMoreData(final int count) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int neededCount = Math.min(500, Math.max(count, 85));
                DataManager manager = DataManager.getInstance();
                GraphDataDescription descr = dataDescription;
                Date where = new Date(timestamps.get(0).longValue());
                DataSeries source = manager.cache.get(descr);
                DataSeries window;
                if (source == null) {
                    manager.requestData(descr, where, neededCount);
                    window = DataSeries.EMPTY;
                } else {
                    window = source.window(where.getTime(), neededCount);
                    if (window.points.isEmpty()) {
                        manager.requestData(descr, where, neededCount);
                    } else if (window.points.size() < neededCount) {
                        manager.requestData(descr, new Date(((GraphData) window.points.get(window.points.firstKey())).getTime()), neededCount);
                    }
                }
                if (window.points.size() > 1) {
                    updateViewport(false);
                }
            }
        });
    }

    /**
     * Draws the frame with its header on the calling thread and leaves file writing and sharing to
     * a new thread.
     */
    public final void takeScreenshot() {
        scroller.forceFinished(true);
        if (isReadyToDraw()) {
            final Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            drawGraph(canvas, true);
            new Thread(() -> writeScreenshot(bitmap, canvas)).start();
        }
    }

    /**
     * Writes a PNG named after the instrument and the current time into a Screenshots folder on
     * external storage. It then asks the media scanner to index it and opens a share chooser. From
     * API 24 the file is shared through a FileProvider content URI, because plain file URIs are
     * rejected across apps there. The stream is closed and the bitmap recycled whether or not
     * writing succeeds.
     */
    private void writeScreenshot(Bitmap bitmap, Canvas canvas) {
        Context context = getContext();
        ExchangeInstrumentId id = dataDescription.getInstrumentId();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String filename = id + "_" + df.format(Long.valueOf(System.currentTimeMillis())) + ".png";
        File directory = new File(Environment.getExternalStorageDirectory(), "ZalveRia");
        File subdir = new File(directory, "Screenshots");
        File file = new File(subdir, filename);
        OutputStream out = null;
        try {
            if (!subdir.exists()) {
                subdir.mkdirs();
            }
            file.createNewFile();
            out = new BufferedOutputStream(new FileOutputStream(file));
            // PNG is lossless, so the quality argument has no effect.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Failed to save bitmap.");
            }
            out.flush();
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, "com.zalveria.android.provider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            mediaScanIntent.setData(uri);
            context.sendBroadcast(mediaScanIntent);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setType("image/png");
            intent.addFlags(1);
            context.startActivity(Intent.createChooser(intent, context.getResources().getString(2131821176)));
        } catch (FileNotFoundException ex) {
            Logger.error("FileNotFoundException " + ex, ex);
        } catch (IOException ex2) {
            Logger.error("IOEception " + ex2, ex2);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
            bitmap.recycle();
        }
    }

    /**
     * Starts placing a new line of the given type and colour in mode 1. Type 7 also marks the
     * action as busy until clearActiveMarker runs.
     */
    public final void startLineMarker(int markerType, int selectedColor) {
        touchMode = 1;
        activeMarker = new ChartMarker(this, LineV2.createLine(markerType, selectedColor), 2);
        if (markerType == 7) {
            lineDragged = true;
        }
        postInvalidate();
    }

    /**
     * In mode 3 with no drag in progress, the active line is deleted and the rest saved; otherwise
     * all markers are saved. The mode returns to 0 only when idle.
     */
    public final void finishAction() {
        if (touchMode == 3 && activeMarker != null && isActionIdle()) {
            markers.remove(activeMarker.line);
            activeMarker = null;
            OrderStore.getInstance().save(getContext(), dataDescription.getInstrumentId(), new ArrayList(markers));
        } else {
            saveMarkers(dataDescription.getInstrumentId());
        }
        if (isActionIdle()) {
            touchMode = 0;
        }
        postInvalidate();
    }

    public int getActionEventType() {
        return touchMode;
    }

    /**
     * Breaks the line when the last line of base plus the next piece would be wider than
     * graphRight. Deleting the first two characters removes the ", " separator, so the new line
     * starts with the indicator text. Nothing changes when base already ends with a newline.
     */
    private static SpannableStringBuilder fitLine(int graphRight, SpannableStringBuilder base, SpannableStringBuilder append) {
        if (!base.toString().endsWith("\n")) {
            String[] lines = base.toString().split("\n");
            if (infoPaint.measureText(lines[lines.length - 1] + append.toString()) > graphRight) {
                base.append("\n");
                append.delete(0, 2);
            }
        }
        return base;
    }

    /**
     * Paints spanned text one span run at a time, applying the run's ForegroundColorSpan colour
     * and then restoring the paint. Within a run containing newlines, every piece but the last
     * non-first one moves y down by 1.3 text sizes and x back to the left padding. A run of just
     * "\n" becomes a single empty piece and therefore only breaks the line.
     */
    private void drawSpannable(Canvas canvas, Spannable spannable, float left, float top) {
        float y = (top + spannableTopPadding) + infoPaint.getTextSize();
        float x = left + spannableLeftPadding;
        int i = 0;
        int oldColor = 0;
        while (i < spannable.length()) {
            int start = i;
            int end = spannable.nextSpanTransition(i, spannable.length(), CharacterStyle.class);
            Object[] spans = spannable.getSpans(i, end, Object.class);
            if (spans.length > 0) {
                oldColor = infoPaint.getColor();
                if (spans[0] instanceof ForegroundColorSpan) {
                    infoPaint.setColor(((ForegroundColorSpan) spans[0]).getForegroundColor());
                }
            }
            String str = spannable.subSequence(start, end).toString();
            float nextX = infoPaint.measureText(str) + x;
            String[] display = str.equals("\n") ? new String[]{""} : str.split("\n");
            for (int index = 0; index < display.length; index++) {
                canvas.drawText(display[index], x, y, infoPaint);
                if (!str.contains("\n")) {
                    continue;
                } else if (index >= display.length - 1 && index != 0) {
                    nextX = infoPaint.measureText(display[index]) + x;
                } else {
                    y += infoPaint.getTextSize() * 1.3f;
                    nextX = left + spannableLeftPadding;
                    x = nextX;
                }
            }
            if (spans.length > 0) {
                infoPaint.setColor(oldColor);
            }
            i = end;
            x = nextX;
        }
    }

    public final boolean isActionIdle() {
        return !lineDragged;
    }

    /**
     * Clears the secondary marker and the drag flag, leaving activeMarker set; a type-7 active
     * marker also ends the current mode.
     */
    public final void clearActiveMarker() {
        secondaryMarker = null;
        lineDragged = false;
        if (activeMarker != null && activeMarker.line.type == 7) {
            touchMode = 0;
        }
        if (listener != null) {
            listener.onMarkerCleared();
        }
        postInvalidate();
    }

    /**
     * Static accessors for the gesture and scale listeners, which need this view's private state.
     */
    public static double setPaddingFraction(GraphView view, double value) {
        view.paddingFraction = value;
        return value;
    }

    public static int setTouchMode(GraphView view, int mode) {
        view.touchMode = mode;
        return mode;
    }

    public static HashMap getLatestData(GraphView view) {
        return view.latestData;
    }

    public static boolean setForceRescale(GraphView view, boolean value) {
        view.forceRescale = value;
        return value;
    }

    public static float setTouchX(GraphView view, float value) {
        view.touchX = value;
        return value;
    }

    public static float setDragStartX(GraphView view, float value) {
        view.dragStartX = value;
        return value;
    }

    public static Scroller getScroller(GraphView view) {
        return view.scroller;
    }

    public static float setTouchY(GraphView view, float value) {
        view.touchY = value;
        return value;
    }

    public static float setDragStartY(GraphView view, float value) {
        view.dragStartY = value;
        return value;
    }

    public static int getTouchMode(GraphView view) {
        return view.touchMode;
    }

    public static boolean scrollBy(GraphView view, float dx) {
        return view.scrollByPixels(dx);
    }

    public static ScaleGestureDetector getScaleDetector(GraphView view) {
        return view.scaleDetector;
    }

    public static float getTouchX(GraphView view) {
        return view.touchX;
    }

    public static float getTouchY(GraphView view) {
        return view.touchY;
    }

    public static Handler getTouchHandler(GraphView view) {
        return view.handler;
    }

    public static Map getOverlays(GraphView view) {
        return view.overlays;
    }

    public static ValueAnimator getFlingAnimator(GraphView view) {
        return view.flingAnimator;
    }

    public static double getPaddingFraction(GraphView view) {
        return view.paddingFraction;
    }

    public static int resetScrollOffset(GraphView view) {
        view.scrollOffset = 0;
        return 0;
    }

    /**
     * Clamps the new spacing to the min/max. It first absorbs offsets beyond one bar into viewEnd.
     * When viewEnd would pass 75% capacity (measured at the old spacing), it is pinned there and
     * only a negative delta, meaning narrower bars, is applied. Labels are cleared because their
     * step depends on spacing.
     */
    public static void zoomBy(GraphView view, float delta) {
        float newSpacing = view.spacing + delta;
        if (newSpacing > view.getMaxSpacing()) {
            newSpacing = view.getMaxSpacing();
        } else if (newSpacing < view.getMinSpacing()) {
            newSpacing = view.getMinSpacing();
        }
        float offset = view.viewOffset;
        int newViewEnd = view.viewEnd;
        if (newSpacing != view.spacing) {
            for (; offset < -newSpacing; offset += newSpacing) {
                newViewEnd++;
            }
            int maxViewCapacity = (int) (view.getWidthForGraph() * 0.75F / view.spacing);
            float newOffset = 0.0F;
            if (newViewEnd - view.dataBase >= maxViewCapacity) {
                newViewEnd = maxViewCapacity + view.dataBase;
                if (delta < 0.0F) {
                    view.spacing = newSpacing;
                }
            } else {
                newOffset = offset;
                view.spacing = newSpacing;
            }
            view.timeLabels.clear();
            view.viewEnd = newViewEnd;
            view.viewStart = view.getViewPortStart();
            view.viewOffset = newOffset;
            view.postInvalidate();
        }
    }

    /**
     * Animates from 0 to markerLiftDistance over 300 ms; onDraw replays it as an upward drag of
     * the active marker.
     */
    public static void startLiftAnimation(GraphView view) {
        view.flingAnimator = ValueAnimator.ofFloat(0.0F, markerLiftDistance);
        view.flingAnimator.setDuration(300L);
        view.flingAnimator.start();
        view.postInvalidate();
    }

    /**
     * Handles a tap in mode 0 or 7 when no pinch is in progress. A tap on the selection's own time
     * label, or on the selected bar again, clears the selection. A tap on another real bar selects
     * it and passes its time to every overlay and the cursor line. Taps on future slots or at a
     * negative index do nothing.
     */
    public static void selectAtTouch(GraphView view) {
        if (!view.scaleDetector.isInProgress()) {
            int mode = view.touchMode;
            if (mode == 0 || mode == 7) {
                // The cursor's x is found like the grid lines: the centre of its slot counted back
                // from the right edge.
                float cursorX = view.getGraphEdge(false) + view.viewOffset + view.spacing * (view.cursorMarker.line.stop.timeindex - view.viewEnd - 0.5F);
                float cursorLabelWidth = 0.0F;
                for (Label label : view.labels) {
                    if (label.getAxis() != Label.Axis.xAxis || cursorX != label.getX().floatValue() || view.selectedTime == null) {
                        continue;
                    }
                    String text = TimeFormatter.format(view.getContext(), view.timestamps.get(label.getCoordinate().timeindex), "\n");
                    if (text == null) {
                        continue;
                    }
                    String[] lines = text.split("\n");
                    if (lines.length > 1) {
                        // Label width is the wider of its two lines plus padding; labels without a
                        // second line leave the width at 0.
                        cursorLabelWidth = view.labelPadding + Math.max(timeLabelPaint.measureText(lines[0]), timeLabelPaint.measureText(lines[1]));
                        break;
                    }
                }
                float halfWidth = cursorLabelWidth / 2.0F;
                // A tap on the time label of the selection clears the selection
                boolean onCursorLabel = view.touchX > cursorX - halfWidth && view.touchX < cursorX + halfWidth
                        && view.touchY > view.getGraphBottom() && view.touchY < view.getGraphBottom() + timeAxisHeight;
                // The bar under the touch is counted back from the right edge: right 800, touch
                // 775, offset 0 and spacing 10 give 2.5, truncated to 2, so viewEnd - 2.
                int index = view.viewEnd - (int) ((view.getGraphEdge(false) - view.touchX + view.viewOffset) / view.spacing);
                if (index > view.dataBase && !onCursorLabel || index < 0) {
                    return;
                }
                view.clearOverlayData();
                Long selected = view.selectedTime;
                if (selected != null && selected.equals(view.timestamps.get(index)) || onCursorLabel) {
                    view.selectedTime = null;
                    view.postInvalidate();
                    return;
                }
                view.selectedTime = view.timestamps.get(index);
                for (Overlay overlay : view.overlays.values()) {
                    overlay.setSelectedTime(view.selectedTime.longValue());
                }
                view.cursorMarker.line.stop.timeindex = index;
                view.cursorMarker.line.stop.timestamp = view.selectedTime;
                view.postInvalidate();
            }
        }
    }

}

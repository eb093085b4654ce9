/*
 * Plain data holder for an indicator's saved state: its type, pinned and visible flags, whether it
 * draws separately, its parameters by name, and its instrument. The copying constructor captures
 * an Indicator's current values but does not set the instrument id, so callers set it through
 * setInstrumentId.
 */
package com.zalveria.android.gui.graphview.drawer.indicator;

import com.elrozo.lachesis.common.model.ExchangeInstrumentId;
import com.zalveria.android.gui.graphview.drawer.indicator.params.IndicatorParameter;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.Indicator;

public class IndicatorStorageData {
    private ExchangeInstrumentId instrumentId;
    private Map<String, IndicatorParameter> params;
    private boolean pinned;
    private boolean visible;
    private int type;
    private boolean separateDrawer;

    /**
     * Leaves params and instrumentId null, every flag false and type at 0.
     */
    public IndicatorStorageData() {
    }

    public IndicatorStorageData(Indicator indicator) {
        type = indicator.getType();
        pinned = indicator.pinned;
        visible = indicator.visible;
        separateDrawer = indicator.isSeparateDrawer();

        // The new LinkedHashMap keeps the source map's iteration order. Later puts or removes on
        // indicator.params don't change this map, although both maps share the same parameter
        // objects.
        params = new LinkedHashMap<>();
        params.putAll(indicator.params);
    }

    public boolean isPinned() {
        return pinned;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public ExchangeInstrumentId getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(ExchangeInstrumentId instrumentId) {
        this.instrumentId = instrumentId;
    }

    public Map<String, IndicatorParameter> getParams() {
        return params;
    }

    public void setParams(Map<String, IndicatorParameter> params) {
        this.params = params;
    }

    public boolean getSeparateDrawer() {
        return separateDrawer;
    }

    public void setSeparateDrawer(boolean separateDrawer) {
        this.separateDrawer = separateDrawer;
    }
}

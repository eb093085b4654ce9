/*
 * Wraps a chart's ChartTradeParams as a Parcelable UI model. equals, hashCode and toString all
 * defer to the wrapped params. Parceling writes only those params, and CREATOR rebuilds the model
 * by reading a ChartTradeParams from the same parcel. The no-argument constructor wraps
 * default-built params.
 */
package com.zalveria.android.feature.chart.tradetype.presentation;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalveria.android.network.websocket.entity.dto.ChartTradeParams;

import unnamed.Checks;
import unnamed.StringBuilders;

public final class TradeStyleUiModel implements Parcelable {
    public static final Parcelable.Creator<TradeStyleUiModel> CREATOR = new Parcelable.Creator<TradeStyleUiModel>() {
        @Override
        public TradeStyleUiModel createFromParcel(Parcel parcel) {
            Checks.checkParameterNotNull(parcel, "parcel");
            // Relies on the parcel holding exactly the fields that tradeParams.writeToParcel
            // wrote.
            return new TradeStyleUiModel(ChartTradeParams.CREATOR.createFromParcel(parcel));
        }

        @Override
        public TradeStyleUiModel[] newArray(int i) {
            return new TradeStyleUiModel[i];
        }
    };
    /**
     * Non-null once constructed, because every constructor goes through the null check on the
     * single-argument constructor.
     */
    public final ChartTradeParams tradeParams;

    public TradeStyleUiModel() {
        this(null, 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TradeStyleUiModel)) {
            return false;
        }
        TradeStyleUiModel tradeStyleUiModel = (TradeStyleUiModel) obj;
        if (!Checks.areEqual(this.tradeParams, tradeStyleUiModel.tradeParams)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.tradeParams.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("TradeStyleUiModel(tradeParams=");
        builder.append(this.tradeParams);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Checks.checkParameterNotNull(parcel, "out");
        this.tradeParams.writeToParcel(parcel, i);
    }

    public TradeStyleUiModel(ChartTradeParams chartTradeParams) {
        Checks.checkParameterNotNull(chartTradeParams, "tradeParams");
        this.tradeParams = chartTradeParams;
    }

    /**
     * If bit 0 of i is set (for example i = 1), a default ChartTradeParams is built. Otherwise
     * null goes to the checked constructor, which rejects it. The passed params are never used.
     */
    public TradeStyleUiModel(ChartTradeParams chartTradeParams, int i) {
        this((i & 1) != 0 ? new ChartTradeParams(null, null, null, null, 15) : null);
    }
}

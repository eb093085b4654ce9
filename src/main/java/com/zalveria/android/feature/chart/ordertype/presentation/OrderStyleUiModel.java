/*
 * Wraps a chart's ChartOrderParams as a Parcelable UI model. Equality, hashing and the string form
 * all defer to those params. writeToParcel writes only the params, and CREATOR reads a
 * ChartOrderParams back from the same parcel, so both sides depend on the ChartOrderParams layout.
 * The no-argument constructor wraps freshly built default params.
 */
package com.zalveria.android.feature.chart.ordertype.presentation;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalveria.android.network.websocket.entity.dto.ChartOrderParams;

import unnamed.Checks;
import unnamed.StringBuilders;

public final class OrderStyleUiModel implements Parcelable {
    public static final Parcelable.Creator<OrderStyleUiModel> CREATOR = new Parcelable.Creator<OrderStyleUiModel>() {
        @Override
        public OrderStyleUiModel createFromParcel(Parcel parcel) {
            Checks.checkParameterNotNull(parcel, "parcel");
            // Reads only what writeToParcel wrote, which is the params' own fields.
            return new OrderStyleUiModel(ChartOrderParams.CREATOR.createFromParcel(parcel));
        }

        @Override
        public OrderStyleUiModel[] newArray(int i) {
            return new OrderStyleUiModel[i];
        }
    };
    /**
     * Every constructor path ends in the checked constructor, so this is non-null afterwards and
     * hashCode and writeToParcel can use it directly.
     */
    public final ChartOrderParams orderParams;

    public OrderStyleUiModel() {
        this(null, 1);
    }

    /**
     * Builds a new model from the given params; this instance's params play no part.
     */
    public final OrderStyleUiModel copy(ChartOrderParams chartOrderParams) {
        return new OrderStyleUiModel(chartOrderParams);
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
        if (!(obj instanceof OrderStyleUiModel)) {
            return false;
        }
        OrderStyleUiModel orderStyleUiModel = (OrderStyleUiModel) obj;
        if (!Checks.areEqual(this.orderParams, orderStyleUiModel.orderParams)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.orderParams.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("OrderStyleUiModel(orderParams=");
        builder.append(this.orderParams);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Checks.checkParameterNotNull(parcel, "out");
        this.orderParams.writeToParcel(parcel, i);
    }

    public OrderStyleUiModel(ChartOrderParams chartOrderParams) {
        Checks.checkParameterNotNull(chartOrderParams, "orderParams");
        this.orderParams = chartOrderParams;
    }

    /**
     * Bit 0 of i picks the default. With i = 1, 1 & 1 = 1, so new default params are built. With i
     * = 2, 2 & 1 = 0, so null is passed and the checked constructor rejects it. The given params
     * are ignored in both cases.
     */
    public OrderStyleUiModel(ChartOrderParams chartOrderParams, int i) {
        this((i & 1) != 0 ? new ChartOrderParams(null, null, null, null, null, null, 0, null, false, false, false, false, false, 8191) : null);
    }
}

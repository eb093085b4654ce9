/*
 * Immutable JSON model holding a list of instrument ids. Equality and hashing delegate to that
 * list, so two instances with equal lists compare equal and hash alike.
 */
package com.zalveria.android.feature.account.details.data.model;

import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto;

import java.util.List;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moshi generates the JSON adapter for this class at build time, so changes to the field or the
 * constructor reach serialization without any hand-written adapter.
 */
@JsonClass(generateAdapter = true)
public final class RecentInstrumentsDto {

    public final List<InstrumentIdDto> instruments;

    public RecentInstrumentsDto(List<InstrumentIdDto> instruments) {
        // Throws on a null list, so every instance built through this constructor holds a non-null
        // list.
        Intrinsics.checkNotNullParameter(instruments, "instruments");
        this.instruments = instruments;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof RecentInstrumentsDto) && Intrinsics.areEqual(this.instruments, ((RecentInstrumentsDto) obj).instruments);
        }
        return true;
    }

    @Override
    public int hashCode() {
        List list = this.instruments;
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "RecentInstrumentsDto(instruments=" + this.instruments + ")";
    }
}

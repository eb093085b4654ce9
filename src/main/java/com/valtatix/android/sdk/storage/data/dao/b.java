/*
 * Function object that passes a SqlStatementBinder, the stored query and the stored
 * MetaDataQueries instance to one of two static binding methods, chosen by a fixed index.
 */
package com.valtatix.android.sdk.storage.data.dao;

import kotlin.jvm.functions.Function1;

import unnamed.MapperOperator;
import unnamed.SqlStatementBinder;

public final class b implements Function1 {
    public final int a;
    public final MapperOperator c;
    public final MetaDataQueries b;

    public b(MapperOperator query, MetaDataQueries queries, int caseIndex) {
        this.a = caseIndex;
        this.c = query;
        this.b = queries;
    }

    // Binds the statement of the metadata query selected by the case index.
    @Override
    public final Object invoke(Object obj) {
        // Only 0 selects the id-by-topic-and-type query; every other index, negatives included,
        // uses the metadata query, and c must hold the matching type.
        return switch (this.a) {
            case 0 -> MetaDataQueries.GetIdByTopicAndTypeQuery.a((MetaDataQueries.GetIdByTopicAndTypeQuery) this.c,
                    this.b, (SqlStatementBinder)obj);
            default -> MetaDataQueries.GetMetadataByTopicAndTypeQuery.a((MetaDataQueries.GetMetadataByTopicAndTypeQuery) this.c,
                    this.b, (SqlStatementBinder)obj);
        };
    }
}

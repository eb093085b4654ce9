/*
 * Kotlin one-argument function object that takes a SqlStatementBinder and hands it, with the
 * stored query, to the static method a of one of eleven query classes, the class chosen by an
 * index fixed at construction. The query is held as a MapperOperator and each case casts it to the
 * type it expects, so the index and the query passed to the constructor must match, or the cast
 * throws ClassCastException.
 */
package com.valtatix.android.sdk.storage.data.dao;

import kotlin.jvm.functions.Function1;

import unnamed.MapperOperator;
import unnamed.SqlStatementBinder;

public final class a implements Function1 {
    public final int a;
    public final MapperOperator b;

    public a(MapperOperator query, int caseIndex) {
        this.a = caseIndex;
        this.b = query;
    }

    // Binds the statement of the query selected by the case index.
    @Override
    public final Object invoke(final Object p0) {
        // Indices 0 to 9 select named cases; any other value, including negatives and 10, falls to
        // the verify-context query.
        return switch(a){
            case 9 -> PushMessageQueries.GetPushMessageByIdQuery.a((PushMessageQueries.GetPushMessageByIdQuery)this.b, (SqlStatementBinder)p0);
            case 8 -> PushMessageQueries.DoesMessagesExistsByRequestIdQuery.a((PushMessageQueries.DoesMessagesExistsByRequestIdQuery)this.b, (SqlStatementBinder)p0);
            case 7 -> PairingQueries.HasTopicQuery.a((PairingQueries.HasTopicQuery)this.b, (SqlStatementBinder)p0);
            case 6 -> PairingQueries.GetPairingByTopicQuery.a((PairingQueries.GetPairingByTopicQuery)this.b, (SqlStatementBinder)p0);
            case 5 -> JsonRpcHistoryQueries.GetJsonRpcRecordsByTopicQuery.a((JsonRpcHistoryQueries.GetJsonRpcRecordsByTopicQuery)this.b, (SqlStatementBinder)p0);
            case 4 -> JsonRpcHistoryQueries.GetJsonRpcHistoryRecordQuery.a((JsonRpcHistoryQueries.GetJsonRpcHistoryRecordQuery)this.b, (SqlStatementBinder)p0);
            case 3 -> JsonRpcHistoryQueries.DoesJsonRpcNotExistQuery.a((JsonRpcHistoryQueries.DoesJsonRpcNotExistQuery)this.b, (SqlStatementBinder)p0);
            case 2 -> IdentitiesQueries.GetCacaoPayloadByIdentityQuery.a((IdentitiesQueries.GetCacaoPayloadByIdentityQuery)this.b, (SqlStatementBinder)p0);
            case 1 -> IdentitiesQueries.GetAccountIdByIdentityQuery.a((IdentitiesQueries.GetAccountIdByIdentityQuery)this.b, (SqlStatementBinder)p0);
            case 0 -> EventQueries.GetAllEventsWithLimitAndOffsetQuery.a((EventQueries.GetAllEventsWithLimitAndOffsetQuery)this.b, (SqlStatementBinder)p0);
            default -> VerifyContextQueries.GetVerifyContextByIdQuery.a((VerifyContextQueries.GetVerifyContextByIdQuery)this.b, (SqlStatementBinder)p0);
        };
    }
}

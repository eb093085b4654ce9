/*
 * Suspending contract that returns the pending WCRequest list for one Topic.
 */
package com.valtatix.sign.json_rpc.domain

import unnamed.Topic
import unnamed.WCRequest

interface GetPendingSessionRequestByTopicUseCaseInterface {
    suspend fun getPendingSessionRequests(topic: Topic): List<WCRequest>
}

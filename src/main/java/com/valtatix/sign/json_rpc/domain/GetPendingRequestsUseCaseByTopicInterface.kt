/*
 * Suspending contract that returns the pending SessionRequest list for one Topic.
 */
package com.valtatix.sign.json_rpc.domain

import unnamed.SessionRequest
import unnamed.Topic

interface GetPendingRequestsUseCaseByTopicInterface {
    suspend fun getPendingRequests(topic: Topic): List<SessionRequest>
}

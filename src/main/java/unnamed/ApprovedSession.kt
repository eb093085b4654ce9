/*
 * Value record of an approved session's topic, optional metadata, namespaces, accounts and
 * proposal responses, as a MessageBase.
 */
package unnamed

import com.valtatix.android.Core

import java.util.ArrayList
import java.util.LinkedHashMap

data class ApprovedSession(
    val topic: String,
    val metaData: Core.Model.AppMetaData?,
    val namespaces: LinkedHashMap<*, *>,
    val accounts: ArrayList<*>,
    val proposalRequestsResponses: ProposalRequests3,
) : MessageBase()

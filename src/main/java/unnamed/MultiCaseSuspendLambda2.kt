/*
 * Bundles ten coroutine bodies into one suspend-lambda class: kind selects the body and target is
 * the single object it works on. Calling invoke builds a fresh copy through create with the same
 * kind and target and a new completion, then runs invokeSuspend with Unit as the starting result.
 * Every body first rethrows a failed incoming result, then runs straight through without
 * suspending, returning Unit, a list, or target itself. A kind outside 0 to 8 never completes
 * normally.
 */
package unnamed

import android.os.BaseBundle
import android.os.Bundle
import com.valtatix.android.internal.common.json_rpc.data.JsonRpcSerializer
import com.valtatix.android.internal.common.json_rpc.model.JsonRpcHistoryRecord
import com.valtatix.android.internal.common.model.AppMetaDataType
import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc.SessionRequest
import dev.skomlach.common.permissionui.PermissionsFragment
import dev.skomlach.common.permissionui.notification.NotificationPermissionsFragment
import java.io.IOException

/**
 * kind and target are carried unchanged into every copy that create makes.
 */
class MultiCaseSuspendLambda2(
    val kind: Int,
    val target: Any?,
    completion: Continuation<*>?
) : CoroutineLambda(2, completion), Function2<Any?, Any?, Any?>
{
    /**
     * value is ignored; the copy differs only in its completion, so each invocation runs on its
     * own instance. Kinds 0 to 8 are kept, and any other kind, negative included, becomes 9.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<*>
    {
        return when (kind)
        {
            0 -> MultiCaseSuspendLambda2(0, target, completion)
            1 -> MultiCaseSuspendLambda2(1, target, completion)
            2 -> MultiCaseSuspendLambda2(2, target, completion)
            3 -> MultiCaseSuspendLambda2(3, target, completion)
            4 -> MultiCaseSuspendLambda2(4, target, completion)
            5 -> MultiCaseSuspendLambda2(5, target, completion)
            6 -> MultiCaseSuspendLambda2(6, target, completion)
            7 -> MultiCaseSuspendLambda2(7, target, completion)
            8 -> MultiCaseSuspendLambda2(8, target, completion)
            else -> MultiCaseSuspendLambda2(9, target, completion)
        }
    }

    /**
     * p1 is passed to create and discarded there; p2 must be the Continuation or the cast fails.
     * Kinds 0 to 8 return whatever invokeSuspend returns.
     */
    public override fun invoke(p1: Any?, p2: Any?): Any?
    {
        return when (kind)
        {
            8 -> (create(p1, p2 as Continuation<*>) as MultiCaseSuspendLambda2).invokeSuspend(Unit)
            in 0..7 -> (create(p1, p2 as Continuation<*>) as MultiCaseSuspendLambda2).invokeSuspend(Unit)
            else ->
            {
                (create(p1, p2 as Continuation<*>) as MultiCaseSuspendLambda2).invokeSuspend(Unit)
                throw NullPointerException()
            }
        }
    }

    /**
     * result is the outcome handed in, Unit when started from invoke; ResultBox.throwOnFailure
     * rethrows it if it holds a failure, which is why each branch calls it before doing any work.
     */
    public override fun invokeSuspend(result: Any): Any?
    {
        when (kind)
        {
            0 ->
            {
                ResultBox.throwOnFailure(result)

                BackgroundInitializer.initialize()
                return Unit
            }

            1 ->
            {
                ResultBox.throwOnFailure(result)

                val checker: SessionStatusChecker = target as SessionStatusChecker
                // Any non-null value from current() sets the status to StatusAvailable and null
                // sets StatusMissing, so each run overwrites the previous status.
                if (checker.source.current() != null)
                {
                    checker.status.setValue(StatusAvailable)
                } else
                {
                    checker.status.setValue(StatusMissing)
                }

                return Unit
            }

            2 ->
            {
                ResultBox.throwOnFailure(result)

                val cache: DiskCache = target as DiskCache
                // All cache checks and writes happen under the cache object's own monitor, so they
                // cannot interleave with other code locking that object; the returns inside the
                // block exit invokeSuspend because synchronized is inline.
                synchronized(cache) {
                    // A cache that is not yet initialized or is already closed is left untouched.
                    if (!cache.initialized || cache.closed)
                    {
                        return Unit
                    }

                    try
                    {
                        // A failed trim is only recorded in trimFailed; it does not stop the
                        // journal check below.
                        cache.trimToSize()
                    } catch (e: IOException)
                    {
                        cache.trimFailed = true
                    }

                    try
                    {
                        // The journal is rebuilt once 2000 or more redundant operations have built
                        // up: at 1999 nothing happens, at 2000 rebuildJournal runs.
                        if (cache.redundantOpCount >= 2000)
                        {
                            cache.rebuildJournal()
                        }
                    } catch (e: IOException)
                    {
                        // When rebuilding throws an IOException, rebuildFailed is set and
                        // journalWriter is replaced with a new writer from
                        // SerialDescriptorFactoryKtValueClassDesc.buffer; exception types other
                        // than IOException are not caught.
                        cache.rebuildFailed = true
                        cache.journalWriter = SerialDescriptorFactoryKtValueClassDesc.buffer(SerializerCompanion())
                    }
                }

                return Unit
            }

            3 ->
            {
                ResultBox.throwOnFailure(result)

                val scope: AppScope = target as AppScope
                // Builds the result from every pending session request record, in history order,
                // and returns an ArrayList instead of Unit.
                val listOfPendingSessionRequests = scope.jsonRpcHistory.getListOfPendingSessionRequests() as Iterable<*>
                val arrayList = ArrayList<Any?>()
                for (item in listOfPendingSessionRequests)
                {
                    val record =
                        item as JsonRpcHistoryRecord
                    val serializer: JsonRpcSerializer =
                        scope.serializer
                    val body: String = record.body
                    // Any Throwable from decoding the body becomes a failure value and then null,
                    // so one bad record is skipped rather than failing the whole list; fromJson
                    // returning null is skipped the same way.
                    var parsed: Any? = try
                    {
                        serializer.moshi.adapter(
                            SessionRequest::class.java
                        ).fromJson(body)
                    } catch (e: Throwable)
                    {
                        ResultBox.createFailure(e)
                    }

                    if (parsed is FailureResult)
                    {
                        parsed = null
                    }

                    val request: SessionRequest? =
                        parsed as SessionRequest?

                    val pendingRequest = if (request != null)
                    {
                        // Records whose conversion yields null are also left out, so the list can
                        // be shorter than the history: for 3 records with one undecodable body, at
                        // most 2 entries come back.
                        Preconditions2.toPendingRequest(request, record)
                    } else
                    {
                        null
                    }

                    if (pendingRequest != null)
                    {
                        arrayList.add(pendingRequest)
                    }
                }

                return arrayList
            }

            4 ->
            {
                ResultBox.throwOnFailure(result)

                val query: ActiveSessionsQuery = target as ActiveSessionsQuery
                // Three passes over the stored sessions: keep those that are acknowledged and not
                // yet expired, attach metadata, then convert each to its client form; storage
                // order is kept throughout.
                val listOfT0 = query.sessionStorage.getAllSessions() as Iterable<*>
                val arrayList = ArrayList<Any?>()
                for (item in listOfT0)
                {
                    val session = item as SessionRecord
                    if (session.isAcknowledged && Decimal.isNotExpired(
                            session.expiry
                        )
                    )
                    {
                        arrayList.add(item)
                    }
                }

                val withMetaData = ArrayList<Any?>(arrayList.size)
                for (item in arrayList)
                {
                    val session = item as SessionRecord
                    // Each kept session is copied with this app's metadata from the query and the
                    // peer's metadata looked up by the session topic with type PEER.
                    withMetaData.add(
                        session.copy(
                            selfAppMetaData = query.selfAppMetaData,
                            peerAppMetaData = query.metadataStorage.getByTopicAndType(
                                session.topic,
                                AppMetaDataType.PEER
                            )
                        )
                    )
                }

                // Example: of 3 stored sessions where one is unacknowledged, 2 client sessions are
                // returned.
                val arrayList2 = ArrayList<Any?>(withMetaData.size)
                for (item in withMetaData)
                {
                    arrayList2.add(
                        JsonAdapterHelper.toClientSession(
                            item as SessionRecord
                        )
                    )
                }

                return arrayList2
            }

            5 ->
            {
                ResultBox.throwOnFailure(result)

                var found: Any? = null

                val fragment: NotificationPermissionsFragment =
                    target as NotificationPermissionsFragment

                // Pick the type whose name was passed in the fragment arguments
                for (type in NotificationPermissionType.entries)
                {
                    // Arguments are read again for each candidate; missing arguments, or a missing
                    // or unknown permissions_type, leave found null.
                    val arguments: BaseBundle? = fragment.getArguments()
                    if (type.name == arguments?.getString("permissions_type"))
                    {
                        found = type
                        break
                    }
                }

                val permissionType: NotificationPermissionType? = found as NotificationPermissionType?

                when (permissionType)
                {
                    NotificationPermissionType.NOTIFICATIONS ->
                    {
                        val permissionName = arrayOf("android.permission.POST_NOTIFICATIONS")
                        // While POST_NOTIFICATIONS is not held, the request is launched and the
                        // method returns at once, without checking whether notifications are
                        // enabled.
                        if (!PermissionUtils.hasPermissions(permissionName))
                        {
                            val permissions = listOf(
                                "android.permission.POST_NOTIFICATIONS"
                            ).toTypedArray()
                            fragment.w.launch(permissions)
                            return Unit
                        }

                        // With the permission held, nothing more happens if notifications are
                        // already enabled; only when they are disabled is y invoked.
                        if (PermissionUtils.areNotificationsEnabled())
                        {
                            return Unit
                        }

                        fragment.y.invoke()
                    }

                    NotificationPermissionType.CHANNELS ->
                    {
                        fragment.z.invoke()
                    }

                    else ->
                    {
                        fragment.s()
                    }
                }

                return Unit
            }

            6 ->
            {
                ResultBox.throwOnFailure(result)

                val fragment: PermissionsFragment =
                    target as PermissionsFragment
                val bundle: Bundle? = fragment.getArguments()
                // A missing bundle or a missing permissions_list key is treated as an empty list.
                val permissions: List<String> =
                    bundle?.getStringArrayList("permissions_list") ?: emptyList()

                // Every path ends with closeFragment except a call to PermissionsFragment.g that
                // completes without throwing: an empty list, all permissions already granted, and
                // any Throwable from g all close the fragment.
                if (!permissions.isEmpty())
                {
                    if (PermissionUtils.arePermissionsGranted(permissions))
                    {
                        fragment.closeFragment()
                    } else
                    {
                        try
                        {
                            PermissionsFragment.g(fragment, permissions)
                        } catch (t: Throwable)
                        {
                            fragment.closeFragment()
                        }
                    }
                } else
                {
                    fragment.closeFragment()
                }

                return Unit
            }

            7 ->
            {
                ResultBox.throwOnFailure(result)

                (target as Function0<*>).invoke()
                return Unit
            }

            8 ->
            {
                ResultBox.throwOnFailure(result)

                // target is returned unchanged as this body's result.
                return target
            }

            else ->
            {
                ResultBox.throwOnFailure(result)

                val engine: com.valtatix.sign.client.e =
                    target as com.valtatix.sign.client.e
                // This branch never returns normally: it throws
                // UninitializedPropertyAccessException when b is null and NullPointerException
                // otherwise.
                if (engine.b == null)
                {
                    throw UninitializedPropertyAccessException("lateinit property signEngine has not been initialized")
                }

                throw NullPointerException()
            }
        }
    }
}

/*
 * Routes a no-argument call to one body picked by kind, casting the stored target to the type that
 * body needs. Some bodies forward to library helpers. Others act on screens: they start a password
 * reset or reauthentication, swap a share sheet to its progress view, log a promo analytics event
 * or clear a search field. Some build values: DI parameter lists, a polymorphic serial descriptor,
 * a scaled logo bitmap or a client handle. The largest body lists classpath roots by pairing
 * directories with the system file system and each jar with a zip file system built from the jar's
 * central directory.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.compose.foundation.gestures.Scrollable2DNode
import androidx.compose.material3.SearchBarKt
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.internal.PredictiveBackState
import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.SavedStateHandlesProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.paging.PagingDataPresenter
import androidx.room.RoomDatabase
import androidx.room.coroutines.PassthroughConnectionPool
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.PruneWorkRunnableKt
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.sessions.ProcessDataManagerImpl
import com.google.firebase.sessions.UuidGenerator
import com.valtatix.android.pairing.engine.domain.PairingEngine
import com.zalveria.android.R
import com.zalveria.android.feature.position.presenation.PositionListFragment
import com.zalveria.android.feature.promo.presentation.PromoBottomSheetDialogFragment
import com.zalveria.android.feature.reward.presentation.PromoEventFragment
import com.zalveria.android.ui.signin.PasswordResetFragment
import com.zalveria.android.ui.signin.ReauthFragment
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.update
import okhttp3.internal._UtilCommonKt
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

/**
 * Several no-argument lambdas sharing one class; [kind] selects which body runs on [target].
 */
class NoArgLambdaDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function0<Any?> {

    /**
     * The target must match the cast for its kind, or a ClassCastException is thrown; any kind
     * outside 0 through 28 falls to the search-clearing branch at the end.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> PagingDataPresenter.a(target as PagingDataPresenter)
            1 -> PairingEngine.i(target as PairingEngine)
            2 -> PassthroughConnectionPool.d(target as PassthroughConnectionPool)
            3 -> {
                (target as PasswordResetFragment).resetPassword()
                Unit
            }
            4 -> {
                val serializer = target as PolymorphicTypeSerializer
                // The descriptor has an open kind and no type parameters, and the builder lambda
                // is created around the serializer, so the serializer's base class is attached
                // twice: inside the builder and again in the contextual wrapper.
                val descriptor = Factories.buildDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    DescriptorKind.OPEN,
                    arrayOf<TypeDescriptor>(),
                    DescriptorBuilderLambda(serializer, 18)
                )
                ContextualDescriptor(descriptor, serializer.baseClass)
            }
            5 -> {
                val fragment = target as PositionListFragment
                // The three values are passed in the order portfolio id, list mode, position id.
                DiParameters.of(fragment.portfolioId, fragment.listMode(), fragment.positionId)
            }
            6 -> {
                val sheet = target as SharePreviewSheet
                // Hides the content and shows the progress indicator in the same step.
                sheet.binding.shareContent.visibility = View.GONE
                sheet.binding.progress.visibility = View.VISIBLE
                Unit
            }
            7 -> {
                val config = target as RenderConfig
                // The config's name field is expected to hold a Context; any other value fails the
                // cast.
                val context = config.name as Context
                // create can return null when the resource cannot be loaded as a vector, and that
                // case is turned into an IllegalArgumentException.
                val drawable = VectorDrawableCompat.create(
                    context.resources,
                    R.drawable.ic_logo_main,
                    null
                ) ?: throw IllegalArgumentException("Required value was null.")
                // The drawable is first rasterised at its own size, then resampled to a fixed 336
                // by 75 pixels with filtering, and the first bitmap is recycled before the scaled
                // one is returned.
                drawable.toBitmap().let { bitmap ->
                    val scaledBitmap = Bitmap.createScaledBitmap(
                        bitmap,
                        336,
                        75,
                        true
                    )

                    bitmap.recycle()

                    scaledBitmap
                }
            }
            8 -> PreviewAnimationClock.i(target as PreviewAnimationClock)
            9 -> ProcessDataManagerImpl.c(target as UuidGenerator)
            10 -> {
                val fragment = target as PromoBottomSheetDialogFragment
                val viewModel = fragment.viewModel
                val promoContent = fragment.promoModel.content
                val tracker = viewModel.analyticsTracker
                val id = promoContent.id
                val title = promoContent.title
                val url = promoContent.link.toString()
                val campaign = promoContent.campaign
                val placement = promoContent.placement
                // Every field comes from the promo model's content, with the link stored as its
                // string form, and the event is always tagged with the Promo screen.
                val event = AnalyticsEvent(
                    screen = AnalyticsScreen.Promo,
                    itemId = id,
                    campaign = campaign,
                    title = title,
                    url = url,
                    placement = placement
                )
                tracker.track(event)
                Unit
            }
            11 -> {
                val fragment = target as PromoEventFragment
                DiParameters.of(fragment.eventId)
            }
            12 -> {
                (target as TimeTicker).ticks.onNext(System.currentTimeMillis())
                Unit
            }
            13 -> DeferredFactory.create(target as DeferredFactory)
            14 -> PruneWorkRunnableKt.a(target as WorkDatabase)
            15 -> {
                (target as RealWebSocket).cancel()
                Unit
            }
            16 -> {
                _UtilCommonKt.b(target as WebSocketWriter)
                Unit
            }
            17 -> {
                (target as ReauthFragment).reauthenticate()
                Unit
            }
            18 -> LazyInitializer.initialize(target as LazyInitializer)
            19 -> {
                (target as ConfigUpdateListenerRegistration).remove()
                Unit
            }
            20 -> {
                val fileSystem = target as ClasspathFileSystem
                val classLoader = fileSystem.classLoader
                val systemFileSystem = fileSystem.systemFileSystem

                // Directories on the classpath are served by the system file system.
                val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                    if (url.protocol != "file") {
                        null
                    } else {
                        systemFileSystem to FilePaths.fromFile(File(url.toURI()))
                    }
                }

                // Jars on the classpath are opened as zip file systems.
                val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                    val urlString = url.toString()
                    if (!urlString.startsWith("jar:file:")) {
                        return@mapNotNull null
                    }
                    val suffixStart = urlString.lastIndexOf("!")
                    if (suffixStart == -1) {
                        return@mapNotNull null
                    }
                    val zipPath = FilePaths.fromFile(File(URI.create(urlString.substring(4, suffixStart))))
                    val predicate = ZipEntryPredicate(0)
                    val fileHandle = systemFileSystem.openReadOnly(zipPath)
                    val zipFileSystem = try {
                        // The end record is at least 22 bytes, so size minus 22 is the latest
                        // offset where it can start; a file shorter than 22 bytes is rejected at
                        // once.
                        var scanOffset = fileHandle.size() - 22
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + fileHandle.size())
                        }
                        // An archive comment holds at most 65535 bytes, so the scan goes back at
                        // most 65536 bytes, clamped at 0; for a 100-byte file it starts at 78 and
                        // stops at 0.
                        val stopOffset = Math.max(scanOffset - 65536L, 0L)
                        var record: EndOfCentralDirectory
                        var commentByteCount: Int

                        // Scan backwards for the end of central directory signature.
                        while (true) {
                            val source = Factories.buffer(fileHandle.source(scanOffset))
                            try {
                                if (source.readIntLe() == 101010256) {
                                    // The two disk numbers and both 16-bit entry counts are masked
                                    // to unsigned; a nonzero disk or a mismatch between the counts
                                    // for this disk and in total marks a spanned archive, which is
                                    // rejected.
                                    val diskNumber = source.readShortLe().toInt() and 0xffff
                                    val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                    val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    if (entryCount != (source.readShortLe().toInt() and 0xffff).toLong() ||
                                        diskNumber != 0 || diskWithCentralDir != 0
                                    ) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Skips the 4-byte central directory size, then reads the
                                    // directory offset as an unsigned 32-bit value.
                                    source.skip(4L)
                                    val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                    commentByteCount = source.readShortLe().toInt() and 0xffff
                                    record = EndOfCentralDirectory(entryCount, centralDirectoryOffset, commentByteCount)
                                    // The comment bytes are read and discarded, since only their
                                    // count is kept in the record.
                                    source.readUtf8(commentByteCount.toLong())
                                    break
                                }
                            } finally {
                                source.close()
                            }
                            // Steps back one byte and, on the next pass, opens a fresh buffered
                            // source at that offset, as each source is closed in the finally
                            // block.
                            scanOffset += -1L
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }

                        // A zip64 locator right before the record points to the zip64 record.
                        val zip64LocatorOffset = scanOffset - 20
                        if (zip64LocatorOffset > 0L) {
                            Factories.buffer(fileHandle.source(zip64LocatorOffset)).use { locatorSource ->
                                if (locatorSource.readIntLe() == 117853008) {
                                    val diskWithCentralDir = locatorSource.readIntLe()
                                    val zip64RecordOffset = locatorSource.readLongLe()
                                    if (locatorSource.readIntLe() != 1 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    Factories.buffer(fileHandle.source(zip64RecordOffset)).use { zip64Source ->
                                        val signature = zip64Source.readIntLe()
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + ZipHelpers.hex(101075792) +
                                                    " but was " + ZipHelpers.hex(signature)
                                            )
                                        }
                                        // Skips the 8-byte record size and the two 2-byte version
                                        // fields; after the disk and count checks, the 8-byte
                                        // central directory size is skipped and the 64-bit offset
                                        // is read.
                                        zip64Source.skip(12L)
                                        val diskNumber = zip64Source.readIntLe()
                                        val diskWithCentralDirStart = zip64Source.readIntLe()
                                        val entryCount = zip64Source.readLongLe()
                                        if (entryCount != zip64Source.readLongLe() ||
                                            diskNumber != 0 || diskWithCentralDirStart != 0
                                        ) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        zip64Source.skip(8L)
                                        val centralDirectoryOffset = zip64Source.readLongLe()
                                        // The zip64 values replace the 16- and 32-bit entry count
                                        // and offset, while the comment length from the ordinary
                                        // end record is kept.
                                        record = EndOfCentralDirectory(entryCount, centralDirectoryOffset, commentByteCount)
                                    }
                                }
                            }
                        }

                        val entries = ArrayList<ZipEntryRecord>()
                        // Entries are read one after another from the directory start, exactly
                        // entryCount times; any whose local header offset is not below the
                        // directory offset fails the whole jar, and only entries the predicate
                        // accepts are indexed.
                        Factories.buffer(fileHandle.source(record.centralDirectoryOffset)).use { source ->
                            for (index in 0L until record.entryCount) {
                                val entry = ZipHelpers.readEntry(source)
                                if (entry.offset >= record.centralDirectoryOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                if (predicate.invoke(entry) as Boolean) {
                                    entries.add(entry)
                                }
                            }
                        }
                        ZipArchiveFileSystem(zipPath, systemFileSystem, ZipHelpers.buildIndex(entries))
                    } catch (e: Throwable) {
                        try {
                            fileHandle.close()
                        } catch (closeError: Throwable) {
                            e.addSuppressed(closeError)
                        }
                        throw e
                    }
                    // After a successful build the handle is closed and any close error is
                    // dropped.
                    try {
                        fileHandle.close()
                    } catch (ignored: Throwable) {
                    }
                    // Each jar is paired with the root path, not with the jar's own path.
                    zipFileSystem to ClasspathFileSystem.ROOT
                }

                // Directory roots come before jar roots, each in the order the class loader
                // returned them.
                fileRoots + jarRoots
            }
            21 -> {
                val client = (target as ClientModule).client
                ClientHandle(client)
            }
            22 -> RoomDatabase.b(target as Callable<*>)
            23 -> SaveableStateRegistryWrapper.a(target as SaveableStateRegistryWrapper)
            24 -> SavedStateHandlesProvider.a(target as ViewModelStoreOwner)
            25 -> SavedStateRegistryController.create(target as SavedStateRegistryOwner)
            26 -> Scrollable2DNode.b(target as Scrollable2DNode)
            27 -> SearchBarKt.x(target as PredictiveBackState)
            28 -> SearchBarState.a(target as SearchBarState)
            else -> {
                // Runs the clear callback, logs a Cancel search event, then empties only the
                // search value; update may apply the copy more than once if the state changes at
                // the same time.
                val controller = target as SearchInputController
                controller.onClearInput.invoke()
                exchangeSearchAnalytics(SearchBarEvents.Cancel)

                controller.stateFlow.update {
                    it.copy(searchValue = "")
                }
                Unit
            }
        }
    }
}

/*
 * Glide module that sets a fixed-size disk cache and registers a two-step pipeline for watchlist
 * ticker charts. A WatchlistTickerChartModel is first mapped to a WatchlistTickerChartDrawModel by
 * the AdapterHolder loader, then decoded to a Bitmap by WatchlistTickerChartDecoder. Their
 * dependencies are fetched through KoinResolver while components are registered, so Koin must be
 * set up before Glide initializes.
 */
package com.zalveria.android.util.glide

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.google.android.gms.common.util.Clock
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

import unnamed.AdapterHolder
import unnamed.AppGlideModule
import unnamed.ContextHolder2
import unnamed.DiskCacheFactory
import unnamed.GlideBuilder
import unnamed.GlideRegistry
import unnamed.InstrumentRequestService
import unnamed.KoinResolver
import unnamed.WatchlistTickerChartDecoder
import unnamed.WatchlistTickerChartDrawModel
import unnamed.WatchlistTickerChartModel

internal class ZalveRiaAppGlideModule : AppGlideModule(), KoinComponent {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 100Mb
        builder.diskCacheFactory = DiskCacheFactory(context, 1024L * 1024 * 100)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: GlideRegistry) {
        registry.appendDecoder(
            "legacy_append", WatchlistTickerChartDrawModel::class.java, Bitmap::class.java, WatchlistTickerChartDecoder(
                context, KoinResolver.resolve(ContextHolder2::class.java), KoinResolver.resolve(Clock::class.java)
            )
        )
        registry.appendModelLoaderFactory(
            WatchlistTickerChartModel::class.java, WatchlistTickerChartDrawModel::class.java, AdapterHolder(
                KoinResolver.resolve(InstrumentRequestService::class.java)
            )
        )
    }

    /**
     * GlobalContext.get() throws if Koin has not been started, so any Koin lookup from this module
     * fails before startup.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}

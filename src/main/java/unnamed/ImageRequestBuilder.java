/*
 * Collects options for an image request and turns them into an ItemSpec. buildLocked fills options
 * left null from the Defaults object, from the context, or from fixed fallbacks. A BorderSpec
 * records the raw size source, scale, transition factory and precision, so it is known which of
 * them the caller set. The second constructor seeds a builder from an existing ItemSpec. It reuses
 * that request's context-derived lifecycle, size source and scale only when the new context is the
 * same object.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.Headers;

public final class ImageRequestBuilder {
    public final Context context;
    /**
     * Source of fallback values for every option left null, and the sole source of cache policies
     * and dispatchers.
     */
    public Defaults defaults;
    public Object data;
    public ImageTarget target;
    public QualityLevel precision;
    public List transformations;
    public TransitionMaker transitionFactory;
    public Headers.Builder headersBuilder;
    /**
     * Final and null in the context constructor, so such a builder always builds with
     * ExtraMap.EMPTY; only the copy constructor fills it.
     */
    public final Map extras;
    public final boolean allowConversion;
    public final boolean premultipliedAlpha;
    /**
     * Like extras, it is set only by the copy constructor; otherwise buildLocked uses
     * ParameterMap.EMPTY.
     */
    public final ParameterMapBuilder parametersBuilder;
    public Integer placeholderResId;
    public Integer errorResId;
    public SizeSource sizeSource;
    public ScaleMode scale;
    public Lifecycle lifecycle;
    /**
     * These two fields hold values already resolved for this same context. buildLocked uses them
     * only when sizeSource or scale is null.
     */
    public SizeSource resolvedSizeSource;
    public ScaleMode resolvedScale;

    public ImageRequestBuilder(Context context) {
        this.context = context;
        this.defaults = DefaultsHolder.DEFAULT;
        this.data = null;
        this.target = null;
        this.precision = null;
        this.transformations = CollectionsKt.emptyList();
        this.transitionFactory = null;
        this.headersBuilder = null;
        this.extras = null;
        this.allowConversion = true;
        this.premultipliedAlpha = true;
        this.parametersBuilder = null;
        this.placeholderResId = null;
        this.errorResId = null;
        this.sizeSource = null;
        this.scale = null;
        this.lifecycle = null;
        this.resolvedSizeSource = null;
        this.resolvedScale = null;
    }

    public final ItemSpec buildLocked() {
        Object data = this.data;
        // Null data becomes EmptyData.INSTANCE, so ItemSpec always receives a non-null data value.
        Object resolvedData = data == null ? EmptyData.INSTANCE : data;
        ImageTarget target = this.target;
        Defaults defaults = this.defaults;
        Bitmap.Config bitmapConfig = defaults.bitmapConfig;
        QualityLevel precision = this.precision;
        QualityLevel resolvedPrecision = precision == null ? defaults.precision : precision;
        List transformations = this.transformations;
        TransitionMaker transitionFactory = this.transitionFactory;
        TransitionMaker resolvedTransitionFactory = transitionFactory == null ? defaults.transitionFactory : transitionFactory;
        Headers.Builder headersBuilder = this.headersBuilder;
        Headers headers;
        // Without a headers builder, the shared ImageUtils.EMPTY_HEADERS are used.
        if (headersBuilder != null) {
            headers = headersBuilder.build();
        } else {
            headers = null;
        }
        if (headers == null) {
            headers = ImageUtils.EMPTY_HEADERS;
        } else {
            Bitmap.Config[] supportedConfigs = ImageUtils.SUPPORTED_CONFIGS;
        }
        Map extras = this.extras;
        ExtraMap extraMap;
        // A null extras map yields ExtraMap.EMPTY. Otherwise the entries are wrapped through
        // CoreUtils.toImmutableMap.
        if (extras != null) {
            extraMap = new ExtraMap(CoreUtils.toImmutableMap(extras));
        } else {
            extraMap = null;
        }
        ExtraMap resolvedExtras = extraMap == null ? ExtraMap.EMPTY : extraMap;
        Defaults currentDefaults = this.defaults;
        // The cache policies and the four dispatchers always come from the defaults, because the
        // builder has no fields for them.
        CachingPolicy memoryCachePolicy = currentDefaults.memoryCachePolicy;
        CachingPolicy diskCachePolicy = currentDefaults.diskCachePolicy;
        CachingPolicy networkCachePolicy = currentDefaults.networkCachePolicy;
        CoroutineDispatcher interceptorDispatcher = currentDefaults.interceptorDispatcher;
        CoroutineDispatcher fetcherDispatcher = currentDefaults.fetcherDispatcher;
        CoroutineDispatcher decoderDispatcher = currentDefaults.decoderDispatcher;
        CoroutineDispatcher transformationDispatcher = currentDefaults.transformationDispatcher;
        Lifecycle lifecycle = this.lifecycle;
        Context context = this.context;
        if (lifecycle == null) {
            // Walk the context wrappers until a LifecycleOwner is found
            Context current = context;
            while (true) {
                // For example, a ContextWrapper around a context that is a LifecycleOwner yields
                // that owner's lifecycle after one unwrap.
                if (current instanceof LifecycleOwner) {
                    lifecycle = ((LifecycleOwner) current).getLifecycle();
                } else {
                    if (current instanceof ContextWrapper) {
                        current = ((ContextWrapper) current).getBaseContext();
                        continue;
                    }
                    lifecycle = null;
                }
                // A chain that ends in a context that is neither a wrapper nor an owner, or an
                // owner that returns null, falls back to AlwaysOnLifecycle.INSTANCE.
                if (lifecycle == null) {
                    lifecycle = AlwaysOnLifecycle.INSTANCE;
                }
                break;
            }
        }
        SizeSource sizeSource = this.sizeSource;
        // Size source priority is the explicit value, then the one resolved earlier for this
        // context, then a new DisplaySizeSource on the context.
        if (sizeSource == null) {
            sizeSource = resolvedSizeSource;
            if (sizeSource == null) {
                sizeSource = new DisplaySizeSource(context);
            }
        }
        ScaleMode scale = this.scale;
        // Scale priority is the explicit value, then the resolved one, then ScaleMode.FIT.
        if (scale == null) {
            scale = resolvedScale;
            if (scale == null) {
                scale = ScaleMode.FIT;
            }
        }
        ParameterMapBuilder parametersBuilder = this.parametersBuilder;
        ParameterMap parameterMap;
        if (parametersBuilder != null) {
            parameterMap = new ParameterMap(CoreUtils.toImmutableMap(parametersBuilder.entries));
        } else {
            parameterMap = null;
        }
        ParameterMap parameters = parameterMap == null ? ParameterMap.EMPTY : parameterMap;
        Integer placeholderResId = this.placeholderResId;
        Integer errorResId = this.errorResId;
        // Takes the raw fields, not the resolved values, so only what the caller set is recorded.
        // The copy constructor reads these back, which keeps defaults from being frozen into a
        // copied request.
        BorderSpec definedOptions = new BorderSpec(this.sizeSource, this.scale, this.transitionFactory, this.precision);
        Defaults requestDefaults = this.defaults;
        return new ItemSpec(context, resolvedData, target, bitmapConfig, resolvedPrecision, transformations,
                resolvedTransitionFactory, headers, resolvedExtras, this.allowConversion, true, false,
                this.premultipliedAlpha, memoryCachePolicy, diskCachePolicy, networkCachePolicy, interceptorDispatcher,
                fetcherDispatcher, decoderDispatcher, transformationDispatcher, lifecycle, sizeSource, scale, parameters,
                placeholderResId, errorResId, definedOptions, requestDefaults);
    }

    public final void setRoundedCorners() {
        // Sets transitionFactory to a FadeTransitionFactory built with 100. At build time this
        // replaces the transition factory from the defaults.
        this.transitionFactory = new FadeTransitionFactory(100);
    }

    public final void clearLifecycle() {
        // Clears the context-derived values so the next buildLocked resolves lifecycle, size
        // source and scale again from this.context.
        this.lifecycle = null;
        this.resolvedSizeSource = null;
        this.resolvedScale = null;
    }

    /**
     * Precision, transition factory, size source and scale are read from definedOptions rather
     * than the resolved request values. Options the original caller left unset therefore stay null
     * and are resolved again when this builder builds.
     */
    public ImageRequestBuilder(ItemSpec request, Context context) {
        this.context = context;
        this.defaults = request.defaults;
        this.data = request.data;
        this.target = request.target;
        BorderSpec definedOptions = request.definedOptions;
        this.precision = definedOptions.precision;
        this.transformations = request.transformations;
        this.transitionFactory = definedOptions.transitionFactory;
        // Headers and extras become new mutable copies, so edits to this builder do not touch the
        // source request.
        this.headersBuilder = request.headers.newBuilder();
        this.extras = MapsKt.toMutableMap(request.extras.map);
        this.allowConversion = request.allowConversion;
        this.premultipliedAlpha = request.premultipliedAlpha;
        ParameterMap parameters = request.parameters;
        this.parametersBuilder = new ParameterMapBuilder(parameters);
        this.placeholderResId = request.placeholderResId;
        this.errorResId = request.errorResId;
        this.sizeSource = definedOptions.sizeSource;
        this.scale = definedOptions.scale;
        // Uses reference equality: the resolved lifecycle, size source and scale are kept only for
        // the very same Context object. Otherwise they are cleared so buildLocked derives them
        // from the new context.
        if (request.context == context) {
            this.lifecycle = request.lifecycle;
            this.resolvedSizeSource = request.sizeSource;
            this.resolvedScale = request.scale;
            return;
        }
        this.lifecycle = null;
        this.resolvedSizeSource = null;
        this.resolvedScale = null;
    }
}

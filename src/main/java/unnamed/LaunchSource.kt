/*
 * Holds several unrelated behaviors in one class; which one applies depends on the constructor
 * used, which sets kind, target and flag. Most methods cast target to the type they need, so a
 * method works only on an instance built with a matching target. apply turns a UserModel and a
 * feature or item list into dialog arguments for limit and paywall prompts. The write methods
 * append text, with JSON-style quoting, to a CacheSizeParams buffer. The observer methods forward
 * events to a wrapped StreamObserver and turn unsuccessful HTTP responses into one HttpException
 * error.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transport
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzkh
import com.google.firebase.crashlytics.internal.metadata.QueueFile.ElementReader
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.search.presentation.SearchActivity
import com.zalveria.android.feature.user.core.domain.entity.ProductFeatureModel
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.util.Optional
import com.zalveria.android.util.analytics.Analytics
import io.reactivex.exceptions.CompositeException
import java.io.InputStream
import okhttp3.OkHttpClient
import retrofit2.adapter.rxjava2.HttpException

open class LaunchSource : StreamObserver, ElementReader, PairFunction {

    /**
     * Only apply, toString and the single-argument constructor branch on kind; every other method
     * relies on the runtime type of target instead.
     */
    var kind: Int = 0
    /**
     * The single collaborator for the instance's role, such as a buffer, builder, observer,
     * handler, transport, activity, URL or enum value; a cast to the wrong type throws
     * ClassCastException.
     */
    var target: Any? = null
    /**
     * Its meaning depends on the role: first-item marker in read, terminated marker for the
     * observer methods, skip marker in logEvent, result mode in returnInstrument, busy marker in
     * recycleOrPost, applink marker in toString, and a dialog argument in apply.
     */
    var flag: Boolean = false

    /**
     * Writer role: the write methods all cast target to CacheSizeParams, and none of them read
     * flag.
     */
    constructor(writer: CacheSizeParams) {
        this.kind = 2
        this.target = writer
        this.flag = true
    }

    // The flag argument is not stored by this constructor.
    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.target = target
    }

    /**
     * Has the same effect as the previous constructor, with the first two parameters in the other
     * order.
     */
    constructor(flag: Boolean, target: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.target = target
    }

    /**
     * Only kind 4 creates a target, a Handler on the main looper that recycleOrPost posts to;
     * every other kind leaves target null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> target = Handler(Looper.getMainLooper(), MessageCallback(2))
        }
    }

    /**
     * Observer role: flag starts false, so onNext, onError and onComplete pass straight through
     * until a failed response sets it.
     */
    constructor(observer: StreamObserver) {
        this.kind = 1
        this.target = observer
    }

    constructor(okHttpClient: OkHttpClient, flag: Boolean) {
        this.kind = 8
        this.target = okHttpClient
        this.flag = flag
    }

    /**
     * Each branch returns the result of the first check that matches. Kind 5 expects u to be a
     * list of LimitedItem, and the other kinds expect an Optional of ProductFeatureModel; t must
     * be a UserModel in every case.
     */
    override fun apply(t: Any, u: Any): Any {
        when (kind) {
            5 -> {
                val screen = target as Analytics.Screen
                val dialogFlag = flag

                @Suppress("UNCHECKED_CAST")
                val list = u as List<LimitedItem>
                val ownerModel = t as UserModel
                // Excluded items do not count toward the limit: 5 items with 2 excluded give 3,
                // which counts as reached when maxItems is 3.
                val size = list.filter { !it.excluded }.size
                val limit = ownerModel.limits
                val premium = ownerModel.premiumLimits
                // Every branch wraps the same LimitReachedDialogArguments, and only the wrapper
                // class changes. The checks run in order: locked, then no two-factor, then a
                // non-Ultra user at the limit, then any user at the limit.
                if (ownerModel.limitLocked) {
                    val limitExpired = LimitReachedDialogArguments(limit.maxItems, premium.maxItems, dialogFlag)
                    return BillingDialogArguments(limitExpired, screen, PaywallTrigger.Limit)
                } else if (!ownerModel.tfaEnabled) {
                    val limitNotStarted = LimitReachedDialogArguments(limit.maxItems, premium.maxItems, dialogFlag)
                    return LimitDialogArguments(limitNotStarted, screen)
                } else if (ownerModel.plan != SubscriptionPlan.Ultra && size >= limit.maxItems) {
                    val limitReached = LimitReachedDialogArguments(limit.maxItems, premium.maxItems, dialogFlag)
                    return ProDialogArguments(ownerModel.plan, limitReached, screen, PaywallTrigger.Limit)
                } else if (size >= limit.maxItems) {
                    val limitReached = LimitReachedDialogArguments(limit.maxItems, premium.maxItems, dialogFlag)
                    return MaxProDialogArguments(limitReached, screen)
                } else {
                    val limitReached = LimitReachedDialogArguments(limit.maxItems, premium.maxItems, dialogFlag)
                    return EducatedUserDialogArguments(limitReached)
                }
            }
            6 -> {
                val timeframe = target as Timeframe
                @Suppress("UNCHECKED_CAST")
                val optional = u as Optional<ProductFeatureModel>
                val ownerModel = t as UserModel
                val binaryArray = ownerModel.limits
                val availableTimeframes = binaryArray.timeframes
                val featureModel = optional.toNullable()
                val isEducated = featureModel?.educated ?: false
                val dialogFlag = flag
                val binaryArray2 = ownerModel.limits
                val set = binaryArray2.timeframes.toSet()
                val binaryArray3 = ownerModel.premiumLimits
                val set2 = binaryArray3.timeframes.toSet()
                val timeframeRestrictionData =
                    TimeframeRestrictionData(timeframe, dialogFlag, set, set2)

                // An educated user gets EducatedUserDialogArguments whether or not the timeframe
                // is available, and so does a user whose timeframe is available.
                if (isEducated) {
                    return EducatedUserDialogArguments(timeframeRestrictionData)
                } else if (!availableTimeframes.contains(timeframe)) {
                    // The timeframe is unavailable here, and a user who cannot upgrade gets the
                    // billing prompt while others get the Pro prompt for their current plan.
                    if (!ownerModel.canUpgrade) {
                        return BillingDialogArguments(timeframeRestrictionData,
                            Analytics.Screen.Chart, PaywallTrigger.Limit)
                    } else {
                        return ProDialogArguments(ownerModel.plan, timeframeRestrictionData,
                            Analytics.Screen.Chart, PaywallTrigger.Limit)
                    }
                } else {
                    return EducatedUserDialogArguments(timeframeRestrictionData)
                }
            }
            else -> {
                val dialogFlag = flag
                val section = target as WatchlistSection
                @Suppress("UNCHECKED_CAST")
                val optional = u as Optional<ProductFeatureModel>
                val ownerModel = t as UserModel
                val binaryArray = ownerModel.limits
                val availableSections = binaryArray.sections
                val feature = optional.toNullable()
                val isEducated = feature?.educated ?: false
                val showEducatedUserNotAllowedPopUp = EducatedUserNotAllowedPopUpArguments(section, dialogFlag)
                // Follows the same order as the timeframe branch but uses the Watchlist screen and
                // the Pro trigger, and checks section membership instead.
                if (isEducated) {
                    return EducatedUserDialogArguments(showEducatedUserNotAllowedPopUp)
                } else if (!availableSections.contains(section) && !ownerModel.canUpgrade) {
                    return BillingDialogArguments(showEducatedUserNotAllowedPopUp,
                        Analytics.Screen.Watchlist, PaywallTrigger.Pro)
                } else if (!availableSections.contains(section)) {
                    return ProDialogArguments(ownerModel.plan, showEducatedUserNotAllowedPopUp,
                        Analytics.Screen.Watchlist, PaywallTrigger.Pro)
                } else {
                    return EducatedUserDialogArguments(showEducatedUserNotAllowedPopUp)
                }
            }
        }
    }

    /**
     * Byte, Int and Short values are widened to Long and written as decimal text, so the byte -5
     * is written as -5.
     */
    fun writeByte(b: Byte) {
        val cacheSizeParams = target as CacheSizeParams
        cacheSizeParams.write(b.toLong().toString())
    }

    /**
     * One slot is reserved first, then size moves past it before the character is stored at the
     * old end.
     */
    fun writeChar(c: Char) {
        val cacheSizeParams = target as CacheSizeParams
        cacheSizeParams.ensureCapacity(cacheSizeParams.size, 1)
        val buffer = cacheSizeParams.array as CharArray
        val pos = cacheSizeParams.size
        cacheSizeParams.size = pos + 1
        buffer[pos] = c
    }

    fun writeInt(i: Int) {
        val cacheSizeParams = target as CacheSizeParams
        cacheSizeParams.write(i.toLong().toString())
    }

    fun writeLong(j: Long) {
        val cacheSizeParams = target as CacheSizeParams
        cacheSizeParams.write(j.toString())
    }

    fun writeString(v: String) {
        val cacheSizeParams = target as CacheSizeParams
        cacheSizeParams.write(v)
    }

    fun writeShort(s: Short) {
        val cacheSizeParams = target as CacheSizeParams
        cacheSizeParams.write(s.toLong().toString())
    }

    // Writes the value in quotes; switches to escaping from the first character that needs it.
    fun writeEscapedString(value: String) {
        val cacheSizeParams = target as CacheSizeParams
        // Reserves room for the value plus two quotes, which is enough for the fast path where no
        // character needs escaping.
        val length = value.length + 2
        val start = cacheSizeParams.size
        var pos = start
        cacheSizeParams.ensureCapacity(start, length)
        val buffer = cacheSizeParams.array as CharArray
        val pos2 = pos + 1
        buffer[pos] = '\"'
        val length2 = value.length
        // The whole value is copied unescaped first, then the copy is scanned for characters that
        // need escaping.
        value.toCharArray(buffer, pos2, 0, length2 + 0)
        pos = pos2 + length2

        var loop = true
        for (i in pos2 until pos) {
            // A character needs escaping only when its code is inside the marker table and its
            // marker is nonzero, so codes past the table are always copied as they are.
            if (buffer[i].toInt() < JsonStringEscaper.escapeMarkers.size
                && JsonStringEscaper.escapeMarkers[buffer[i].toInt()] != 0.toByte()) {
                // Rewinds to the first character that needs escaping and rewrites the rest of the
                // value from index i - pos2, overwriting the unescaped copy.
                pos = i
                for (j in i - pos2 until value.length) {
                    // Two slots per character cover the plain and backslash cases, and marker 1
                    // reserves its replacement string's own length below.
                    cacheSizeParams.ensureCapacity(pos, 2)
                    val ch = value[j]
                    if (ch.toInt() < JsonStringEscaper.escapeMarkers.size) {
                        val escape = JsonStringEscaper.escapeMarkers[ch.toInt()]
                        if (escape != 0.toByte()) {
                            // Marker 1 takes its replacement from escapeStrings, and any other
                            // nonzero marker writes a backslash followed by the marker's value as
                            // a character.
                            if (escape == 1.toByte()) {
                                val escapedString: String = JsonStringEscaper.escapeStrings[ch.toInt()]!!
                                cacheSizeParams.ensureCapacity(pos, escapedString.length)
                                val destination = cacheSizeParams.array as CharArray
                                escapedString.toCharArray(destination, pos, 0, escapedString.length)
                                pos += escapedString.length
                                cacheSizeParams.size = pos
                            } else {
                                val chars = cacheSizeParams.array as CharArray
                                chars[pos] = '\\'
                                pos++
                                chars[pos] = escape.toInt().toChar()
                                pos++
                                cacheSizeParams.size = pos
                            }
                        } else {
                            // Plain characters do not update size here; the size set after the
                            // closing quote covers them.
                            val chars = cacheSizeParams.array as CharArray
                            chars[pos] = ch
                            pos++
                        }
                    } else {
                        val chars = cacheSizeParams.array as CharArray
                        chars[pos] = ch
                        pos++
                    }
                }
                // The closing quote gets its own reservation because the escaped output may be
                // longer than first reserved.
                cacheSizeParams.ensureCapacity(pos, 1)
                val tail = cacheSizeParams.array as CharArray
                tail[pos] = '\"'
                pos++
                cacheSizeParams.size = pos
                loop = false
                break
            }
        }

        // No character needed escaping, so the closing quote fits in the start reservation: "ab"
        // takes 4 slots as "ab" wrapped in quotes.
        if (loop) {
            buffer[pos] = '\"'
            pos++
            cacheSizeParams.size = pos
        }
    }

    /**
     * Joiner role: flag starts true so the first count appended has no separator before it.
     */
    constructor(tab: StringBuilder) {
        this.kind = 3
        this.target = tab
        this.flag = true
    }

    /**
     * The stream is ignored and only the counts are joined: 3, 7 and 2 in turn give "3, 7, 2".
     */
    override fun read(stream: InputStream?, count: Int) {
        val tab = target as StringBuilder
        if (flag) {
            flag = false
        } else {
            tab.append(", ")
        }
        tab.append(count)
    }

    fun onStart() {}
    fun onStop() {}

    /**
     * With flag set, the picked id goes back as RESULT_OK and the search screen finishes;
     * otherwise the instrument tab screen opens and search stays on the back stack.
     */
    fun returnInstrument(instrument: InstrumentItem) {
        val instrumentActivity = target as SearchActivity
        val instrumentId: InstrumentId = instrument.id
        if (flag) {
            val intent = Intent()
            intent.putExtra("instrument_id", instrumentId)
            instrumentActivity.setResult(Activity.RESULT_OK, intent)
            instrumentActivity.finish()
            return
        }
        val marker = InstrumentTabActivity.launchMarker
        val intent: Intent = AppHelper.instrumentTabIntent(instrumentActivity, instrumentId, null, null, null, 28)
        instrumentActivity.startActivity(intent)
    }

    fun suspend() {
        flag = true
    }

    fun resume() {
        flag = false
    }

    /**
     * Clears flag the same way resume does.
     */
    fun reset() {
        flag = false
    }

    /**
     * A set flag skips sending, and any Throwable from the transport is caught and logged, so a
     * logging failure never reaches the caller.
     */
    fun logEvent(logEntry: zzkh) {
        if (flag) {
            zzc.zzo("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        try {
            @Suppress("UNCHECKED_CAST")
            val transport = target as Transport<zzkh>
            transport.send(Event.ofData(logEntry))
        } catch (error: Throwable) {
            zzc.zzo("BillingLogger", "logging failed.")
        }
    }

    /**
     * Synchronized locks are reentrant, so a recycle that calls back in on the same thread sees
     * flag set and posts message 1 to the handler instead of recycling inside itself.
     */
    @Synchronized
    fun recycleOrPost(resource: Resource2, forcePost: Boolean) {
        if (flag || forcePost) {
            val handler = target as Handler
            handler.obtainMessage(1, resource).sendToTarget()
        } else {
            flag = true
            resource.recycle()
            flag = false
        }
    }

    /**
     * Skipped once onNext has reported an HTTP failure, so downstream receives only one terminal
     * event.
     */
    override fun onComplete() {
        if (!flag) {
            (target as StreamObserver).onComplete()
        }
    }

    /**
     * An error that arrives after that failure goes to ErrorHooks wrapped in an AssertionError,
     * never to downstream.
     */
    override fun onError(e: Throwable) {
        if (!flag) {
            (target as StreamObserver).onError(e)
            return
        }

        val assertionError = AssertionError("This should never happen! Report as a bug with the full stacktrace.")
        assertionError.initCause(e)
        ErrorHooks.onError(assertionError)
    }

    /**
     * A successful response forwards only its body. A failure sets flag before calling onError,
     * and if onError throws, fatal errors are rethrown while the rest go to ErrorHooks together
     * with the HttpException.
     */
    override fun onNext(obj: Any) {
        @Suppress("UNCHECKED_CAST")
        val response = obj as HttpResponse<Any>
        val observer = target as StreamObserver
        if (response.rawResponse.successful) {
            observer.onNext(response.body as Any)
            return
        }
        flag = true
        val httpException = HttpException(response)
        try {
            observer.onError(httpException)
        } catch (secondError: Throwable) {
            FatalErrors.throwIfFatal(secondError)
            ErrorHooks.onError(CompositeException(httpException, secondError))
        }
    }

    /**
     * Subscription is forwarded unchanged, whatever flag holds.
     */
    override fun onSubscribe(disposable: StreamDisposable) {
        (target as StreamObserver).onSubscribe(disposable)
    }

    /**
     * For kind 10, a flag of true and a target of abc print Applink(abc), a flag of false with a
     * null target prints Unclassified, and other kinds use the default text.
     */
    override fun toString(): String {
        return when (kind) {
            10 -> {
                val url = target as String?
                val str = if (flag) "Applink" else "Unclassified"
                if (url != null) {
                    "$str($url)"
                } else str
            }
            else -> super.toString()
        }
    }

    /**
     * Passes this instance and the url to a kind 8 SubscribeTask and wraps that task in a
     * CreatedSingle.
     */
    fun fetchUrl(url: String): CreatedSingle<String> {
        val task = SubscribeTask(8, this, url)
        return CreatedSingle(task, 1)
    }
}

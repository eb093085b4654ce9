/*
 * Groups many small behaviours in one class whose integer kind picks a variant in a few methods:
 * view-text scraping guarded by CrashTracker, weak-key weak-value map entry handling, message
 * field sizing and writing, a Data Matrix six-bit encoding step, and user plan and timeframe
 * mapping, plus small file, path and callback adapters. Shared instances live in the companion,
 * and kindZero is also the CrashTracker key used by the sibling-text and keyword helpers. The map
 * methods work as a set: createNode makes segments, createEntry builds entries, replaceEntry swaps
 * values and mergeEntries copies live entries. measureEntry and writeEntry must agree so the
 * computed size matches the bytes written.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Path
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuthException
import com.google.zxing.datamatrix.encoder.HighLevelEncoder
import com.zalveria.android.R
import com.zalveria.android.feature.user.core.domain.entity.ProductFeatureModel
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.util.Optional
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Locale
import kotlin.text.StringsKt

class IndexedFactory(val kind: Int) : MessageEntrySchema, EventCallbackBuilder, LongFieldSchema, EntryHelper,
    FileDataOpener, SourceDecoder, AppLifecycle, ItemPredicate, ByteCopier, Mapper, StreamConverter,
    SymbolEncoder, PathProvider, PairMapper, TripleMapper, ValueFunction, Continuation<Any?, Any?> {

    /**
     * Gathers lowercased text from a view tree. An EditText yields nothing, a TextView yields its
     * text only when it is 1 to 99 characters long, and any other view contributes its children's
     * texts, collected recursively. Returns null when CrashTracker already marks this instance, or
     * after recording a thrown error.
     */
    fun collectViewText(view: View): ArrayList<String>? {
        if (CrashTracker.isCrashed(this)) {
            return null
        }
        try {
            val texts = ArrayList<String>()
            // EditText must be tested before TextView, because an EditText is also a TextView and
            // its typed content would otherwise be collected.
            if (view is EditText) {
                return texts
            }
            if (view is TextView) {
                val text = view.text.toString()
                // Empty text, or text of 100 or more characters, falls through and yields an empty
                // list rather than null.
                if (text.length > 0 && text.length < 100) {
                    texts.add(text.lowercase(Locale.getDefault()))
                    return texts
                }
            } else {
                for (child in ViewHelper.childrenOf(view)) {
                    // If the recursive call returns null, !! throws, and the catch below records
                    // that against this instance.
                    texts.addAll(collectViewText(child)!!)
                }
            }
            return texts
        } catch (e: Throwable) {
            CrashTracker.recordCrash(this, e)
            return null
        }
    }

    override fun getType(): Class<*> {
        return ParcelFileDescriptor::class.java
    }

    /**
     * With kind 17 the input comes back unchanged. Otherwise it must be an array of
     * ProductFeatureModel, which becomes a map keyed by id; for a repeated id the last model wins.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            17 -> return o
            else -> {
                val values = (o as Array<*>).asList()
                // A single null element aborts the whole mapping with TypeCastException.
                val items = values.map { it ?: throw TypeCastException("null cannot be cast to non-null type T") }
                return items.associateBy { (it as ProductFeatureModel).id }
            }
        }
    }

    override fun handles(source: Any?, options: DecodeOptions?): Boolean {
        throw UnsupportedOperationException()
    }

    /**
     * Every build returns the one shared no-op callback. Both setters ignore their names and
     * return this, so builder calls only chain.
     */
    override fun build(): EventCallback {
        return defaultCallback
    }

    override fun setTypeName(name: String?): EventCallbackBuilder {
        return this
    }

    /**
     * Copies length bytes starting at offset into a new array; System.arraycopy throws if offset
     * plus length runs past the input.
     */
    override fun copyFrom(input: ByteArray, offset: Int, length: Int): ByteArray {
        val byArray = ByteArray(length)
        System.arraycopy(input, offset, byArray, 0, length)
        return byArray
    }

    override fun setGroupName(name: String?): EventCallbackBuilder {
        return this
    }

    @Throws(FileNotFoundException::class)
    override fun open(file: File): Any {
        // Throws FileNotFoundException when the file cannot be opened; the result is later
        // released through close.
        return ParcelFileDescriptor.open(file, 0x10000000)
    }

    /**
     * Installs a new weak value reference that points back at this entry and is registered on the
     * segment's value queue. Only then is the old reference cleared.
     */
    override fun replaceEntry(segment: MapSegment, entry: InternalEntry, value: Any?) {
        val weakSegment = segment as WeakSegment
        val weakEntry = entry as WeakEntry
        val previous = weakEntry.valueReference
        weakEntry.valueReference = WeakValueRef(weakSegment.valueQueue, value, weakEntry)
        previous.clear()
    }

    /**
     * A listener is started at once when it is added, and removal does nothing, so no listener is
     * kept or stopped.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    /**
     * Entry size is the UTF-8 name field, counted only when the name is non-empty, plus the
     * message field for value. The name bytes are encoded once and cached on the entry, so
     * writeEntry reuses the same array.
     */
    override fun measureEntry(key: Any?, value: Any?, context: SerializationContext?): Int {
        val entry = key as NamedMessage
        val nameSize: Int
        if (!entry.name.isEmpty()) {
            var nameBytes = entry.nameBytes
            if (nameBytes == null) {
                nameBytes = entry.name.toByteArray(StandardCharsets.UTF_8)
                entry.nameBytes = nameBytes
            }
            nameSize = SizeCalculator.bytesSize(NamedMessageFields.NAME, nameBytes)
        } else {
            // An empty name writes no name field, so it adds nothing to the size.
            nameSize = 0
        }
        return FieldSizes.messageSize(NamedMessageFields.VALUE, entry, value, Adapters.MESSAGE, context) + nameSize
    }

    override fun getReferenceStrength(): ReferenceStrength {
        return ReferenceStrength.WEAK
    }

    override fun adapt(stream: EventStream): Any {
        return stream
    }

    override fun removeListener(listener: LifecycleListener?) {
    }

    override fun getCacheStrength(): ReferenceStrength {
        return ReferenceStrength.WEAK
    }

    /**
     * Size is the long's encoded size plus the field's tag size, and it must stay in step with
     * write.
     */
    override fun measure(value: Any?, context: SerializationContext?): Int {
        val number = value as Long
        val tagSize = LongValueFields.VALUE.tagSize
        return LongSizes.sizeOf(number) + tagSize
    }

    /**
     * A square of side size from the origin, wound clockwise; neighbors is not used.
     */
    override fun createPath(size: Float, neighbors: Neighbors?): Path {
        val path = Path()
        path.addRect(0.0f, 0.0f, size, size, Path.Direction.CW)
        return path
    }

    /**
     * Writes the same fields that measureEntry counts, in the same order: name bytes first when
     * present, then the value message.
     */
    @Throws(IOException::class)
    override fun writeEntry(writer: FieldWriter, key: Any?, value: Any?, context: SerializationContext?) {
        val entry = key as NamedMessage
        if (!entry.name.isEmpty()) {
            var nameBytes = entry.nameBytes
            if (nameBytes == null) {
                nameBytes = entry.name.toByteArray(StandardCharsets.UTF_8)
                entry.nameBytes = nameBytes
            }
            writer.writeBytes(NamedMessageFields.NAME, nameBytes)
        }
        writer.writeMessage(NamedMessageFields.VALUE, entry, value, Adapters.MESSAGE, context)
    }

    override fun write(writer: FieldWriter, value: Any?, context: SerializationContext?) {
        writer.writeLong(LongValueFields.VALUE, value as Long)
    }

    @Throws(IOException::class)
    override fun close(data: Any?) {
        (data as ParcelFileDescriptor).close()
    }

    /**
     * The last entry in a chain gets a plain WeakEntry, and an entry with a successor is linked to
     * it. Both register the key on the segment's key queue.
     */
    override fun createEntry(segment: MapSegment, key: Any?, hash: Int, next: InternalEntry?): InternalEntry {
        val weakSegment = segment as WeakSegment
        val nextEntry = next as WeakEntry?
        if (nextEntry == null) {
            return WeakEntry(hash, key, weakSegment.keyQueue)
        }
        return LinkedWeakEntry(weakSegment.keyQueue, key, hash, nextEntry)
    }

    /**
     * Passes only users that are not anonymous.
     */
    override fun test(o: Any): Boolean {
        val model = o as UserModel
        return !model.isAnonymous
    }

    /**
     * A failed task whose exception is a FirebaseAuthException with code
     * ERROR_INTERNAL_SUCCESS_SIGN_OUT becomes a task completed with null, so the chain continues
     * as a success. Any other task, failed or not, is passed on unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        return if (!task.isSuccessful && task.exception is FirebaseAuthException &&
            (task.exception as FirebaseAuthException).errorCode == "ERROR_INTERNAL_SUCCESS_SIGN_OUT"
        ) Tasks.forResult<Any?>(null) else task
    }

    override fun toString(): String {
        return when (kind) {
            17 -> "IdentityFunction"
            else -> super.toString()
        }
    }

    override fun createNode(map: InternalMap, initialCapacity: Int): MapSegment {
        return WeakSegment(map, initialCapacity)
    }

    /**
     * Copies a live entry into a chain in front of newNext. oldEntry.get() reads the key; if the
     * key is already gone, null is returned instead of a copy.
     */
    override fun mergeEntries(segment: MapSegment, entry: InternalEntry, newNext: InternalEntry?): InternalEntry? {
        val weakSegment = segment as WeakSegment
        val oldEntry = entry as WeakEntry
        val nextEntry = newNext as WeakEntry?
        val value = oldEntry.get()
        if (value != null) {
            // Entries whose value was already collected are not copied.
            if (oldEntry.valueReference.get() != null) {
                val hash = oldEntry.hash
                val newEntry: WeakEntry
                if (nextEntry == null) {
                    newEntry = WeakEntry(hash, value, weakSegment.keyQueue)
                } else {
                    newEntry = LinkedWeakEntry(weakSegment.keyQueue, value, hash, nextEntry)
                }
                // The value reference is copied for the new entry and the segment's value queue,
                // so it points back at the copy rather than at oldEntry.
                newEntry.valueReference = oldEntry.valueReference.copyFor(weakSegment.valueQueue, newEntry)
                return newEntry
            }
        }
        return null
    }

    /**
     * Turns input characters into six-bit values, packing each group of four into three codewords.
     * newEncoding is set to 0 when the look-ahead ends the loop, and the finally block sets it
     * again on every exit.
     */
    override fun encode(context: EncodingContext) {
        val message = context.message
        val codewords = context.codewords
        val buffer = StringBuilder()
        while (context.hasMoreCharacters()) {
            var c = context.currentChar()
            // Codes 32 to 63 keep their value and codes 64 to 94 lose 64, so every kept value fits
            // in six bits. For example, '@' (64) becomes 0 and 'A' (65) becomes 1; any other code
            // goes to illegalCharacter.
            if (c >= 32 && c <= 63) {
                buffer.append(c.toChar())
            } else if (c >= 64 && c <= 94) {
                c -= 64
                buffer.append(c.toChar())
            } else {
                HighLevelEncoder.illegalCharacter(c.toChar())
            }
            context.pos++
            if (buffer.length < 4) {
                continue
            }
            // Each full group of four becomes three codewords and is removed, so at most three
            // values wait between groups.
            codewords.append(pack(buffer))
            buffer.delete(0, 4)
            // After each group, the look-ahead from the current position, given 4, must return 4
            // to keep going; any other result switches newEncoding to 0 and ends the loop.
            if (HighLevelEncoder.lookAheadTest(message, context.pos, 4) != 4) {
                context.newEncoding = 0
                break
            }
        }
        // Unlatch character
        buffer.append('\u001f')
        // From here the buffer holds zero to three leftover values plus the unlatch value 31, so
        // its length is 1 to 4.
        var endOfSymbol = true
        try {
            val length = buffer.length
            if (length == 0) {
                return
            }
            // Only the unlatch is pending. The symbol grows if the remaining characters do not
            // fit, and when they fit in at most two free codewords the method returns without
            // writing the unlatch.
            if (length == 1) {
                context.updateSymbolInfo(codewords.length)
                var available = context.symbolInfo.dataCapacity - codewords.length
                val remaining = message.length - context.skipAtEnd - context.pos
                if (remaining > available) {
                    context.updateSymbolInfo(codewords.length + 1)
                    available = context.symbolInfo.dataCapacity - codewords.length
                }
                // For example, with 10 codewords used and capacity 12, available is 2, so if one
                // character remains the unlatch is dropped.
                if (remaining <= available && available <= 2) {
                    return
                }
            }
            if (length > 4) {
                throw IllegalStateException("Count must not exceed 4")
            }
            // restChars counts the leftover values without the unlatch. For example, two values
            // plus the unlatch give length 3, restChars 2, and three packed codewords.
            val restChars = length - 1
            val encoded = pack(buffer)
            if (context.hasMoreCharacters() || restChars > 2) {
                endOfSymbol = false
            }
            // With at most two leftovers, the symbol is first sized for them alone. If three or
            // more codewords are still free, the packed group fits, so the symbol is resized for
            // it and it is written.
            if (restChars <= 2) {
                context.updateSymbolInfo(codewords.length + restChars)
                if (context.symbolInfo.dataCapacity - codewords.length >= 3) {
                    context.updateSymbolInfo(codewords.length + encoded.length)
                    endOfSymbol = false
                }
            }
            // Otherwise the leftovers are not written here: symbolInfo is reset and pos steps back
            // by restChars, so the next encoding reads those characters again.
            if (endOfSymbol) {
                context.symbolInfo = null
                context.pos -= restChars
            } else {
                codewords.append(encoded)
            }
        } finally {
            context.newEncoding = 0
        }
    }

    /**
     * With kind 23, the list in t1 is returned as is and t2 is ignored. Otherwise t2 is the name
     * and t1 the items of a new ExplorerLookup.
     */
    override fun apply(t1: Any, t2: Any): Any {
        when (kind) {
            23 -> {
                return t1 as List<*>
            }
            else -> {
                val name = t2 as String
                val items = t1 as List<*>
                return ExplorerLookup(name, items)
            }
        }
    }

    /**
     * Builds a TimeframeSelection from a user, a chart layout and an optional product. If a
     * product is present and its remainingPositive is false, only the user's limit timeframes are
     * unlocked and the fourth argument is true; otherwise every Timeframe is unlocked. The last
     * argument is the product's remaining value, or null when there is no product.
     */
    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        val product = t3 as Optional<*>
        val layout = t2 as ChartLayout
        val user = t1 as UserModel
        val hasProduct = product is Optional.Some<*>
        val unlockedTimeframes =
            if (hasProduct && !((product as Optional.Some<*>).value as ProductFeatureModel).remainingPositive) {
                user.limits.timeframes
            } else {
                Timeframe.entries
            }
        val freeTimeframes = user.freeLimits.timeframes
        val tier = user.tier
        // Tiers other than Pro and Ultra have every timeframe missing from their free limits
        // marked as locked. For example, four entries and a free list of two leave two locked; Pro
        // and Ultra lock none.
        val lockedTimeframes = if (tier != UserStatus.Pro && tier != UserStatus.Ultra) {
            Timeframe.entries.filter { !freeTimeframes.contains(it) }
        } else {
            emptyList<Timeframe>()
        }
        return TimeframeSelection(
            unlockedTimeframes,
            lockedTimeframes,
            layout.config.timeframe,
            hasProduct && !((product as Optional.Some<*>).value as ProductFeatureModel).remainingPositive,
            (product.toNullable() as ProductFeatureModel?)?.remaining
        )
    }

    companion object {
        /**
         * kindZero also serves as the CrashTracker key for each indicator in containsAnyKeyword
         * and as the receiver in collectSiblingTexts.
         */
        @JvmField
        val kindZero = IndexedFactory(0)

        @JvmField
        val kindOne = IndexedFactory(1)

        @JvmField
        val defaultCallback = NoOpEventCallback()

        @JvmField
        val kindThree = IndexedFactory(3)

        @JvmField
        val kindFour = IndexedFactory(4)

        @JvmField
        val kindFive = IndexedFactory(5)

        @JvmField
        val kindSix = IndexedFactory(6)

        /**
         * Maps by ordinal: 1 to Free, 2 or 3 to Pro, 4 or 5 to Ultra. Any other ordinal, such as
         * 0, throws IllegalStateException.
         */
        @JvmStatic
        fun toPlan(userStatus: UserStatus): UserStatus {
            return when (userStatus.ordinal) {
                1 -> UserStatus.Free
                2, 3 -> UserStatus.Pro
                4, 5 -> UserStatus.Ultra
                else -> throw IllegalStateException("Illegal user status")
            }
        }

        /**
         * Drops duplicates and nulls, keeps only statuses in UserStatus.plans, and returns the one
         * declared last in the enum. If none remain, the result is Demo.
         */
        @JvmStatic
        fun highestPlan(statuses: List<UserStatus?>): UserStatus {
            val plan = statuses.toSet().filterNotNull().intersect(UserStatus.plans).maxOrNull()
            return plan ?: UserStatus.Demo
        }

        /**
         * Returns true as soon as L(indicator, key, false) is true for any pair. A failure on one
         * indicator is recorded against kindZero and the loop moves on to the next; an outer
         * failure or empty input gives false, and a marked kindZero skips that indicator.
         */
        @JvmStatic
        fun containsAnyKeyword(indicators: ArrayList<String>, keys: ArrayList<String>): Boolean {
            if (CrashTracker.isCrashed(IndexedFactory::class.java)) {
                return false
            }
            try {
                for (indicator in indicators) {
                    val shielded = kindZero
                    if (CrashTracker.isCrashed(shielded)) {
                        continue
                    }
                    try {
                        for (key in keys) {
                            if (StringsKt.L(indicator, key, false)) {
                                return true
                            }
                        }
                    } catch (e: Throwable) {
                        CrashTracker.recordCrash(shielded, e)
                    }
                }
            } catch (e: Throwable) {
                CrashTracker.recordCrash(IndexedFactory::class.java, e)
                return false
            }
            return false
        }

        /**
         * Multiplies with Int arithmetic, so large products wrap around. For example, [2, 3, 4]
         * gives 24, a single element comes back as is, and empty input throws.
         */
        @JvmStatic
        fun multiplyAll(values: IntArray): Int {
            if (values.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }
            var result = values[0]
            for (index in 1..values.lastIndex) {
                result *= values[index]
            }
            return result
        }

        // Packs up to four 6-bit values into up to three bytes.
        @JvmStatic
        fun pack(sb: StringBuilder): String {
            val count = sb.length
            if (count == 0) {
                throw IllegalStateException("StringBuilder must not be empty")
            }
            // The values form one 24-bit number with the first value highest and missing ones as
            // 0. Output has one char per value for 1 to 3 values and three chars for four. For
            // example, values 1 and 2 give 0x042000, and the result is 0x04 then 0x20.
            val bitValue = (sb[0].code shl 18) +
                ((if (count >= 2) sb[1].code else 0) shl 12) +
                ((if (count >= 3) sb[2].code else 0) shl 6) +
                (if (count >= 4) sb[3].code else 0)

            val c0 = ((bitValue shr 16) and 0xFF).toChar()
            val c1 = ((bitValue shr 8) and 0xFF).toChar()
            val c2 = (bitValue and 0xFF).toChar()

            val chars = StringBuilder(3)
            chars.append(c0)
            if (count >= 2) chars.append(c1)
            if (count >= 3) chars.append(c2)
            return chars.toString()
        }

        /**
         * Collects collectViewText output from each other child of the parent, compared by
         * identity. A view without a parent gives an empty list, and null means a crash was
         * recorded now or before.
         */
        @JvmStatic
        fun collectSiblingTexts(view: View): ArrayList<String>? {
            if (CrashTracker.isCrashed(IndexedFactory::class.java)) {
                return null
            }
            try {
                val texts = ArrayList<String>()
                val parent = ViewHelper.parentOf(view)
                if (parent != null) {
                    for (siblingView in ViewHelper.childrenOf(parent)) {
                        if (view !== siblingView) {
                            texts.addAll(kindZero.collectViewText(siblingView)!!)
                        }
                    }
                }
                return texts
            } catch (e: Throwable) {
                CrashTracker.recordCrash(IndexedFactory::class.java, e)
                return null
            }
        }

        @JvmStatic
        fun badgeIcon(userStatus: UserStatus): Int {
            // Picks a badge drawable for ordinals 2 to 5; any other ordinal gives 0.
            return when (userStatus.ordinal) {
                2 -> R.drawable.badge_free
                3 -> R.drawable.badge_pro_lite
                4 -> R.drawable.badge_pro
                5 -> R.drawable.badge_ultra
                else -> 0
            }
        }

        /**
         * Gathers the view's hint, tag, content description and resource entry name, then keeps
         * those of 1 to 100 characters, lowercased with the default locale.
         */
        @JvmStatic
        fun collectViewHints(view: View): ArrayList<String>? {
            if (CrashTracker.isCrashed(IndexedFactory::class.java)) {
                return null
            }
            try {
                val results = ArrayList<String>()
                results.add(ViewHelper.hintOf(view))
                val tag = view.tag
                if (tag != null) {
                    results.add(tag.toString())
                }
                val contentDescription = view.contentDescription
                if (contentDescription != null) {
                    results.add(contentDescription.toString())
                }
                try {
                    // -1 is View.NO_ID. A name such as pkg:id/email gives email; names that do not
                    // split into exactly two parts are skipped, and so are ids with no resource.
                    if (view.id != -1) {
                        val name = view.resources.getResourceName(view.id)
                        val parts = Regex("/").split(name).toTypedArray()
                        if (parts.size == 2) {
                            results.add(parts[1])
                        }
                    }
                } catch (e: Resources.NotFoundException) {
                }
                val hints = ArrayList<String>()
                for (hint in results) {
                    // Unlike collectViewText, a string of exactly 100 characters is still accepted
                    // here.
                    if (hint.length > 0 && hint.length <= 100) {
                        hints.add(hint.lowercase(Locale.getDefault()))
                    }
                }
                return hints
            } catch (e: Throwable) {
                CrashTracker.recordCrash(IndexedFactory::class.java, e)
                return null
            }
        }
    }
}

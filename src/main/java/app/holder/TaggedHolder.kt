/*
 * Holds two untyped slots, first and second, whose meaning is chosen by an integer kind fixed at
 * construction, and implements many listener and callback interfaces on top of them. Each role
 * works only on the holder built for it: HTTP response delegation, byte-stream frame splitting,
 * qualified-name lookup from string tables, gradient colour/stop arrays, emoji-aware EditText
 * setup, bottom-sheet inset handling, class lookup, method signature registration and per-class
 * index assignment. Every method casts first or second to the type its role expects. Calling a
 * method on a holder of another kind usually fails at that cast with ClassCastException.
 */
package app.holder

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.a1_2
import annotated.AnnotationGroup
import availability.AvailabilityChecker
import await.PendingContinuation
import binary.ClassDeserializer
import binary.MethodSignature
import bytetrace.ByteTrace
import cache.SizedCache
import card.ShadowCard
import com.google.android.gms.common.api.Status
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dispatch.CallbackExecutor
import dispatch.MainExecutor
import dispatch.ResultCallback
import emoji.EmojiGlyph
import emoji.EmojiGlyphSpan
import emoji.SpanCallback
import emoji.UnprecomputeSpannable
import emojiedit.EmojiEditableFactory
import emojiedit.EmojiTextWatcher
import enhance.FunctionBuilder
import enhance.FunctionEnhancementInfo
import enhance.TypeInfo
import errors.StatusException
import frameerrors.MalformedFrameException
import frames.FrameHeader
import functional.Action
import http.CallWrapper
import http.ExecutedCall
import http.ExecutorCall
import http.HttpCall
import http.HttpResponse
import http.HttpUtils
import http.ResponseCallback
import ids.BinaryClassIds
import imaging.ImageTarget
import java.lang.reflect.Type
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import kclasses.TypeClass
import loader.MethodAnnotationVisitor
import metadata.ClassData
import metadata.ClassFinder
import names.ClassIdentifier
import names.SimpleName
import nametable.StringResolver
import proto.ClassIndex
import protometa.QualifiedNameEntry
import protometa.QualifiedNameTable
import protometa.StringTable
import rawhttp.RawResponse
import reflectutil.ClassLookup
import reflectutil.SignatureTable
import screens.StateScreen
import sheet.InsetsState
import spans.GlyphSpanFactory
import app.garnetec.FrameListener
import stream.FrameParser
import tasks.CompletionListener
import tasks.PendingTask
import tasks.TaskSource
import tuples.Duo
import tuples.Trio
import typeface.TypefaceLoadResult
import viewutil.InitialPadding
import viewutil.LayoutDirections

// One holder serving several roles; [kind] tells which constructor made it
// and how [first] and [second] are used.
class TaggedHolder : SessionListener, CompletionListener, FrameParser, CallWrapper, ResponseCallback,
    SpanCallback, ClassFinder, OnApplyWindowInsetsListener, ImageTarget, StringResolver {

    /**
     * Second slot; for example the executor, listener, table, card or counter, depending on kind.
     */
    @JvmField
    var second: Any? = null

    /**
     * First slot; for example the callback, byte buffer, string table, map or class name,
     * depending on kind.
     */
    @JvmField
    var first: Any? = null

    /**
     * Kinds set by the shown constructors are 4, 5, 7, 13, 14, 15, 16, 17, 18, 19, 24 and 25. The
     * kind is never changed after construction.
     */
    @JvmField
    val kind: Int

    /**
     * Only kinds 4, 14, 15 and 25 get prefilled containers here; any other kind leaves both slots
     * null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                // Kind 4 keeps two weakly keyed maps, the second holding task sources and their
                // flags for notifyListeners and unregister. Wrapping them as synchronized maps
                // means iteration must hold the map's lock, which notifyListeners does while
                // copying.
                this.first = Collections.synchronizedMap(
                    WeakHashMap<Any, Any>()
                )
                this.second = Collections.synchronizedMap(
                    WeakHashMap<Any, Any>()
                )
            }

            14 -> {
                this.first = SparseIntArray()
                this.second = AvailabilityChecker.instance
            }

            15 -> {
                // Kind 15 backs getOrCreateIndex: the map stores the assigned numbers, and the
                // counter hands out the next one starting at 0.
                this.first = ConcurrentHashMap<Any, Any>()
                this.second = AtomicInteger(0)
            }

            25 -> {
                this.first = SizedCache(128, 0)
                this.second = SizedCache(256)
            }
        }
    }

    /**
     * Stores both slots exactly as given; most specialised constructors delegate here.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The parameter order puts second before first, so callers pass the slots in reverse.
     */
    constructor(kind: Int, second: Any?, flag: Boolean, first: Any?) : this(kind, first, second)

    constructor(first: Any?, second: Any?, extra: Any?, kind: Int) : this(kind, first, second)

    /**
     * For kind 13, value supplies the class name that heads toString, and first collects the
     * entries added by addEntry. Any other kind stores value with the constructing thread.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> {
                this.second = value
                this.first = ArrayList<Any?>()
            }

            else -> {
                this.first = value
                this.second = Thread.currentThread()
            }
        }
    }

    /**
     * Kind 5 puts the callback in first and the executor in second, the layout deliverTypeface
     * reads.
     */
    constructor(executor: MainExecutor, callback: ResultCallback, unused: Int) : this(5, callback, executor)

    /**
     * Kind 24 serves getString, getQualifiedName and hasFlag from these two tables.
     */
    constructor(strings: StringTable, qualifiedNames: QualifiedNameTable) : this(24, strings, qualifiedNames)

    /**
     * Kind 7 is the frame parser; reset() must run so that first is an empty byte array before the
     * first feed, since feed casts it to ByteArray.
     */
    constructor(listener: FrameListener) : this(7, null, listener) {
        reset()
    }

    /**
     * Kind 17 holds the class name in first and the signature table in second for registerMethod.
     */
    constructor(table: SignatureTable, className: String) : this(17, className, table)

    /**
     * Kind 18 builds parallel colour and stop arrays; positions needs at least list.size entries,
     * or the loop throws IndexOutOfBoundsException.
     */
    constructor(list: ArrayList<Int>, positions: ArrayList<Float>) : this(18, null, null) {
        val n = list.size
        this.first = IntArray(n)
        this.second = FloatArray(n)
        for (i in 0 until n) {
            (this.first as IntArray)[i] = (list.get(i) as Int)
            (this.second as FloatArray)[i] = (positions.get(i) as Float)
        }
    }

    /**
     * With two colours the stops are 0 and 1, so the colours sit at both ends.
     */
    constructor(startColor: Int, endColor: Int) : this(18, null, null) {
        this.first = intArrayOf(startColor, endColor)
        this.second = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Kind 19 attaches an emoji text watcher to the field and installs one editable factory shared
     * by every such field.
     */
    constructor(editText: EditText) {
        this.kind = 19
        this.first = editText
        val watcher = EmojiTextWatcher(editText)
        this.second = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked locking ensures only one factory is created even when several fields are
        // set up on different threads at once.
        if (EmojiEditableFactory.instance == null) {
            synchronized(EmojiEditableFactory.LOCK) {
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        // The class is looked up without being initialised; if the lookup throws,
                        // watcherClass stays unset and the factory is still installed.
                        EmojiEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // The watcher class is optional; go on without it.
                    }
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(EmojiEditableFactory.instance)
    }

    /**
     * With three colours the middle one is centred at 0.5.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) : this(18, null, null) {
        this.first = intArrayOf(startColor, centerColor, endColor)
        this.second = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * Kind 16 keeps the card in second for setBoundsWithInsets.
     */
    constructor(card: ShadowCard) : this(16, null, card)

    /**
     * If parsing throws, the error goes to notifyError and the method returns, so success is never
     * reported for that response. An exception from the success callback is only printed, so the
     * caller sees at most one outcome per response. Both catch blocks pass the error to
     * throwIfFatal before handling it.
     */
    fun execute(rawResponse: RawResponse) {
        val callback = this.second as ExecutedCall
        val o: HttpResponse
        try {
            o = callback.parseResponse(rawResponse)
        } catch (e: Throwable) {
            HttpUtils.throwIfFatal(e)
            notifyError(e)
            return
        }
        try {
            (this.first as ResponseCallback?)!!.notifySuccess(callback, o)
        } catch (t: Throwable) {
            HttpUtils.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    /**
     * A result code of 0 delivers the typeface; any other code is passed on instead. Either way
     * the callback is posted to the executor rather than run on the calling thread.
     */
    fun deliverTypeface(typefaceResult: TypefaceLoadResult) {
        val executor = this.second as CallbackExecutor
        val callback = this.first as ResultCallback
        val resultCode = typefaceResult.resultCode
        if (resultCode == 0) {
            val typeface = typefaceResult.typeface
            executor.execute(androidx.recyclerview.widget.e_2(22, callback, false, typeface))
        } else {
            executor.execute(com.google.android.material.datepicker.e_2(callback, resultCode, 2))
        }
    }

    /**
     * The card keeps the raw bounds, while applyPadding gets each edge offset by the content
     * padding: left 4 with padding left 2 gives 6.
     */
    fun setBoundsWithInsets(left: Int, top: Int, right: Int, bottom: Int) {
        val card = this.second as ShadowCard
        card.shadowBounds.set(left, top, right, bottom)
        val padding: Rect = card.contentPadding
        ShadowCard.applyPadding(
            card,
            left + padding.left,
            top + padding.top,
            right + padding.right,
            bottom + padding.bottom
        )
    }

    /**
     * Walks from index up the parent chain until parentIndex is -1, prepending each name so that
     * the lists read outermost first. The chain must end at -1. Example: entry 2 "Inner" (class,
     * parent 1), entry 1 "Outer" (class, parent 0), entry 0 "pkg" (package, parent -1) gives
     * packages [pkg] and classes [Outer, Inner]. An ordinal of 2 also counts as a class but sets
     * the third value to true.
     */
    fun collectNames(index: Int): Trio {
        val packages = LinkedList<String>()
        val classes = LinkedList<String>()
        var local = false
        var currentIndex = index
        while (currentIndex != -1) {
            val info = (this.second as QualifiedNameTable).entries[currentIndex] as QualifiedNameEntry
            val name: String = (this.first as StringTable).strings[info.shortNameIndex] as String
            when (info.kind!!.ordinal) {
                0 -> classes.addFirst(name)
                1 -> packages.addFirst(name)
                2 -> {
                    classes.addFirst(name)
                    local = true
                }
            }
            currentIndex = info.parentIndex
        }
        return Trio(packages, classes, local)
    }

    /**
     * The descriptor is appended straight after the name with no separator.
     */
    fun createFunctionName(name: SimpleName, descriptor: String): MethodAnnotationVisitor {
        return MethodAnnotationVisitor(this, MethodSignature(name.asString() + descriptor))
    }

    /**
     * Both maps are copied under their own locks, so the loops run on snapshots that concurrent
     * registration or unregister cannot disturb. A task source is failed with a StatusException
     * when force is set or when its stored flag is true.
     */
    fun notifyListeners(force: Boolean, status: Status) {
        val results = this.first as Map<*, *>
        val resultSnapshot = synchronized(results) { HashMap(this.first as Map<*, *>) }
        val tasks = this.second as Map<*, *>
        val taskSnapshot = synchronized(tasks) { HashMap(this.second as Map<*, *>) }
        for ((key, value) in resultSnapshot) {
            if (force || (value as Boolean)) {
                // Keys of this map can never be cast to a type handled here.
                key!!
                throw ClassCastException()
            }
        }
        for ((key, value) in taskSnapshot) {
            if (force || (value as Boolean)) {
                (key as TaskSource).trySetError(StatusException(status))
            }
        }
    }

    /**
     * When bit 4 of the style state is set, no span is added, yet the method still reports true.
     * The text is wrapped once, on the first span, reusing it when it is already Spannable, so
     * every later span lands on the same wrapper. Exclusive-exclusive spans do not grow when text
     * is typed at their edges.
     */
    override fun applyStyle(text: CharSequence, start: Int, end: Int, style: EmojiGlyph): Boolean {
        if ((style.state and 4) > 0) {
            return true
        }
        if (this.first == null)
            this.first = UnprecomputeSpannable(if (text is Spannable) text else SpannableString(text))

        this.second as GlyphSpanFactory
        val span = EmojiGlyphSpan(style)
        (first as UnprecomputeSpannable).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    override fun applyDrawable(drawable: Drawable?): Boolean {
        return true
    }

    override fun applyBitmap(bitmap: Bitmap): Boolean {
        return true
    }

    /**
     * This target has no view.
     */
    override val view: View?
        get() = null

    /**
     * Stays null until applyStyle adds the first span.
     */
    override val spannable: Any?
        get() = first as UnprecomputeSpannable?

    override val type: Type?
        get() = this.first as Type?

    override fun onError(error: String) {
        (this.second as PendingContinuation<Boolean>).resumeWith(Result.success(false))
    }

    /**
     * Every callback except onStarted resumes the pending continuation with false.
     */
    override fun onWarning(warning: String) {
        (this.second as PendingContinuation<Boolean>).resumeWith(Result.success(false))
    }

    /**
     * Only a successful start commits the state view model and resumes the continuation with true.
     */
    override fun onStarted() {
        this.first as StateScreen
        StateScreen.stateViewModel.commit()
        (this.second as PendingContinuation<Boolean>).resumeWith(Result.success(true))
    }

    override fun onFailure(reason: String) {
        (this.second as PendingContinuation<Boolean>).resumeWith(Result.success(false))
    }

    /**
     * The failure is handed to the call's callback executor, so the callback runs on that executor
     * instead of the network thread.
     */
    override fun notifyFailure(call: HttpCall, error: Throwable) {
        val executor: Executor = (this.second as ExecutorCall).callbackExecutor
        val callback: ResponseCallback = this.first as ResponseCallback
        executor.execute(androidx.compose.ui.test.android.d_2(this, callback, error, 2))
    }

    /**
     * Success is posted through the same callback executor as failures.
     */
    override fun notifySuccess(call: HttpCall, response: HttpResponse) {
        val executor: Executor = (this.second as ExecutorCall).callbackExecutor
        val callback: ResponseCallback = this.first as ResponseCallback
        executor.execute(androidx.compose.ui.test.android.d_2(this, callback, response, 1))
    }

    override val height: Int
        get() = (this.second as a1_2).c
    /**
     * A null or empty name falls back to this holder's own hashCode, which identifies the instance
     * because it is not overridden here.
     */
    override val id: Int
        get() {
            val name = this.first as String?
            return if (TextUtils.isEmpty(name)) this.hashCode() else name!!.hashCode()
        }

    override fun getString(index: Int): String {
        return (this.first as StringTable).strings[index] as String
    }

    override val width: Int
        get() = (this.second as a1_2).b

    /**
     * Synchronized so that concurrent feeds cannot interleave their merges. The new bytes are
     * appended after any leftover partial frame: 3 buffered bytes plus 5 new ones give an 8-byte
     * buffer, which parseBuffer then splits.
     */
    @Synchronized
    override fun feed(bytes: ByteArray) {
        val parts = arrayOf(this.first as ByteArray, bytes)
        var total = 0
        for (part in parts) {
            total += part.size
        }
        val merged = ByteArray(total)
        var offset = 0
        for (part in parts) {
            for (b in part) {
                merged[offset] = b
                offset++
            }
        }
        this.first = merged
        parseBuffer()
    }

    /**
     * Without an executor the call is returned unchanged.
     */
    override fun invokeCallback(call: ExecutedCall): Any {
        val executor = this.second as Executor? ?: return call
        // Deliver the call's callbacks on the given executor.
        return ExecutorCall(executor, call)
    }

    /**
     * Example: packages [kotlin, collections] and classes [Map, Entry] give
     * "kotlin/collections/Map.Entry"; with no packages the result is just "Map.Entry".
     */
    override fun getQualifiedName(index: Int): String {
        val names = collectNames(index)
        val packages = names.first as List<*>
        val className = (names.second as List<*>).joinToString(".")
        return if (packages.isEmpty()) className else "${packages.joinToString("/")}/$className"
    }

    override val isCollected: Boolean
        get() = false

    /**
     * Returns null when the index has no entry for the id; otherwise the entry is read by the
     * deserializer in second.
     */
    override fun findClass(classId: ClassIdentifier): ClassData? {
        val classEntry = ClassLookup.findClassEntry(first as ClassIndex, classId) ?: return null
        BinaryClassIds.classIdOf(classEntry.binaryClass).equals(classId)
        return (second as ClassDeserializer).readClassData(classEntry)
    }

    /**
     * True when any entry on the parent chain has ordinal 2.
     */
    override fun hasFlag(index: Int): Boolean {
        return collectNames(index).third as Boolean
    }

    /**
     * Reapplies system insets to a bottom sheet's padding and margins. Left and right padding
     * start from the initial start or end padding, swapped by layout direction: in left-to-right
     * layout, start 8 plus insetLeft 24 gives paddingLeft 32, while in right-to-left layout the
     * initial end padding is used for the left side. The behavior's top inset is recorded on every
     * call.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val state = this.first as InsetsState
        val initialPadding = this.second as InitialPadding
        val start = initialPadding.start
        val end = initialPadding.end
        val bottom = initialPadding.bottom
        val gestureInsets = state.gestureInsetsEnabled
        val impl = windowInsets.a
        val systemInsets = impl.g(519)
        val mandatoryGestureInsets = impl.g(32)
        val behavior = state.behavior as BottomSheetBehavior<*>
        val insetTop = systemInsets.top
        val insetRight = systemInsets.right
        val insetLeft = systemInsets.left
        behavior.insetTop = insetTop
        val isRtl = LayoutDirections.isRtl(view)
        // Current padding is the default, so sides whose flag is off keep their values.
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        // Bottom padding is the new bottom inset plus the initial bottom padding, not added to the
        // current padding, so repeated calls do not stack.
        if (behavior.paddingBottomSystemWindowInsets) {
            behavior.insetBottom = windowInsets.a()
            paddingBottom = behavior.insetBottom + bottom
        }
        if (behavior.paddingLeftSystemWindowInsets) {
            paddingLeft = (if (isRtl) end else start) + insetLeft
        }
        if (behavior.paddingRightSystemWindowInsets) {
            paddingRight = (if (!isRtl) end else start) + insetRight
        }
        // Margins are only written when they differ, and layoutParams is reassigned only if
        // something changed, which avoids a needless layout request.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var changed = false
        if (behavior.marginLeftSystemWindowInsets && layoutParams.leftMargin != insetLeft) {
            layoutParams.leftMargin = insetLeft
            changed = true
        }
        if (behavior.marginRightSystemWindowInsets && layoutParams.rightMargin != insetRight) {
            layoutParams.rightMargin = insetRight
            changed = true
        }
        if (behavior.marginTopSystemWindowInsets) {
            val topInset = systemInsets.top
            if (layoutParams.topMargin != topInset) {
                layoutParams.topMargin = topInset
                changed = true
            }
        }
        if (changed) {
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        if (gestureInsets) {
            behavior.gestureInsetBottom = mandatoryGestureInsets.bottom
        }
        // The insets are returned unchanged on both paths; the extra behavior call runs only when
        // bottom padding or gesture insets are in use.
        if (!behavior.paddingBottomSystemWindowInsets && !gestureInsets) {
            return windowInsets
        }
        behavior.i(false)
        return windowInsets
    }

    override val scaleType: Int
        get() = 2

    /**
     * The second slot is the owning kind-4 holder; removing this task source from its map means
     * notifyListeners no longer reaches it.
     */
    override fun unregister(task: PendingTask) {
        val remove = (second as TaggedHolder?)!!.second
                as MutableMap<Any?, Any?>?
        remove!!.remove(first as TaskSource)
    }

    /**
     * Discards all buffered bytes, including any partial frame.
     */
    override fun reset() {
        this.first = ByteArray(0)
    }

    /**
     * Kind 13 prints the class name of second, then the added entries in insertion order,
     * separated by ", " inside braces.
     */
    override fun toString(): String {
        when (kind) {
            13 -> {
                val builder = StringBuilder(100)
                builder.append(second!!.javaClass.simpleName)
                builder.append('{')
                val entries = this.first as ArrayList<*>
                val size = entries.size
                for (i in 0 until size) {
                    builder.append(entries[i] as String)
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }

            else -> return super.toString()
        }
    }

    /**
     * Entries show up in toString in the order they were added; a null value is rendered by
     * Kotlin's toString as "null".
     */
    fun addEntry(value: Any?, name: String) {
        val entry: String = androidx.compose.foundation.text.input.internal.w.s(name, "=", value.toString())
        (first as ArrayList<String?>).add(entry)
    }

    /**
     * An exception thrown by the failure callback is printed and not propagated.
     */
    fun notifyError(e: Throwable) {
        try {
            (this.first as ResponseCallback?)!!.notifyFailure(this.second as ExecutedCall, e)
        } catch (t: Throwable) {
            HttpUtils.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    /**
     * Splits complete frames off the front of the buffer. The frame length is 3 plus 4, or plus 5
     * when the high bit of byte 1 is set, plus the payload length, plus 4 when a checksum is
     * present. For example, byte 1 = 0x05, a payload of 10 and no checksum give 17 bytes. A
     * malformed header drops the whole buffer. When fewer bytes have arrived than the frame needs,
     * the buffer is kept until the next feed.
     */
    fun parseBuffer() {
        ByteTrace.traceBuffer(this.first as ByteArray)
        val buffer = this.first as ByteArray
        if (buffer.isNotEmpty()) {
            var count: Int
            try {
                count = FrameHeader.payloadLength(buffer)
            } catch (e: MalformedFrameException) {
                e.message
                reset()
                count = 0
            }
            if (count > 0) {
                val data = this.first as ByteArray
                var headerSize = 3
                headerSize += when {
                    // With fewer than 2 bytes, the header base becomes 2, because byte 1 cannot be
                    // read.
                    data.size < 2 -> -1
                    (data[1].toInt() and 0x80) == 0x80 -> 5
                    else -> 4
                }
                headerSize += count
                if (FrameHeader.hasChecksum(data, true)) {
                    headerSize += 4
                }
                if (headerSize > 0) {
                    val whole = this.first as ByteArray
                    if (whole.size >= headerSize) {
                        // read frame
                        val frame = Arrays.copyOf(whole, headerSize)
                        val rest = this.first as ByteArray
                        // The remainder stays buffered, and the recursive call below takes any
                        // further complete frames from it, one call level per frame.
                        this.first = Arrays.copyOfRange(rest, headerSize, rest.size)
                        ByteTrace.traceChunk(frame)
                        ByteTrace.traceChunk(this.first as ByteArray)
                        // hand the frame to the listener
                        (this.second as FrameListener).onFrame(frame)

                        // try to parse the rest frame
                        parseBuffer()
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromList(list: List<*>): AnnotationGroup {
            // An empty list maps to the shared EMPTY group instead of a new one.
            return if (list.isEmpty()) {
                AnnotationGroup.EMPTY
            } else {
                AnnotationGroup(list)
            }
        }
    }

    /**
     * Registers the enhancement info of a method of this holder's class.
     *
     * @param methodName method name
     * @param block fills in the parameter and return types
     */
    fun registerMethod(methodName: String, block: Action) {
        val signatures = (this.second as SignatureTable).signatures
        val method = FunctionBuilder(this, methodName)
        // The block fills in the builder's parameters and return type, which must be set before
        // they are read below.
        block.invoke(method)
        val className = this.first as String
        val parameters = method.parameters as ArrayList<*>
        val parameterTypes = parameters.map { (it as Duo).first as String }
        val returnType = method.returnType.first as String
        val descriptor = StringBuilder().append(methodName).append('(')
            .append(parameterTypes.joinToString("") { if (it.length > 1) "L$it;" else it })
            .append(')').append(if (returnType.length > 1) "L$returnType;" else returnType).toString()
        // Type names longer than one character are wrapped as L…; while one-character names stay
        // bare. For example, method "get" with the parameter "java/lang/String" and the return
        // type "I" on class "C" gives the key "C.get(Ljava/lang/String;)I".
        val key = "$className.$descriptor"
        val returnInfo = method.returnType.second as TypeInfo
        val parameterInfos = parameters.map { (it as Duo).second as TypeInfo }
        signatures.put(key, FunctionEnhancementInfo(returnInfo, parameterInfos))
    }

    /**
     * Reads the map without a lock first. On a miss it locks and checks again, so two threads
     * asking for the same class cannot receive different numbers. The counter advances only when a
     * number is created, so classes get 0, 1, 2 and so on in order of first request.
     */
    fun getOrCreateIndex(kClass: TypeClass): Int {
        val indices = this.first as ConcurrentHashMap<TypeClass, Int>
        val nextIndex = { _: TypeClass -> (this.second as AtomicInteger).getAndIncrement() }

        val existing: Int? = indices[kClass]
        if (existing == null) {
            synchronized(indices) {
                var number: Int? = indices[kClass]
                if (number == null) {
                    val created = nextIndex(kClass)
                    indices.putIfAbsent(kClass, created)
                    number = created
                }
                return number
            }
        }
        return existing
    }
}

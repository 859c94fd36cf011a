// SuspendLambda and its members are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.printer

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import androidx.compose.runtime.State
import app.action.SuspendAction
import app.booking.notes.MixedLambda
import app.data.ApiClient
import app.holder.TaggedHolder
import app.lambda.IndexedLambda
import app.model.DeviceInfo
import app.model.DriverStatus
import app.prefs.PreferenceKeys
import app.sync.TransferTarget
import app.theme2.AppTheme
import app.time.TimeFormatter
import app.util2.ByteUtils
import app.utils.Loader
import app.utils.SetLoader
import app.featureflags.DialogViewModel
import app.viewmodel.FlagState
import app.featureflags.HomeViewModel
import app.featureflags.MessagesViewModel
import app.featureflags.OwnersViewModel
import app.featureflags.SyncCoroutine
import app.wrapper2.ResultHolder
import com.fenvevo.reader.core.garnetec.transport.UsbCableTransport
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Several coroutine bodies sharing one class; [param] selects the body. [callCount] is the
 * resume label, except for body 6, where it carries the value that gets stored.
 */
public final class ReaderCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Chooses which coroutine body runs. create copies it into each new instance, so a fresh
     * instance runs the same body as the one it was made from.
     */
    val param: Int
    /**
     * Resume label. It is 0 on first entry and is set before each suspending call, so a later
     * resume enters the branch that follows that call. Body 16 uses labels 0 to 3 and every other
     * body uses 0 and 1. Body 6 never reads it as a label: there it holds the int that gets
     * written.
     */
    var callCount: Int = 0
    /**
     * Holds the object each body casts to its own type. Body 16 overwrites it with the
     * TransferTarget field it is waiting on, so the resumed branch can call j(null) on that same
     * object. Body 6 receives it from the value passed to create.
     */
    var savedId: Any? = null

    /**
     * SuspendLambda takes the arity first. For body 16 the first argument becomes the arity and
     * callCount stays 0. For every other body the arity is 2 and the first argument is stored in
     * callCount, which is how body 6 gets its value.
     */
    constructor(callCount: Int, param: Int, completion: Continuation<Any?>?) :
        super(if (param == 16) callCount else 2, completion) {
        this.param = param
        if (param != 16) {
            this.callCount = callCount
        }
    }

    /**
     * Used by every body that captures an object. The arity is fixed at 2 and the label starts at
     * 0.
     */
    constructor(param: Int, completion: Continuation<Any?>?, savedId: Any?) : super(2, completion) {
        this.param = param
        this.savedId = savedId
    }

    /**
     * Returns a new instance for each call, so the label and savedId of one run are never shared
     * with the instance that made it. Bodies 0 to 5 and 7 to 15 copy savedId. Body 6 copies
     * callCount and takes value as its object. Body 16 captures nothing. Any param outside 0 to 16
     * becomes 17, which runs the else body.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (this.param) {
        0 -> ReaderCoroutine(0, completion as Continuation<Any?>, savedId)
        1 -> ReaderCoroutine(1, completion as Continuation<Any?>, savedId)
        2 -> ReaderCoroutine(2, completion as Continuation<Any?>, savedId)
        3 -> ReaderCoroutine(3, completion as Continuation<Any?>, savedId)
        4 -> ReaderCoroutine(4, completion as Continuation<Any?>, savedId)
        5 -> ReaderCoroutine(5, completion as Continuation<Any?>, savedId)
        // Here value, not the stored savedId, becomes the object that body 6 casts to p1.b_2.
        6 -> { val coroutine = ReaderCoroutine(callCount, 6, completion as Continuation<Any?>); coroutine.savedId = value; coroutine }
        7 -> ReaderCoroutine(7, completion as Continuation<Any?>, savedId)
        8 -> ReaderCoroutine(8, completion as Continuation<Any?>, savedId)
        9 -> ReaderCoroutine(9, completion as Continuation<Any?>, savedId)
        10 -> ReaderCoroutine(10, completion as Continuation<Any?>, savedId)
        11 -> ReaderCoroutine(11, completion as Continuation<Any?>, savedId)
        12 -> ReaderCoroutine(12, completion as Continuation<Any?>, savedId)
        13 -> ReaderCoroutine(13, completion as Continuation<Any?>, savedId)
        14 -> ReaderCoroutine(14, completion as Continuation<Any?>, savedId)
        15 -> ReaderCoroutine(15, completion as Continuation<Any?>, savedId)
        // The 2 is the arity and not a label. savedId starts null and is filled in while the body
        // runs.
        16 -> ReaderCoroutine(2, 16, completion as Continuation<Any?>)
        else -> ReaderCoroutine(17, completion as Continuation<Any?>, savedId)
    }

    /**
     * Builds a fresh instance and runs its first step with Result.success(Unit). Most bodies
     * return what that step returns: either a value or the suspended marker.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (this.param) {
        5 -> (create(p1, p2 as Continuation<*>) as ReaderCoroutine).invokeSuspend(Result.success(Unit))
        0 -> (create(p1, p2 as Continuation<*>) as ReaderCoroutine).invokeSuspend(Result.success(Unit))
        9 -> (create(p1, p2 as Continuation<*>) as ReaderCoroutine).invokeSuspend(Result.success(Unit))
        1 -> (create(p1, p2 as Continuation<*>) as ReaderCoroutine).invokeSuspend(Result.success(Unit))
        2 -> (create(p1, p2 as Continuation<*>) as ReaderCoroutine).invokeSuspend(Result.success(Unit))
        3 -> (create(p1, p2 as Continuation<*>) as ReaderCoroutine).invokeSuspend(Result.success(Unit))
        4 -> (create(p1, p2 as Continuation<*>) as ReaderCoroutine).invokeSuspend(Result.success(Unit))
        // Body 6 never suspends, so its step result is dropped and the caller always gets Unit.
        6 -> { val re = create(p1, p2 as Continuation<*>) as ReaderCoroutine; re.invokeSuspend(Result.success(Unit)); Unit }
        7 -> (create(p1, p2 as Continuation<*>) as ReaderCoroutine).invokeSuspend(Result.success(Unit))
        8 -> (create(p1, p2 as Continuation<*>) as ReaderCoroutine).invokeSuspend(Result.success(Unit))
        // The loop in body 11 leaves only by suspending or throwing, so the caller is given the
        // suspended marker whatever the first step returned.
        11 -> { val re = create(p1, p2 as Continuation<*>) as ReaderCoroutine; re.invokeSuspend(Result.success(Unit)); COROUTINE_SUSPENDED }
        10 -> (create(p1, p2 as Continuation<*>) as ReaderCoroutine).invokeSuspend(Result.success(Unit))
        12 -> (create(p1, p2 as Continuation<*>) as ReaderCoroutine).invokeSuspend(Result.success(Unit))
        13 -> (create(p1, p2 as Continuation<*>) as ReaderCoroutine).invokeSuspend(Result.success(Unit))
        14 -> (create(p1, p2 as Continuation<*>) as ReaderCoroutine).invokeSuspend(Result.success(Unit))
        15 -> (create(p1, p2 as Continuation<*>) as ReaderCoroutine).invokeSuspend(Result.success(Unit))
        16 -> (create(p1, p2 as Continuation<*>) as ReaderCoroutine).invokeSuspend(Result.success(Unit))
        else -> (create(p1, p2 as Continuation<*>) as ReaderCoroutine).invokeSuspend(Result.success(Unit))
    }

    /**
     * Every branch starts by calling result.getOrThrow(), so a failed resume rethrows at once. Any
     * label outside the body's range throws IllegalStateException. Bodies that finish without an
     * explicit return fall through to the Unit at the end.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        // Default result for bodies that finish normally. Bodies 4, 15 and the else body also
        // store the suspended marker here.
        var retObj: Any? = Unit
        // Set only by body 9 once an interface is claimed. It decides whether the 500L step runs.
        var basNum = false
        when (this.param) {
            // Returns the value produced by hv.b0. If the call completes at once that value is
            // returned directly; if it suspends, label 1 returns the value it is resumed with.
            5 -> {
                var coroutineWait: Any? = suspended
                when (this.callCount) {
                    0 -> {
                        result.getOrThrow()
                        val hv = savedId as fc.o_2
                        // The label must be set before b0 is called, because b0 may resume this
                        // continuation. The resume then has to land in branch 1 and not rerun the
                        // call.
                        this.callCount = 1
                        val w = hv.b0(this)
                        if (w != suspended) coroutineWait = w
                    }
                    1 -> {
                        coroutineWait = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return coroutineWait
            }
            // After the suspending call with 1000L completes, at once or through label 1, the
            // FlagState flag is set to false.
            0 -> {
                when (this.callCount) {
                    0 -> {
                        result.getOrThrow()
                        this.callCount = 1
                        if (fc.z.i(1000L, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (savedId as FlagState).flag.value = false
            }
            // Opens a USB connection for the transport tp. Every failure path logs, calls tp.f()
            // and reports onFatalTransportError to tp.b, then returns Unit without suspending.
            9 -> {
                val tp = savedId as UsbCableTransport
                val listener = tp.b
                when (this.callCount) {
                    0 -> {
                        result.getOrThrow()
                        val manager = tp.a.getSystemService("usb") as UsbManager
                        // tp.c is assigned before the device list is checked, so it is set even
                        // when no device is found.
                        tp.c = TaggedHolder(IndexedLambda(tp, 4))
                        val deviceList = manager.deviceList
                        // With no devices, basNum stays false and the check further down returns
                        // Unit.
                        if (deviceList.isEmpty()) {
                            ByteUtils.log("No USB devices found")
                            ByteUtils.log("onCommunicationFailed()")
                            tp.f()
                            listener.onFatalTransportError()
                        } else {
                            // Only the first device in the map's iteration order is examined. Any
                            // other attached devices are ignored.
                            val device = deviceList.values.first() as UsbDevice
                            device.toString()
                            var elegible: UsbInterface? = null
                            // Every interface with class 255 overwrites g, h and elegible, so when
                            // several match, the last one found is the one used.
                            for (i in 0 until device.interfaceCount) {
                                val usbInterface = device.getInterface(i)
                                if (usbInterface.interfaceClass == 255) {
                                    usbInterface.toString()
                                    val ep0 = usbInterface.getEndpoint(0)
                                    // If endpoint 0 reports USB_DIR_IN, h gets endpoint 0 and g
                                    // gets endpoint 1. Otherwise g gets endpoint 0 and h gets
                                    // endpoint 1.
                                    if (ep0 != null && ep0.direction == android.hardware.usb.UsbConstants.USB_DIR_IN) {
                                        tp.g = usbInterface.getEndpoint(1)
                                        tp.h = usbInterface.getEndpoint(0)
                                    } else {
                                        tp.g = usbInterface.getEndpoint(0)
                                        tp.h = usbInterface.getEndpoint(1)
                                    }
                                    elegible = usbInterface
                                }
                            }
                            tp.f = elegible
                            val bulk = elegible
                            // claimed is null when no interface matched or openDevice returned
                            // null. In both cases it is treated as a failure. The connection is
                            // stored in tp.e before claimInterface is called with force set to
                            // true.
                            val claimed: Boolean? = bulk?.let { iface ->
                                manager.openDevice(device)?.let { conn ->
                                    tp.e = conn
                                    conn.claimInterface(iface, true)
                                }
                            }
                            if (claimed == true) {
                                basNum = true
                            } else {
                                ByteUtils.log("Failed to claim USB interface")
                                ByteUtils.log("onCommunicationFailed()")
                                tp.f()
                                listener.onFatalTransportError()
                            }
                        }
                        // Only a successful claim continues; every other path returns Unit here.
                        if (!basNum) return retObj
                        // Label 1 makes a resume skip the setup above and go straight to the ready
                        // step.
                        this.callCount = 1
                        if (fc.z.i(500L, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Marks the transport with d = true, tells the listener it is ready, and hands a
                // 4096-byte buffer, with tp and a p0_2 lambda of kind 26, to fc.z.x along with
                // tp.i.
                try {
                    tp.d = true
                    listener.onTransportReady()
                    val readBuf = ByteBuffer.allocate(4096)
                    fc.z.x(tp.i, null, null, androidx.lifecycle.p0_2(26, null, tp, readBuf), 3)
                    return retObj
                } catch (e: IllegalStateException) {
                    ByteUtils.logError("onTransportReady() failed", e)
                    ByteUtils.log("onCommunicationFailed()")
                    tp.f()
                    listener.onFatalTransportError()
                    return retObj
                }
            }
            // Same pattern as body 5, except that the object is cast to hc.i, held as hc.t_2, and
            // its e call supplies the returned value.
            1 -> {
                var coroutineWait: Any? = suspended
                when (this.callCount) {
                    0 -> {
                        result.getOrThrow()
                        val sl: hc.t_2 = savedId as hc.i
                        this.callCount = 1
                        val w = sl.e(this)
                        if (w != suspended) coroutineWait = w
                    }
                    1 -> {
                        coroutineWait = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return coroutineWait
            }
            // Runs the load of the loader held by a SetLoader. Its result is dropped, so the body
            // finishes with Unit.
            2 -> when (this.callCount) {
                0 -> {
                    result.getOrThrow()
                    val sl = savedId as SetLoader
                    this.callCount = 1
                    if (sl.loader.load(this) === suspended) return suspended
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Same as body 2, but it calls load on a Loader directly.
            3 -> when (this.callCount) {
                0 -> {
                    result.getOrThrow()
                    val sl = savedId as Loader
                    this.callCount = 1
                    if (sl.load(this) === suspended) return suspended
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Collects the jc.q_2 flow with kc.s_2.g. The body returns the suspended marker only
            // when collect suspends; otherwise it returns Unit.
            4 -> {
                when (this.callCount) {
                    0 -> {
                        result.getOrThrow()
                        this.callCount = 1
                        val cfv = (savedId as jc.q_2).collect(kc.s_2.g, this)
                        if (cfv === suspended) retObj = suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return if (retObj === suspended) suspended else retObj
            }
            // Single step with no suspension point. For example, an instance made with callCount 3
            // calls q.d(PreferenceKeys.intKey, 3).
            6 -> {
                val q = savedId as p1.b_2
                result.getOrThrow()
                val pref = PreferenceKeys.intKey
                q.d(pref, callCount)
            }
            // Invokes the SuspendAction with this coroutine as its continuation. Its value is
            // dropped and the body finishes with Unit.
            7 -> when (this.callCount) {
                0 -> {
                    result.getOrThrow()
                    val ws = savedId as SuspendAction
                    this.callCount = 1
                    if (ws.invoke(this) === suspended) return suspended
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // The captured function is called with this coroutine as its only argument, so it must
            // accept a continuation.
            8 -> when (this.callCount) {
                0 -> {
                    result.getOrThrow()
                    val lb = savedId as Function1<Any?, Any?>
                    this.callCount = 1
                    if (lb.invoke(this) === suspended) return suspended
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Reads data from the ApiClient's dataStore, passes it through jc.w with 3, and hands
            // the result plus a new SyncCoroutine for the view model to jc.l_2.i.
            10 -> {
                val key = savedId as OwnersViewModel
                when (this.callCount) {
                    0 -> {
                        result.getOrThrow()
                        val query = ((key.repository as ApiClient).dataStore as l1.h_2).data
                        val af = jc.w(query, 3)
                        val cs = SyncCoroutine(key, null)
                        this.callCount = 1
                        if (jc.l_2.i(af, cs, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Refreshes the date, time and timestamp states on every pass. Labels 0 and 1 both
            // enter the same loop, so the first pass and every resumed pass do the same work.
            11 -> {
                val vm = savedId as HomeViewModel
                val dateState = vm.date
                val timeState = vm.time
                when (this.callCount) {
                    0 -> result.getOrThrow()
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    vm.timestamp.value = TimeFormatter.now()
                    // The SMALL_WIDTH layout drops seconds from the time and shows a two-digit
                    // year. Every other layout uses seconds and a four-digit year.
                    if (AppTheme.deviceInfo == DeviceInfo.SMALL_WIDTH) {
                        timeState.value = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
                        dateState.value = SimpleDateFormat("dd-MM-yy", Locale.getDefault()).format(Date())
                    } else {
                        timeState.value = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
                        dateState.value = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
                    }
                    // Set on each pass, so every resume comes back into the loop.
                    this.callCount = 1
                    if (fc.z.i(500L, this) === suspended) return suspended
                }
            }
            // Passes the table name "owners", MixedLambda(9) and false with the ResultHolder's
            // database to a.a_2.n. The result goes through jc.l_2.f with 0 and 3 and is collected
            // into l1.u(vm, 1).
            12 -> {
                val vm = savedId as OwnersViewModel
                when (this.callCount) {
                    0 -> {
                        result.getOrThrow()
                        val rh = vm.repository as ResultHolder
                        val hot = a.a_2.n(rh.database, false, arrayOf("owners"), MixedLambda(9))
                        val flow = jc.l_2.f(hot, 0, 3)
                        val dh = l1.u(vm, 1)
                        this.callCount = 1
                        if (flow.collect(dh, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Mirrors body 12 for MessagesViewModel, using the table name "messages",
            // MixedLambda(15) and the collector l1.u(vm, 3).
            13 -> {
                val vm = savedId as MessagesViewModel
                when (this.callCount) {
                    0 -> {
                        result.getOrThrow()
                        val rh = vm.repository.database
                        val hot = a.a_2.n(rh, false, arrayOf("messages"), MixedLambda(15))
                        val flow = jc.l_2.f(hot, 0, 3)
                        val dh = l1.u(vm, 3)
                        this.callCount = 1
                        if (flow.collect(dh, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Same pattern as body 5, returning the value that the hc.e_2 object's e call
            // produces.
            14 -> {
                var coroutineWait: Any? = suspended
                when (this.callCount) {
                    0 -> {
                        result.getOrThrow()
                        val ac = savedId as hc.e_2
                        this.callCount = 1
                        val w = ac.e(this)
                        if (w != suspended) coroutineWait = w
                    }
                    1 -> {
                        coroutineWait = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return coroutineWait
            }
            // Checks ready every 250L until it is true. If ready is already true on entry, the
            // body returns Unit without suspending.
            15 -> when (this.callCount) {
                0 -> {
                    result.getOrThrow()
                    var dv = savedId as DialogViewModel
                    while (true) {
                        if (dv.ready.value as Boolean) { retObj = Unit; break }
                        this.callCount = 1
                        if (fc.z.i(250L, this) === suspended) { retObj = suspended; break }
                    }
                }
                // On resume the loop checks ready again before any further wait. It returns the
                // suspended marker each time it waits and ends with Unit once ready is true.
                1 -> {
                    result.getOrThrow()
                    var dv = savedId as DialogViewModel
                    while (!(dv.ready.value as Boolean)) {
                        this.callCount = 1
                        if (fc.z.i(250L, this) === suspended) return suspended
                    }
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Waits until each of the three locks is free, one after another.
            16 -> when (this.callCount) {
                // Takes the three TransferTarget fields in order, first, second, third. Before
                // each n call, savedId and the label are updated, so a suspension resumes at the
                // branch that calls j(null) on that same object and then moves on to the next one.
                0 -> {
                    result.getOrThrow()
                    val h0 = TransferTarget.firstMutex
                    this.savedId = h0
                    this.callCount = 1
                    if (h0.n(this) === suspended) return suspended
                    h0.j(null)
                    val h1 = TransferTarget.secondMutex
                    this.savedId = h1
                    this.callCount = 2
                    if (h1.n(this) === suspended) return suspended
                    h1.j(null)
                    val h2 = TransferTarget.thirdMutex
                    this.savedId = h2
                    this.callCount = 3
                    if (h2.n(this) === suspended) return suspended
                    h2.j(null)
                }
                // Resumed after the first n call suspended: it finishes with firstMutex and then
                // takes the second and third as in label 0.
                1 -> {
                    result.getOrThrow()
                    (savedId as oc.c_2).j(null)
                    val h1 = TransferTarget.secondMutex
                    this.savedId = h1
                    this.callCount = 2
                    if (h1.n(this) === suspended) return suspended
                    h1.j(null)
                    val h2 = TransferTarget.thirdMutex
                    this.savedId = h2
                    this.callCount = 3
                    if (h2.n(this) === suspended) return suspended
                    h2.j(null)
                }
                // Resumed after the second n call suspended: it finishes with secondMutex and then
                // takes only the third.
                2 -> {
                    result.getOrThrow()
                    (savedId as oc.c_2).j(null)
                    val h2 = TransferTarget.thirdMutex
                    this.savedId = h2
                    this.callCount = 3
                    if (h2.n(this) === suspended) return suspended
                    h2.j(null)
                }
                // Resumed after the third n call suspended: once its j(null) runs, the body ends
                // with Unit.
                3 -> {
                    result.getOrThrow()
                    (savedId as oc.c_2).j(null)
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            else -> {
                // Runs for param 17, which create produces for any param outside 0 to 16.
                var sm = savedId as State<*>
                when (this.callCount) {
                    0 -> {
                        result.getOrThrow()
                        while (true) {
                            // Polls the State every 250L while it equals DriverStatus.OFFDUTY. Any
                            // other value, including null, ends the wait with Unit.
                            if (sm.value != DriverStatus.OFFDUTY) { retObj = Unit; break }
                            this.callCount = 1
                            if (fc.z.i(250L, this) === suspended) { retObj = suspended; break }
                        }
                    }
                    // On resume the loop checks the State again and waits once more for as long as
                    // it still equals OFFDUTY.
                    1 -> {
                        result.getOrThrow()
                        while (sm.value == DriverStatus.OFFDUTY) {
                            this.callCount = 1
                            if (fc.z.i(250L, this) === suspended) { retObj = suspended; break }
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // This is Unit when the wait ended and the suspended marker when the 250L call
                // suspended.
                return retObj
            }
        }
        // Reached by bodies 0, 2, 3, 6, 7, 8, 10, 12, 13, 15 and 16 when they finish, or by body
        // 15 with the suspended marker.
        return retObj
    }
}

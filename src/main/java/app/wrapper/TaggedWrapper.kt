/*
 * Wraps one object in [target] and serves many unrelated interfaces, with the integer [kind]
 * chosen by the constructor deciding behaviour where methods branch. Most builder methods return
 * this unchanged, and most visitor methods return null. The remaining methods cast [target] to the
 * type they need and forward to it, so a caller must pair each method with a target of matching
 * type. Secondary constructors set both values together: kind 8 validates and stores a key array,
 * kind 9 holds a StringBuilder that the append methods write into, and kinds 13, 15, 17 and 18
 * hold a handler, a stage state or a text helper. Kind is read only in applyMenu, onMenuItemClick,
 * toString and run.
 */
package app.wrapper

import app.button.ActionListener
import android.os.Parcel
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import annotations.AnnotationSet
import arrays.ArrayView
import binder.BinderProxy
import builders.PrebuiltDescriptor
import app.text.layout.ChipCheckedListenerHolder
import com.fenvevo.reader.core.garnetec.transport.BtSmartStackProtector
import connection.ConnectionCallbacks
import connection.ConnectionConfig
import connection.ConnectionHandler
import coordinator.ChildLayoutParams
import coroutines.Resumable
import declarations.ClassNode
import description.Element
import description.Visitable
import description.Visitor
import descriptor.Annotated
import descriptor.Builder
import descriptor.BuiltDescriptor
import descriptor.Owner
import descriptor.PackageProvider
import descriptor.PackageProviders
import descriptor.PopupMenuHost
import descriptor.TypeAliasDescriptor
import descriptor.Visibility
import edittext.EditTextHelper
import errors.ReflectionError
import finder.ClassFinder
import finder.ClassFinderResult
import flow.DataFlow
import functions.BinaryFunction
import functions.UnaryFunction
import host.MenuBridge
import iteration.TaggedIterator
import java.io.IOException
import java.util.Objects
import java.util.Optional
import java.util.concurrent.locks.ReentrantLock
import jobs.TaggedTask
import keys.ByteArrays
import lookup.LookupKey
import menu.MenuBuilder
import menu.MenuPresenter
import module.ModuleResolver
import naming.ClassId
import naming.Name
import nodes.AccessorNode
import nodes.ConstructorNode
import nodes.GetterNode
import nodes.PackageFragmentNode
import nodes.ParameterNode
import nodes.PropertyNode
import nodes.ScriptNode
import nodes.SetterNode
import nodes.TypeAliasNode
import nodes.TypeParameterNode
import nodes.VariableNode
import packages.DeserializedPackage
import parcel.ParcelableRequest
import reflection.DeclarationContainer
import reflection.FunctionRef
import reflection.MutablePropertyRef0
import reflection.MutablePropertyRef1
import reflection.MutablePropertyRef2
import reflection.PropertyRef0
import reflection.PropertyRef1
import reflection.PropertyRef2
import registry.Registry
import resolver.Resolver
import app.util2.AppUtils
import service.ServiceClient
import service.ServiceProxy
import state.DelegateReader
import app.tablet.util.StageState
import app.tablet.ComposableHost
import store.HostInput
import store.Store
import app.ble.transport.Stoppable
import task.StoppableTask
import tasks.CompletionSource
import textview.TextViewHelper
import time.TimeSpan
import transform.TransformStep
import types.TypeRef

/**
 * Multi-purpose implementation whose behaviour is selected by [kind];
 * [target] holds the object the selected behaviour works on.
 */
open class TaggedWrapper(
    @JvmField val kind: Int,
) : MenuPresenter,
    SharedViewModelHolder,
    ComposableHost,
    ActionListener,
    ClassFinder,
    Visitable,
    OnApplyWindowInsetsListener,
    Store,
    ModuleResolver,
    Resolver,
    ConnectionCallbacks,
    Stoppable,
    TypeAliasDescriptor,
    Builder,
    ChipCheckedListenerHolder,
    Annotated {
    /**
     * Each forwarding method casts this to its own expected type at call time, so a null or
     * mismatched target fails with an exception only when that method is first used, not at
     * construction.
     */
    @JvmField
    var target: Any? = null

    private fun rethrow(menu: MenuBuilder) {
    }

    /**
     * Like the other with-methods, the argument is dropped and the same instance is returned, so a
     * chain of builder calls ends at build(), which only returns whatever target holds.
     */
    override fun withName(name: Name): Builder {
        return this
    }

    override fun asSelf(): Builder {
        return this
    }

    /**
     * Class, type alias, variable, parameter, package fragment, type parameter, constructor and
     * script visits all yield null, while getter, setter and accessor visits go through
     * transformType.
     */
    override fun visitClass(
        node: ClassNode?,
        data: Any?,
    ): Any? {
        return null
    }

    override fun visitTypeAlias(
        node: TypeAliasNode?,
        data: Any?,
    ): Any? {
        return null
    }

    override fun visitGetter(
        node: GetterNode?,
        data: Any?,
    ): Any? {
        // The result is a FunctionRef over target as a DeclarationContainer, the same as for
        // setters and accessors.
        return transformType(node, data)
    }

    override fun withModality(modality: Int): Builder {
        return this
    }

    override fun execute(
        transform: BinaryFunction?,
        continuation: Resumable?,
    ): Any? {
        // The transform is wrapped in a TransformStep with a null second argument and 0 before
        // being handed, with the continuation, to the Store in target.
        return (target as Store).execute(TransformStep(transform, null, 0), continuation)
    }

    override fun visitVariable(
        node: VariableNode?,
        data: Any?,
    ): Any? {
        return null
    }

    override fun keepBuilder(): Builder {
        return this
    }

    override fun visitParameter(
        node: ParameterNode?,
        data: Any?,
    ): Any? {
        return null
    }

    override fun withKind(kind: Int): Builder {
        return this
    }

    /**
     * Kind 8 constructor; every check runs before target is assigned, so an exception leaves
     * target null.
     */
    constructor(
        params: androidx.datastore.preferences.protobuf.k_2?,
        publicKeys: Array<ByteArray?>,
    ) : this(8) {
        if (params == null) {
            throw NullPointerException("params == null")
        }
        // All null checks finish before any size check, so a null element is reported as a
        // NullPointerException even when the count is also wrong.
        for (publicKey in publicKeys) {
            if (publicKey == null) {
                throw NullPointerException("publicKey byte array == null")
            }
        }
        // The element count must equal params.d; for example, with params.d equal to 3, passing
        // two arrays throws "wrong publicKey size".
        if (publicKeys.size != params.d) {
            throw IllegalArgumentException("wrong publicKey size")
        }
        // Every array must then be exactly params.b bytes long, otherwise "wrong publicKey format"
        // is thrown.
        for (publicKey in publicKeys) {
            if (publicKey!!.size != params.b) {
                throw IllegalArgumentException("wrong publicKey format")
            }
        }
        target = ByteArrays.deepCopy(publicKeys)
    }

    /**
     * Generic constructor for kinds that need no extra setup; the caller supplies both the kind
     * and a target of the type that kind's methods cast to.
     */
    constructor(
        target: Any?,
        kind: Int,
    ) : this(kind) {
        this.target = target
    }

    companion object {
        @JvmStatic
        fun safeString(value: Any?): String {
            return try {
                value.toString()
            } catch (e: Exception) {
                value!!.javaClass.name + "@" + Integer.toHexString(value.hashCode())
            }
        }
    }

    /**
     * Kind 13 keeps only the handler as target.
     */
    constructor(
        handler: ConnectionHandler?,
        config: ConnectionConfig?,
    ) : this(13) {
        target = handler
    }

    /**
     * Kind 9 starts with an empty StringBuilder, which appendChar, appendText and toString all
     * need as target.
     */
    constructor() : this(9) {
        target = StringBuilder()
    }

    fun appendChar(c: Char) {
        try {
            (target as java.lang.StringBuilder).append(c)
        } catch (e: IOException) {
            throw RuntimeException("Could not write description", e)
        }
    }

    fun appendText(s: String?) {
        try {
            (target as java.lang.StringBuilder).append(s)
        } catch (e: IOException) {
            throw RuntimeException("Could not write description", e)
        }
    }

    /**
     * Hands this wrapper to the visitor and returns it, so calls can be chained.
     */
    fun acceptVisitor(visitor: Visitor): Visitable {
        visitor.visit(this)
        return this
    }

    fun appendJoined(
        prefix: String?,
        separator: String?,
        postfix: String?,
        iterator: Iterator<*>,
    ): TaggedWrapper {
        appendText(prefix)
        // The flag turns true after the first element, so the separator goes only between
        // elements: a, b, c with "[", ", ", "]" gives "[a, b, c]", and an empty iterator gives
        // "[]".
        var first = false
        while (iterator.hasNext()) {
            if (first) {
                appendText(separator)
            }
            (iterator.next() as Element).appendTo(this)
            first = true
        }
        appendText(postfix)
        return this
    }

    /**
     * Null is checked first, so the later javaClass access always has a value. Strings and chars
     * are quoted with escaping, Short, Long and Float get a suffix inside angle brackets (5L
     * becomes "<5L>"), and Int, Double and other objects fall to the plain "<…>" form, so 7
     * becomes "<7>".
     */
    fun appendValue(value: Any?): Visitable {
        when {
            value == null -> {
                appendText("null")
            }

            value is String -> {
                appendChar('"')
                for (ch in value) {
                    appendEscapedChar(ch)
                }
                appendChar('"')
            }

            value is Char -> {
                appendChar('"')
                appendEscapedChar(value)
                appendChar('"')
            }

            value is Short -> {
                appendChar('<')
                appendText(value.let { Companion.safeString(it) })
                appendText("s>")
            }

            value is Long -> {
                appendChar('<')
                appendText(value.let { Companion.safeString(it) })
                appendText("L>")
            }

            value is Float -> {
                appendChar('<')
                appendText(value.let { Companion.safeString(it) })
                appendText("F>")
            }

            value.javaClass.isArray -> {
                // Array contents go through a kind-2 TaggedIterator over an ArrayView, and
                // appendJoined casts each yielded item to Element, so nested values must arrive in
                // that form.
                val array = ArrayView(value)
                val elements =
                    TaggedIterator(2).apply {
                        source = array
                    }
                appendJoined("[", ", ", "]", elements)
            }

            else -> {
                appendChar('<')
                appendText(value.let { Companion.safeString(it) })
                appendChar('>')
            }
        }
        return this
    }

    override fun transformType(
        descriptor: BuiltDescriptor?,
        data: Any?,
    ): Any? {
        // Builds a function reference from the container held in target and the given descriptor;
        // the data argument is not used.
        return FunctionRef(target as DeclarationContainer, descriptor)
    }

    /**
     * Sends the request over the binder. The parcel starts with the proxy's interface token, then
     * a 0 or 1 flag, then the request body when present.
     */
    override fun accept(
        clientObject: Any?,
        sourceObject: Any?,
    ) {
        val client = clientObject as ServiceClient
        val source = sourceObject as CompletionSource
        val proxy: BinderProxy = client.q() as ServiceProxy
        val request = target as ParcelableRequest?
        val parcel: Parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        // A leading flag tells the receiver whether a request object follows.
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        try {
            // Transaction code 1 is sent with a null reply parcel and flags value 1, so nothing is
            // read back. The finally block recycles the parcel even if transact throws, but in
            // that case complete is skipped and the CompletionSource is left unfinished.
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        source.complete(null)
    }

    override fun withVisibility(visibility: Visibility): Builder {
        return this
    }

    /**
     * A null target gives null here; a non-null target of another type throws.
     */
    override fun build(): BuiltDescriptor? {
        return target as PrebuiltDescriptor?
    }

    override fun invokeWith(input: HostInput?): Any? {
        return (target as UnaryFunction).invoke(input)
    }

    override fun visitAccessor(
        node: AccessorNode?,
        data: Any?,
    ): Any? {
        return transformType(node, data)
    }

    override fun withAnnotations(list: List<*>?): Builder {
        return this
    }

    override fun visitSetter(
        node: SetterNode?,
        data: Any?,
    ): Any? {
        return transformType(node, data)
    }

    override fun withAdditionalAnnotations(additionalAnnotations: AnnotationSet): Builder {
        return this
    }

    override fun getData(): DataFlow {
        return (target as Store).getData()
    }

    override fun findOptional(key: Any?): Any {
        // A null result from the Resolver becomes an empty Optional instead of null.
        return Optional.ofNullable((target as Resolver).findOptional(key as LookupKey?))
    }

    override fun visitProperty(
        descriptor: PropertyNode,
        data: Any?,
    ): Any? {
        val container = target as DeclarationContainer
        // Counts the non-null receivers, from 0 to 2, and this count selects the reference class.
        // For example, a mutable property with only firstReceiver set yields a
        // MutablePropertyRef1.
        val receiverCount =
            (if (descriptor.firstReceiver != null) 1 else 0) + (if (descriptor.secondReceiver != null) 1 else 0)
        return if (descriptor.isMutable) {
            when (receiverCount) {
                0 -> MutablePropertyRef0(container, descriptor)
                1 -> MutablePropertyRef1(container, descriptor)
                2 -> MutablePropertyRef2(container, descriptor)
                else -> throw ReflectionError("Unsupported property: $descriptor")
            }
        } else {
            when (receiverCount) {
                0 -> PropertyRef0(container, descriptor)
                1 -> PropertyRef1(container, descriptor)
                2 -> PropertyRef2(container, descriptor)
                else -> throw ReflectionError("Unsupported property: $descriptor")
            }
        }
    }

    override fun self(): Builder {
        return this
    }

    override fun visitPackageFragment(
        node: PackageFragmentNode?,
        data: Any?,
    ): Any? {
        return null
    }

    /**
     * lock and unlock work on the same ReentrantLock in target, so each lock must be followed by
     * one unlock from the same thread.
     */
    override fun lock() {
        (target as ReentrantLock).lock()
    }

    /**
     * Only kind 0 does anything: it forwards to the ActionMenuView target's B member when B is
     * non-null; every other kind ignores the call.
     */
    override fun applyMenu(menu: MenuBuilder) {
        when (kind) {
            0 -> (target as ActionMenuView).B?.applyMenu(menu)
        }
    }

    override fun findClass(classId: ClassId): ClassFinderResult? {
        val provider = target as PackageProvider
        // Fragments are checked in the order returned, non-deserialized fragments are skipped, the
        // first non-null result wins, and null means no fragment had the class.
        for (fragment in PackageProviders.fragmentsOf(provider, classId.packageFqName)) {
            if (fragment is DeserializedPackage) {
                val result: ClassFinderResult? = fragment.classFinder.findClass(classId)
                if (result != null) {
                    return result
                }
            }
        }
        return null
    }

    override fun unchanged(): Builder {
        return this
    }

    override fun onApplyWindowInsets(
        view: View,
        u: WindowInsetsCompat,
    ): WindowInsetsCompat {
        var insets = u
        val coordinatorLayout = target as CoordinatorLayout
        // Repeated identical insets skip all work, including requestLayout.
        if (!Objects.equals(coordinatorLayout.u, insets)) {
            coordinatorLayout.u = insets
            // v becomes true only when insets.d() is positive, and drawing is turned off only when
            // v is false and the layout has no background.
            coordinatorLayout.v = insets.d() > 0
            coordinatorLayout.setWillNotDraw(!coordinatorLayout.v && coordinatorLayout.background == null)
            // Children see the insets only while insets.a.o() is false; the loop stops as soon as
            // a behavior's returned insets make it true.
            if (!insets.a.o()) {
                val childCount = coordinatorLayout.childCount
                for (i in 0 until childCount) {
                    val childAt = coordinatorLayout.getChildAt(i)
                    if (childAt.fitsSystemWindows) {
                        val behavior = (childAt.layoutParams as ChildLayoutParams).behavior
                        if (behavior != null) {
                            // Each behavior may consume the insets for the children after it.
                            insets = behavior.onApplyWindowInsets(coordinatorLayout, childAt, insets)
                            if (insets.a.o()) {
                                break
                            }
                        }
                    }
                }
            }
            coordinatorLayout.requestLayout()
        }
        // Returns the insets after any changes made by behaviors, or the input unchanged when
        // nothing differed.
        return insets
    }

    override fun sameBuilder(): Builder {
        return this
    }

    override fun currentBuilder(): Builder {
        return this
    }

    /**
     * For kind 0, G of the ActionMenuView must be a TaggedWrapper whose target is a Toolbar.
     */
    override fun onMenuItemClick(
        menu: MenuBuilder,
        item: MenuItem,
    ): Boolean {
        when (kind) {
            0 -> {
                val listener = (target as ActionMenuView).G
                var handled = false
                if (listener != null) {
                    val toolbar = (listener as TaggedWrapper).target as Toolbar

                    val selected =
                        if (toolbar.M.a(item)) {
                            true
                        } else {
                            val toolbarListener = toolbar.O
                            if (toolbarListener != null) {
                                (toolbarListener as MenuBridge).owner.windowCallback.onMenuItemSelected(
                                    0,
                                    item,
                                )
                            } else {
                                false
                            }
                        }
                    if (selected) {
                        handled = true
                    }
                }
                return handled
            }
            else -> {
                // Every kind other than 0 uses the PopupMenuHost's click listener and reports
                // false when no listener is set.
                val clickListener: PopupItemClickListener? = (target as PopupMenuHost).itemClickListener
                return clickListener?.onMenuItemClick(item) ?: false
            }
        }
    }

    override fun withTypeParameters(parameter: ParameterNode?): Builder {
        return this
    }

    override fun withType(type: TypeRef): Builder {
        return this
    }

    /**
     * Kind 9 returns the text built so far. Kind 23 prints the registry followed by the key set of
     * the map read from its first property, for example "reg: [a, b]". Other kinds use the default
     * Object text.
     */
    override fun toString(): String = when (kind) {
        9 -> {
            (target as StringBuilder).toString()
        }
        23 -> {
            val registry = target as Registry
            "$registry: " + (DelegateReader.read(
                registry.registryDelegate,
                Registry.properties[0]
            ) as Map<*, *>).keys
        }
        else -> super.toString()
    }

    override fun visitTypeParameter(
        node: TypeParameterNode?,
        data: Any?,
    ): Any? {
        return null
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }

    override fun thisBuilder(): Builder {
        return this
    }

    override fun visitConstructor(
        node: ConstructorNode?,
        data: Any?,
    ): Any? {
        return null
    }

    override fun withOwner(owner: Owner): Builder {
        return this
    }

    override fun visitScript(
        node: ScriptNode?,
        data: Any?,
    ): Any? {
        return null
    }

    constructor(state: StageState?, unit: TimeSpan) : this(kind = 15) {
        target = state
        // target is assigned before the kind-12 task is posted, so the task can already see the
        // stage state.
        AppUtils.post(TaggedTask(this, 12))
    }

    constructor(view: TextView) : this(kind = 18) {
        target = TextViewHelper(view)
    }

    constructor(text: EditText) : this(17) {
        target = EditTextHelper(text)
    }

    /**
     * Kind 20 runs the wrapper stored as the protector's stopper, which then branches on its own
     * kind.
     */
    fun run() {
        when (kind) {
            // Kind 20 forwards to the wrapper held by the protector.
            20 -> {
                ((target as BtSmartStackProtector).stopper as TaggedWrapper).run()
            }

            else -> {
                val task = target as StoppableTask
                // The finished() check keeps this path from calling finish on a task that already
                // reports finished.
                if (!task.finished()) {
                    task.finish()
                }
            }
        }
    }

    /**
     * Double quote, newline, carriage return and tab become two-character backslash escapes; every
     * other character, backslash included, is written unchanged.
     */
    fun appendEscapedChar(c: Char) {
        when (c) {
            '"' -> appendText("\\\"")
            '\n' -> appendText("\\n")
            '\r' -> appendText("\\r")
            '\t' -> appendText("\\t")
            else -> appendChar(c)
        }
    }
}

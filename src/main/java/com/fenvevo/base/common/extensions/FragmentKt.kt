package com.fenvevo.base.common.extensions

import aa.l0_2
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import d2.b0_2
import d2.b_2
import d2.e0
import d2.u
import d2.z
import fragmentnav.f_2
import androidx.viewbinding.ViewBinding
import md.d_2
import t0.k_2

/**
 * Bound to the view lifecycle, so coroutines stop when the view is destroyed, not the fragment.
 */
inline val Fragment.viewScope
    get() = viewLifecycleOwner.lifecycleScope

/**
 * Navigates up in the Fragment's NavController or finishes the host Activity when navigating up
 * isn't possible. Returns false when the Fragment isn't added.
 */
fun Fragment.navigateUpOrFinish(): Boolean {
    if (isAdded) {
        // Closest NavHostFragment in the hierarchy, else the NavController set on the view
        val navController: u = run {
            var current: Fragment? = this
            while (current != null) {
                if (current is f_2) {
                    // A f_2 with no controller throws here rather than trying the view fallback.
                    return@run current.g
                        ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
                }
                val primaryNavigationFragment = current.parentFragmentManager.y
                if (primaryNavigationFragment is f_2) {
                    return@run primaryNavigationFragment.g
                        ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
                }
                current = current.parentFragment
            }
            val fragmentView = view
            if (fragmentView != null) {
                d_2.A(fragmentView)
            } else {
                // A dialog fragment without a view is looked up through its window's decor view.
                val decorView = (this as? DialogFragment)?.dialog?.window?.decorView
                    ?: throw IllegalStateException("Fragment $this does not have a NavController set")
                d_2.A(decorView)
            }
        }

        val activityNav = navController.b
        if (navController.g() != 1) {
            // More than one destination on the back stack: pop the current one
            if (!navController.g.isEmpty()) {
                // Safe to unwrap because the back stack was just checked to be non-empty.
                val currentDestination = navController.f()!!
                // Returns only if both calls succeed; otherwise it falls through to finishing the
                // activity.
                if (navController.l(currentDestination.n, true, false) && navController.b()) {
                    return true
                }
            }
        } else {
            val extras = activityNav?.intent?.extras
            if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") != null) {
                // Started from a deep link: rebuild the task stack from its destinations
                if (navController.f) {
                    val deepLinkIntent: Intent = activityNav!!.intent
                    val deepLinkExtras = deepLinkIntent.extras!!
                    val deepLinkIds =
                        deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!
                            .toMutableList()
                    val deepLinkArgsList: ArrayList<Bundle>? =
                        deepLinkExtras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")

                    // Drops the first id and its args together so both lists stay index-aligned,
                    // e.g. ids [G, A, B] become [A, B].
                    var destId = deepLinkIds.removeFirst()
                    deepLinkArgsList?.removeFirst()

                    // A link holding only one id has nothing to rebuild and falls through to
                    // finish.
                    if (deepLinkIds.isNotEmpty()) {
                        val dest = u.d(navController.h(), destId)
                        if (dest is e0) {
                            // For a graph, follows the start-destination chain to its leaf so the
                            // comparison uses a real screen.
                            destId = (generateSequence(dest.o(dest.r, true), b_2.m).last() as b0_2).n
                        }
                        val currentDestination = navController.f()
                        // Rebuilds the stack only when the current screen is that start
                        // destination.
                        if (currentDestination != null && destId == currentDestination.n) {
                            val builder = aa.e0(navController)
                            val deepLinkArguments =
                                k_2.a("android-support-nav:controller:deepLinkIntent" to deepLinkIntent)
                            val deepLinkExtrasBundle =
                                deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras")
                            if (deepLinkExtrasBundle != null) {
                                deepLinkArguments.putAll(deepLinkExtrasBundle)
                            }
                            (builder.i_2 as Intent).putExtra(
                                "android-support-nav:controller:deepLinkExtras",
                                deepLinkArguments
                            )
                            // Relies on the args list matching deepLinkIds in length after both
                            // lost their first element.
                            deepLinkIds.forEachIndexed { index, graphId ->
                                val args: Bundle? = deepLinkArgsList?.get(index)
                                (builder.k as ArrayList<z>).add(z(graphId, args))
                                if (builder.j != null) {
                                    builder.M()
                                }
                            }
                            builder.h().e()
                            // The rebuilt task stack takes the place of this activity.
                            activityNav.finish()
                            return true
                        }
                    }
                }
            } else {
                // Navigate to the first ancestor graph whose start destination isn't the current one
                val currentDestination = navController.f()!!
                var ancestralGraphId = currentDestination.n
                var parent: e0? = currentDestination.h
                while (parent != null) {
                    // Climbs while the child is its parent's start destination, e.g. parent start
                    // 5 and child 5 keeps climbing.
                    if (parent.r != ancestralGraphId) {
                        val deepLinkArguments = Bundle()
                        // Passes the original intent and the arguments parsed from its deep link
                        // on to the new stack.
                        if (activityNav != null && activityNav.intent != null && activityNav.intent.data != null) {
                            deepLinkArguments.putParcelable(
                                "android-support-nav:controller:deepLinkIntent",
                                activityNav.intent
                            )
                            val resolvedDeepLink = navController.c!!.l(l0_2(activityNav.intent))
                            if (resolvedDeepLink != null) {
                                deepLinkArguments.putAll(resolvedDeepLink.g.e(resolvedDeepLink.h))
                            }
                        }
                        val builder = aa.e0(navController)
                        val destinations = builder.k as ArrayList<z>
                        // Only the parent graph is kept, so the new stack holds just that graph.
                        destinations.clear()
                        destinations.add(z(parent.n, null))
                        if (builder.j != null) {
                            builder.M()
                        }
                        (builder.i_2 as Intent).putExtra(
                            "android-support-nav:controller:deepLinkExtras",
                            deepLinkArguments
                        )
                        builder.h().e()
                        activityNav?.finish()
                        return true
                    }
                    ancestralGraphId = parent.n
                    parent = parent.h
                }
            }
        }
        // Reached whenever nothing above returned, including a failed pop or an unmatched deep
        // link.
        requireActivity().finish()
        return true
    } else {
        return false
    }
}

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
    FragmentViewBindingDelegate(viewBindingFactory)

/*
 * Fragment helpers for view-scoped coroutines, view bindings and up navigation. The up-navigation
 * routine first finds a NavController by walking the fragment hierarchy, then picks one path: pop
 * the current destination when the back stack holds more than one, rebuild the task stack when the
 * activity came from a deep link, or open the nearest ancestor graph whose start destination
 * differs. Any path that does not return early finishes the host activity.
 */
package com.fenvevo.base.common.extensions

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding

/**
 * Tied to the view lifecycle, so its coroutines are cancelled when the view is destroyed; reading
 * it while the fragment has no view throws.
 */
inline val Fragment.viewScope
    get() = viewLifecycleOwner.lifecycleScope

/**
 * Navigates up in the Fragment's NavController or finishes the host Activity when navigating up
 * isn't possible. Returns false when the Fragment isn't added.
 */
fun Fragment.navigateUpOrFinish(): Boolean {
    // A detached fragment returns false at once, before any lookup that needs an activity or view.
    if (isAdded) {
        // Closest NavHostFragment in the hierarchy, else the NavController set on the view
        val navController: NavController = run {
            // Checks each fragment from this one upward, and at each level the primary navigation
            // fragment of its parent manager, so the nearest NavHostFragment wins.
            var current: Fragment? = this
            while (current != null) {
                if (current is NavHostFragment) {
                    return@run current.navController
                        ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
                }
                val primaryNavigationFragment = current.parentFragmentManager.primaryNavigationFragment
                if (primaryNavigationFragment is NavHostFragment) {
                    return@run primaryNavigationFragment.navController
                        ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
                }
                current = current.parentFragment
            }
            // With no NavHostFragment above, falls back to the controller set on this fragment's
            // view, or for a dialog without a view, on its window's decor view.
            val fragmentView = view
            if (fragmentView != null) {
                Navigation.findNavController(fragmentView)
            } else {
                val decorView = (this as? DialogFragment)?.dialog?.window?.decorView
                    ?: throw IllegalStateException("Fragment $this does not have a NavController set")
                Navigation.findNavController(decorView)
            }
        }

        val activityNav = activity
        // Graph entries are skipped in the count; e.g. a stack [root graph, A, B] counts 2 and
        // pops B, while an empty stack counts 0, also lands here and ends in finish().
        if (navController.currentBackStack.value.count { it.destination !is NavGraph } != 1) {
            // More than one destination on the back stack: pop the current one
            if (!navController.currentBackStack.value.isEmpty()) {
                val currentDestination = navController.currentDestination!!
                // Pops the current destination inclusively without saving state; if nothing is
                // popped, control falls through to finishing the activity.
                if (navController.popBackStack(currentDestination.id, true, false)) {
                    return true
                }
            }
        } else {
            val extras = activityNav?.intent?.extras
            // The deep-link id array marks a launch from a deep link; the non-null assertions
            // below rely on this check.
            if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") != null) {
                // Started from a deep link: rebuild the task stack from its destinations (whether
                // the NavController handled the link it keeps to itself)
                run {
                    val deepLinkIntent: Intent = activityNav!!.intent
                    val deepLinkExtras = deepLinkIntent.extras!!
                    val deepLinkIds =
                        deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!
                            .toMutableList()
                    val deepLinkArgsList: ArrayList<Bundle>? =
                        deepLinkExtras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")

                    // Drops the last id and its args together so both lists stay index-aligned,
                    // e.g. ids [G, A, B] become [G, A].
                    var destId = deepLinkIds.removeLast()
                    deepLinkArgsList?.removeLast()

                    // A single id leaves nothing to rebuild, e.g. [G] becomes empty, so the method
                    // finishes instead.
                    if (deepLinkIds.isNotEmpty()) {
                        // A nested graph is replaced by its start destination so the dropped id
                        // can be compared with the current destination.
                        val dest = navController.graph.let { graph -> if (graph.id == destId) graph else graph.findNode(destId) }
                        if (dest is NavGraph) {
                            destId = dest.findStartDestination().id
                        }
                        val currentDestination = navController.currentDestination
                        // Rebuilds only while still on the deep link's final target; anywhere else
                        // it falls through to finish.
                        if (currentDestination != null && destId == currentDestination.id) {
                            val builder = navController.createDeepLink()
                            val deepLinkArguments =
                                bundleOf("android-support-nav:controller:deepLinkIntent" to deepLinkIntent)
                            val deepLinkExtrasBundle =
                                deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras")
                            if (deepLinkExtrasBundle != null) {
                                deepLinkArguments.putAll(deepLinkExtrasBundle)
                            }
                            builder.setArguments(deepLinkArguments)
                            // Relies on the args list matching deepLinkIds in length after both
                            // lost their last element.
                            deepLinkIds.forEachIndexed { index, graphId ->
                                val args: Bundle? = deepLinkArgsList?.get(index)
                                builder.addDestination(graphId, args)
                            }
                            // The remaining ids become the new task stack, then this activity
                            // closes.
                            builder.createTaskStackBuilder().startActivities()
                            activityNav.finish()
                            return true
                        }
                    }
                }
            } else {
                // Navigate to the first ancestor graph whose start destination isn't the current one
                val currentDestination = navController.currentDestination!!
                // Climbs while each parent starts at the id just left; e.g. A is the start of
                // graph G but G is not the start of root R, so R is opened.
                var ancestralGraphId = currentDestination.id
                var parent: NavGraph? = currentDestination.parent
                while (parent != null) {
                    if (parent.startDestinationId != ancestralGraphId) {
                        val deepLinkArguments = Bundle()
                        // The launching intent and its matched deep-link args are passed on only
                        // when the intent carries a data URI.
                        if (activityNav != null && activityNav.intent != null && activityNav.intent.data != null) {
                            deepLinkArguments.putParcelable(
                                "android-support-nav:controller:deepLinkIntent",
                                activityNav.intent
                            )
                            val resolvedDeepLink = navController.graph.matchDeepLink(NavDeepLinkRequest(activityNav.intent))
                            if (resolvedDeepLink != null) {
                                resolvedDeepLink.destination.addInDefaultArgs(resolvedDeepLink.matchingArgs)?.let { deepLinkArguments.putAll(it) }
                            }
                        }
                        val builder = navController.createDeepLink()
                        builder.setDestination(parent.id, null)
                        builder.setArguments(deepLinkArguments)
                        builder.createTaskStackBuilder().startActivities()
                        activityNav?.finish()
                        return true
                    }
                    ancestralGraphId = parent.id
                    parent = parent.parent
                }
            }
        }
        // Reached when popping fails, the deep link cannot be rebuilt or no ancestor graph
        // qualifies.
        requireActivity().finish()
        return true
    } else {
        return false
    }
}

/**
 * Each call creates a new delegate, so one per property keeps a single cached binding.
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
    FragmentViewBindingDelegate(viewBindingFactory)

/*
 * Watches fragment attaches. When a fragment's tag is removed from the holder's pending tags, the
 * holder's lifecycle observer is added to that fragment.
 */
package fragmentnav

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener

class FragmentRemovedListener(val holder: FragmentTagHolder) :
    FragmentOnAttachListener {

    override fun onAttachFragment(fm: FragmentManager, fragment: Fragment) {
        if (holder.pendingTags.remove(fragment.tag)) {
            fragment.lifecycle.addObserver(holder.lifecycleObserver)
        }
    }
}

package fragmentnav

import androidx.fragment.app.d0
import androidx.fragment.app.e1
import androidx.fragment.app.j1_2

class FragmentRemovedListener(val holder: FragmentTagHolder) :
    j1_2 {

    override fun a(fm: e1, fragment: d0) {
        // The tag is removed from the pending set, so a repeated callback for the same fragment
        // does nothing.
        if (holder.pendingTags.remove(fragment.tag)) {
            fragment.lifecycle.a(holder.lifecycleObserver)
        }
    }
}

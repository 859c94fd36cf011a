// Stand-in for the identity library's CallerActivity (the screen a sign-in result returns to), which
// is not part of this source tree.
package app.receivers

import android.app.Activity

class CallerActivity(val activity: Activity)

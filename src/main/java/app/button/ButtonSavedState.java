/*
 * Parcelable view state that appends one checked flag after the superclass state, writing it as 1
 * or 0 and restoring it as true only for 1.
 */
package app.button;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.b0_2;

import androidx.customview.view.AbsSavedState;

public final class ButtonSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ButtonSavedState> CREATOR = new b0_2(8);
    public boolean checked;

    public ButtonSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            ButtonSavedState.class.getClassLoader();
        }
        // This read must come after super has consumed its own part, matching the write order in
        // writeToParcel.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public ButtonSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}

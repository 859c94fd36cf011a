package app.connection

/** A state of a car's activity (CarActivity.currentState/nextState): the server's int, kept as it is. */
data class ActivityState(val value: Int) {
    companion object {
        @JvmStatic
        fun fromValue(value: Int): ActivityState = ActivityState(value)
    }
}

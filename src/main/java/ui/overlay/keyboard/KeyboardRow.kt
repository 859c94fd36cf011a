package ui.overlay.keyboard

import ui.overlay.keyboard.Key.*

/**
 * A row of keys of the app's keypads (NumericKeyboard draws a list of rows). NUMBER_NORMAL_* is the
 * four-row digit pad and NUMBER_MINI_THIRD its last two rows in one; PAYMENT_* is the amount pad (half
 * key), PAYMENT_DISCOUNT_* adds the percent keys; DA_* are the letter rows of the Danish keyboard; TIME_*
 * is the clock pad with the quarter-hour keys.
 */
enum class KeyboardRow(@JvmField val keys: List<Key>) {
    NUMBER_NORMAL_FIRST(listOf(ONE, TWO, THREE)),
    NUMBER_NORMAL_SECOND(listOf(FOUR, FIVE, SIX)),
    NUMBER_NORMAL_THIRD(listOf(SEVEN, EIGHT, NINE)),
    NUMBER_NORMAL_FOURTH(listOf(ZERO, BACKSPACE)),
    NUMBER_MINI_THIRD(listOf(SEVEN, EIGHT, NINE, ZERO, BACKSPACE)),

    PAYMENT_NORMAL_FIRST(listOf(ONE, TWO, THREE)),
    PAYMENT_NORMAL_SECOND(listOf(FOUR, FIVE, SIX)),
    PAYMENT_NORMAL_THIRD(listOf(SEVEN, EIGHT, NINE)),
    PAYMENT_NORMAL_FOURTH(listOf(DECIMAL, ZERO, BACKSPACE)),
    PAYMENT_DISCOUNT_FIRST(listOf(ONE, TWO, THREE, PERCENT_10)),
    PAYMENT_DISCOUNT_SECOND(listOf(FOUR, FIVE, SIX, PERCENT_25)),
    PAYMENT_DISCOUNT_THIRD(listOf(SEVEN, EIGHT, NINE, PERCENT_50)),

    DA_NORMAL_FIRST_ROW(listOf(Q, W, E, R, T, Y, U, I, O, P, AA)),
    DA_NORMAL_SECOND_ROW(listOf(A, S, D, F, G, H, J, K, L, AE, OE)),
    DA_MINI_THIRD_ROW(listOf(Z, X, C, V, B, N, M, SPACE, BACKSPACE)),

    TIME_FIRST_ROW(listOf(ONE, TWO, THREE, MINUTE_0)),
    TIME_SECOND_ROW(listOf(FOUR, FIVE, SIX, MINUTE_15)),
    TIME_THIRD_ROW(listOf(SEVEN, EIGHT, NINE, MINUTE_30)),
    TIME_FOURTH_ROW(listOf(ZERO, BACKSPACE, MINUTE_45))
}

/*
 * Renders one of several overlay panels chosen by index, all reading and writing one shared
 * MutableState<Any?>. Index 0 lays out three child instances with indexes 1 to 3. Each child shows
 * a Normal button driven by the state read as Boolean and a remembered StateAction with its own
 * code. Index 4 shows the address keyboard, index 5 shows date wheels over the state read as
 * LocalDateTime, and any other index shows a bare letter pad and number pad. Every key builds a
 * KeyPressAction from the key, the shared state and a code that differs per pad, so the value held
 * in state must match the index in use.
 */
package app.gesture

import app.ui.layout.StateToggleAction as StateAction
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.ui.button.Normal
import ui.overlay.layout.SimpleButtonsBottom
import androidx.compose.foundation.layout.padding as framePadding
import ui.overlay.keyboard.AppendDigitAction as KeyPressAction
import ui.overlay.keyboard.dateSelectorWheels
import ui.overlay.keyboard.KeyboardRow as PaymentType
import app.ui.misc.drawWithContent as panelDecoration
import ui.overlay.createtour.StateUpdater
import app.theme2.AppTheme
import app.tablet.util.floatToDp
import java.time.LocalDateTime

/**
 * Composable content shared by several overlays; [index] selects which content is shown.
 */
class OverlayContent2(
	val state: MutableState<Any?>,
	val index: Int
) {
	/**
	 * Each recomposition runs only the branch for index; the casts below throw if state holds null
	 * or a value of another type.
	 */
	@Composable
	operator fun invoke() {
		when (index) {
			0 -> {
				// Builds new instances on every recomposition, but they all receive the same
				// state, so a change made by any button reaches its siblings and this parent.
				SimpleButtonsBottom(
					listOf(
						@Composable { OverlayContent2(state, 1)() },
						@Composable { OverlayContent2(state, 2)() },
						@Composable { OverlayContent2(state, 3)() }
					),
					Modifier
				)
			}

			// The second argument is the negation of state read as Boolean, so a null or
			// non-Boolean value throws here. remember keeps one StateAction across recompositions,
			// and its code 6 tells this button apart from codes 4 and 5 used below.
			1 -> {
				Normal(
					"Ingen kunde",
					!(state.value as Boolean),
					remember { StateAction(state, 6) }
				)
			}

			// Same pattern as index 1, with action code 4.
			2 -> {
				Normal(
					"Annulleret af kunde",
					!(state.value as Boolean),
					remember { StateAction(state, 4) }
				)
			}

			// Same pattern as index 1, with action code 5.
			3 -> {
				Normal(
					"Forkert adresse",
					!(state.value as Boolean),
					remember { StateAction(state, 5) }
				)
			}

			4 -> addressKeyboard()

			// The wheels read the current value as LocalDateTime and get a remembered StateUpdater
			// with code 15, so state must hold a LocalDateTime whenever index is 5.
			5 -> {
				dateSelectorWheels(
					state.value as LocalDateTime,
					remember { StateUpdater(state, 15) }
				)
			}

			else -> {
				// Letter pad on the left and number pad on the right, with no panel above them.
				// Key codes 2 and 3 keep these presses apart from codes 0 and 1 in
				// addressKeyboard.
				Row {
					Column(
						verticalArrangement = Arrangement.spacedBy(
							AppTheme.misc.keywordLetterSpacing.floatToDp()
						),
						horizontalAlignment = Alignment.Start
					) {
						// leadingSpaces staggers the rows: 0, 2 and 4 times the spacing value,
						// converted by floatToDp, before the first key.
						for ((leadingSpaces, row) in listOf(
							0 to PaymentType.DA_NORMAL_FIRST_ROW,
							2 to PaymentType.DA_NORMAL_SECOND_ROW,
							4 to PaymentType.DA_MINI_THIRD_ROW
						)) {
							Row(
								horizontalArrangement = Arrangement.spacedBy(
									AppTheme.misc.keywordLetterSpacing.floatToDp()
								)
							) {
								// The Spacer is skipped at zero because spacedBy would still add a
								// gap after even a zero-width child.
								if (leadingSpaces > 0) {
									Spacer(
										Modifier.width(
											(AppTheme.misc.keywordLetterSpacing * leadingSpaces).floatToDp()
										)
									)
								}
								// Worked size for a key of width 2 with cell size S and gap g: 2S
								// plus 1g, the same span as two single keys and the gap between
								// them.
								for (key in row.keys) {
									// Modifier order matters: size comes first, then clip, so the
									// background is cut to the rounded corners, and the border is
									// drawn on top with the same shape.
									Box(
										modifier = Modifier
											.then(
												if (key.width > 1) {
													// wide keys also cover the gaps between the cells they span
													Modifier.size(
														DpSize(
															(AppTheme.misc.keywordLetterSpacing * (key.width - 1)).floatToDp() +
																(AppTheme.sizes.scale * AppTheme.misc.keywordLetterSize).dp * key.width.toInt(),
															(AppTheme.sizes.scale * AppTheme.misc.keywordLetterSize).dp
														)
													)
												} else {
													Modifier.size((AppTheme.sizes.scale * AppTheme.misc.keywordLetterSize).dp)
												}
											)
											.clip(AppTheme.misc.keywordLetterRoundedCorners)
											.background(AppTheme.colors.keyBackground)
											.border(
												AppTheme.misc.keywordLetterBorders,
												AppTheme.misc.keywordLetterRoundedCorners
											)
											.clickable(onClick = remember(key) { KeyPressAction(key, state, 2) })
									) {
										// The label is centred inside the fixed-size cell whatever
										// its length.
										Text(
											text = key.label,
											modifier = Modifier.align(Alignment.Center),
											style = AppTheme.textStyles.body
										)
									}
								}
							}
						}
					}
					// End alignment pushes shorter number rows to the right edge of this column.
					Column(
						verticalArrangement = Arrangement.spacedBy(
							AppTheme.misc.keywordLetterSpacing.floatToDp()
						),
						horizontalAlignment = Alignment.End
					) {
						// Every leadingSpaces here is 0, so the Spacer branch below never runs for
						// the number pad.
						for ((leadingSpaces, row) in listOf(
							0 to PaymentType.NUMBER_NORMAL_FIRST,
							0 to PaymentType.NUMBER_NORMAL_SECOND,
							0 to PaymentType.NUMBER_MINI_THIRD
						)) {
							Row(
								horizontalArrangement = Arrangement.spacedBy(
									AppTheme.misc.keywordLetterSpacing.floatToDp()
								)
							) {
								if (leadingSpaces > 0) {
									Spacer(
										Modifier.width(
											(AppTheme.misc.keywordLetterSpacing * leadingSpaces).floatToDp()
										)
									)
								}
								// Cell sizing, clipping and border match the letter pad, so both
								// pads share one grid.
								for (key in row.keys) {
									Box(
										modifier = Modifier
											.then(
												if (key.width > 1) {
													// wide keys also cover the gaps between the cells they span
													Modifier.size(
														DpSize(
															(AppTheme.misc.keywordLetterSpacing * (key.width - 1)).floatToDp() +
																(AppTheme.sizes.scale * AppTheme.misc.keywordLetterSize).dp * key.width.toInt(),
															(AppTheme.sizes.scale * AppTheme.misc.keywordLetterSize).dp
														)
													)
												} else {
													Modifier.size((AppTheme.sizes.scale * AppTheme.misc.keywordLetterSize).dp)
												}
											)
											.clip(AppTheme.misc.keywordLetterRoundedCorners)
											.background(AppTheme.colors.keyBackground)
											.border(
												AppTheme.misc.keywordLetterBorders,
												AppTheme.misc.keywordLetterRoundedCorners
											)
											.clickable(onClick = remember(key) { KeyPressAction(key, state, 3) })
									) {
										Text(
											text = key.label,
											modifier = Modifier.align(Alignment.Center),
											style = AppTheme.textStyles.body
										)
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Letter and number key pads of the address keyboard.
	 */
	@Composable
	private fun addressKeyboard() {
		// Max intrinsic width makes the column as wide as its widest child, the keyboard row, so
		// the fillMaxWidth panel below matches the keyboard width.
		Column(
			modifier = Modifier.requiredWidth(IntrinsicSize.Max),
			verticalArrangement = AppTheme.misc.createTourBoxHorizontalArrangement,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// The panel has no children. Its look comes only from its modifiers. Padding is
			// applied before background and border, so both are inset by 4dp from the column edge.
			Box(
				modifier = Modifier
					.fillMaxWidth()
					.framePadding(4.dp)
					.background(AppTheme.colors.panelBackground)
					.border(2.dp, Color.Black, RoundedCornerShape(4.dp))
					.panelDecoration()
			)
			// Max intrinsic height gives the box the height of the taller pad, so the two columns
			// line up against the same height.
			Box(modifier = Modifier.height(IntrinsicSize.Max)) {
				Row {
					Column(
						verticalArrangement = Arrangement.spacedBy(
							AppTheme.misc.keywordLetterSpacing.floatToDp()
						),
						horizontalAlignment = Alignment.Start
					) {
						// Same staggered rows as the bare pad. Only the action code differs (0
						// here, 2 there).
						for ((leadingSpaces, row) in listOf(
							0 to PaymentType.DA_NORMAL_FIRST_ROW,
							2 to PaymentType.DA_NORMAL_SECOND_ROW,
							4 to PaymentType.DA_MINI_THIRD_ROW
						)) {
							Row(
								horizontalArrangement = Arrangement.spacedBy(
									AppTheme.misc.keywordLetterSpacing.floatToDp()
								)
							) {
								if (leadingSpaces > 0) {
									Spacer(
										Modifier.width(
											(AppTheme.misc.keywordLetterSpacing * leadingSpaces).floatToDp()
										)
									)
								}
								for (key in row.keys) {
									Box(
										modifier = Modifier
											.then(
												if (key.width > 1) {
													// wide keys also cover the gaps between the cells they span
													Modifier.size(
														DpSize(
															(AppTheme.misc.keywordLetterSpacing * (key.width - 1)).floatToDp() +
																(AppTheme.misc.keywordLetterSize * AppTheme.sizes.scale).dp * key.width.toInt(),
															(AppTheme.misc.keywordLetterSize * AppTheme.sizes.scale).dp
														)
													)
												} else {
													// The factors are multiplied in the other order than
													// in invoke, which gives the same cell size, so keys
													// line up across both layouts.
													Modifier.size((AppTheme.misc.keywordLetterSize * AppTheme.sizes.scale).dp)
												}
											)
											.clip(AppTheme.misc.keywordLetterRoundedCorners)
											.background(AppTheme.colors.keyBackground)
											.border(
												AppTheme.misc.keywordLetterBorders,
												AppTheme.misc.keywordLetterRoundedCorners
											)
											.clickable(onClick = remember(key) { KeyPressAction(key, state, 0) })
									) {
										Text(
											text = key.label,
											modifier = Modifier.align(Alignment.Center),
											style = AppTheme.textStyles.body
										)
									}
								}
							}
						}
					}
					// Number pad of the address keyboard. Its presses carry code 1, so whatever
					// handles them can tell them from letter presses with code 0.
					Column(
						verticalArrangement = Arrangement.spacedBy(
							AppTheme.misc.keywordLetterSpacing.floatToDp()
						),
						horizontalAlignment = Alignment.End
					) {
						for ((leadingSpaces, row) in listOf(
							0 to PaymentType.NUMBER_NORMAL_FIRST,
							0 to PaymentType.NUMBER_NORMAL_SECOND,
							0 to PaymentType.NUMBER_MINI_THIRD
						)) {
							Row(
								horizontalArrangement = Arrangement.spacedBy(
									AppTheme.misc.keywordLetterSpacing.floatToDp()
								)
							) {
								if (leadingSpaces > 0) {
									Spacer(
										Modifier.width(
											(AppTheme.misc.keywordLetterSpacing * leadingSpaces).floatToDp()
										)
									)
								}
								// remember(key) builds a new KeyPressAction only when the key
								// changes, so each cell keeps its action across recompositions.
								for (key in row.keys) {
									Box(
										modifier = Modifier
											.then(
												if (key.width > 1) {
													// wide keys also cover the gaps between the cells they span
													Modifier.size(
														DpSize(
															(AppTheme.misc.keywordLetterSpacing * (key.width - 1)).floatToDp() +
																(AppTheme.misc.keywordLetterSize * AppTheme.sizes.scale).dp * key.width.toInt(),
															(AppTheme.misc.keywordLetterSize * AppTheme.sizes.scale).dp
														)
													)
												} else {
													Modifier.size((AppTheme.misc.keywordLetterSize * AppTheme.sizes.scale).dp)
												}
											)
											.clip(AppTheme.misc.keywordLetterRoundedCorners)
											.background(AppTheme.colors.keyBackground)
											.border(
												AppTheme.misc.keywordLetterBorders,
												AppTheme.misc.keywordLetterRoundedCorners
											)
											.clickable(onClick = remember(key) { KeyPressAction(key, state, 1) })
									) {
										// The label is centred and uses the body style, as in
										// every other pad.
										Text(
											text = key.label,
											modifier = Modifier.align(Alignment.Center),
											style = AppTheme.textStyles.body
										)
									}
								}
							}
						}
					}
				}
			}
		}
	}
}

/*
 * Builds one of two overlay blocks in Compose, picked by the constructor that created the object:
 * a booking action bar with cancel, send-and-copy and send buttons, or a message card with a
 * header, a sender line, and either a "show message" button or a scrollable message body. The
 * object is itself a two-argument function. invoke calls a composable lambda, which calls body,
 * which branches on variant. The same State fields carry different types in each variant, so each
 * branch casts them to the types it expects. The message body sets its own overflow flag during
 * layout and reads it back to decide whether to show the "more content" icon.
 */
package app.gesture

import app.model.CarOption
import app.model.PassengerType
import app.ui.button.NormalButton
import app.ui.button.ActionButton
import app.ui.layout.EmptyMessage
import app.theme2.AppTheme
import app.theme2.Misc
import app.featureflags.TerminalStateViewModel
import app.featureflags.TourViewModel
import app.featureflags.FormViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import app.time.TimeFormatter
import androidx.lifecycle.ViewModel
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.calvelio.taxi_tablet.R

class OverlayContentLambda : (Any?, Any?) -> Any? {
  /**
   * The first constructor sets this to 0 and the second sets it to 1. body treats any value other
   * than 0 as the message card.
   */
  private val variant: Int

  /**
   * Variant 0 reads this as a Boolean busy flag; variant 1 reads it as a Misc whose background
   * colours the header row.
   */
  private val isBusy: State<*>
  /**
   * Variant 0 only checks it for null, while variant 1 casts it to String for the "Fra: " line.
   */
  private val origin: State<*>
  /**
   * Variant 0 only checks it for null, while variant 1 reads it as a Boolean that shows the button
   * in place of the message body.
   */
  private val destination: State<*>
  private val viewModel: ViewModel
  /**
   * Variant 0 reads it as a List and checks for size 1; variant 1 casts it to
   * MutableState<Boolean> and uses it as the overflow flag.
   */
  private val tripList: State<*>
  /**
   * Variant 0 reads it as an Int or null; variant 1 reads it as a Boolean that hides the
   * more-content icon when true.
   */
  private val selectedHour: State<*>
  /**
   * Variant 0 reads it as a List, checks it for the MT attribute and casts its elements to
   * CarOption; variant 1 reads it as the message text.
   */
  private val selectedDays: State<*>
  /**
   * Holds a TerminalStateViewModel in variant 0 and a ScrollState in variant 1.
   */
  private val extra: Any

  /**
   * tripList and selectedHour arrive as read-only State here, because variant 0 only reads them.
   */
  constructor(
    viewModel: TourViewModel,
    extra: TerminalStateViewModel,
    isBusy: State<*>,
    origin: State<*>,
    destination: State<*>,
    selectedDays: State<*>,
    tripList: State<*>,
    selectedHour: State<*>,
  ) {
    this.variant = 0
    this.viewModel = viewModel
    this.extra = extra
    this.isBusy = isBusy
    this.origin = origin
    this.destination = destination
    this.selectedDays = selectedDays
    this.tripList = tripList
    this.selectedHour = selectedHour
  }

  /**
   * tripList must be a MutableState, because variant 1 writes the overflow flag into it.
   */
  constructor(
    isBusy: State<*>,
    origin: State<*>,
    destination: State<*>,
    viewModel: FormViewModel,
    extra: ScrollState,
    tripList: MutableState<*>,
    selectedDays: State<*>,
    selectedHour: MutableState<*>,
  ) {
    this.variant = 1
    this.isBusy = isBusy
    this.origin = origin
    this.destination = destination
    this.viewModel = viewModel
    this.extra = extra
    this.tripList = tripList
    this.selectedDays = selectedDays
    this.selectedHour = selectedHour
  }

  /**
   * p1 must be a Composer and p2 an Int, or the casts throw ClassCastException. The value of p2
   * does not reach body, because content always passes 0.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? = (content as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)

  /**
   * body always gets changed = 0, so changed and 3 is 0, never 2, and shouldExecute is always
   * called with parametersChanged set to true.
   */
  private val content: @Composable () -> Unit = { body(currentComposer, 0) }

  @OptIn(InternalComposeApi::class)
  @Composable
  private fun body(p1: Any?, p2: Any?): Any? {
    when (variant) {
      0 -> {
        val viewModel = (viewModel as TourViewModel)
        val extra = (extra as TerminalStateViewModel)
        val composer = p1 as Composer
        val changed = p2 as Int

        if (composer
            .shouldExecute(changed and 3 != 2, changed and 1)
        ) {
          if (isTraceInProgress()) {
            traceEventStart(
              1628156621, changed, -1,
              "eu.calvelio.taxi_tablet.ui.overlay.custom.CreateBooking.<anonymous> (CreateBooking.kt:76)",
            )
          }
          // Cancel clears the tour with setTour(false, null) and has no enabled condition, so it
          // stays active even while busy.
          NormalButton(
            text = ("Afbryd"),
            onClick = { viewModel.setTour(false, null) },
          )
          // Both send buttons use one rule. Example: with both addresses set, not busy, and no MT
          // attribute in selectedDays, selectedHour 8 enables the buttons only if some CarOption
          // there has type id 1, while 7 or null passes that clause directly.
          Row(
            Modifier,
            horizontalArrangement = (AppTheme.appToken.buttonRowArrangement),
            verticalAlignment = (Alignment.Top),
          ) {
            // Sending needs a free form, both addresses and a valid passenger / car option combination
            val canSendCopy =
              !(isBusy.value as Boolean) && origin.value != null && destination.value != null &&
                (!(selectedDays.value as List<*>).contains(PassengerType.MT.attribute) ||
                  (tripList.value as List<*>).size == 1) &&
                (selectedHour.value == null || (selectedHour.value as Int) <= 7 ||
                  (selectedDays.value as List<*>).any { (it as CarOption).typeIds.contains(1) })

            // Both buttons call setCopyState: this one passes true and "Send Tur" passes false, so
            // that flag is the only difference in what they do.
            ActionButton(
              text = ("Send & Opret Kopi"),
              onClick = { extra.setCopyState(true) },
              enabled = canSendCopy,
            )

            // This repeats the expression used for canSendCopy, so the two buttons are always
            // enabled or disabled together.
            val canSend =
              !(isBusy.value as Boolean) && origin.value != null && destination.value != null &&
                (!(selectedDays.value as List<*>).contains(PassengerType.MT.attribute) ||
                  (tripList.value as List<*>).size == 1) &&
                (selectedHour.value == null || (selectedHour.value as Int) <= 7 ||
                  (selectedDays.value as List<*>).any { (it as CarOption).typeIds.contains(1) })

            ActionButton(
              text = ("Send Tur"),
              onClick = { extra.setCopyState(false) },
              enabled = canSend,
            )
          }
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          // When shouldExecute returns false, skipToGroupEnd keeps the composer's position matched
          // to the groups that were skipped.
          composer.skipToGroupEnd()
        }
        return Unit
      }

      else -> {
        val viewModel = (viewModel as FormViewModel)
        val scrollState = (extra as ScrollState)
        @Suppress("UNCHECKED_CAST")
        val overflowState = tripList as MutableState<Boolean>
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer
            .shouldExecute(changed and 3 != 2, changed and 1)
        ) {
          if (isTraceInProgress()) {
            traceEventStart(
              940871554, changed, -1,
              "eu.calvelio.taxi_tablet.ui.overlay.message.MessageOverlay.<anonymous> (Normal.kt:73)",
            )
          }
          // The minimum width is half of AppTheme.screen.width read as dp. For example, 800 gives
          // at least 400.dp, and fillMaxWidth can still widen it.
          Column(
            Modifier
              .fillMaxWidth()
              .widthIn(min = Dp(AppTheme.screen.width * 0.5f)),
          ) {
            Row(
              Modifier
                .fillMaxWidth()
                .background(
                  color = ((isBusy
                    .value as Misc)
                    .background),
                )
                .padding(AppTheme.appToken.headerPadding),
              verticalAlignment = Alignment.CenterVertically,
              horizontalArrangement = Arrangement.spacedBy(AppTheme.appToken.spacing),
            ) {
              Icon(
                painterResource(
                  R.drawable.messages,
                ),
                contentDescription = ("message"),
                modifier = Modifier.size(
                  AppTheme.appToken.iconSize,
                ),
                tint = Color.White,
              )
              // weight(1f) gives the title all width left over after the icon and clock, which
              // pushes the clock to the row's end.
              Box(modifier = Modifier.weight(1f)) {
                EmptyMessage(
                  "Besked",
                  AppTheme.appTypography.titleStyle,
                )
              }
              HeaderEndContent()
            }
            Box(Modifier.fillMaxWidth()) {
              Column(Modifier.padding(AppTheme.appToken.contentPadding)) {
                EmptyMessage(
                  "Fra: " +
                    (origin
                      .value as String),
                  AppTheme.appTypography.subtitleStyle,
                )
                // When destination is true, the button takes the place of the message text, and a
                // click goes to showMessage on the view model.
                if (destination.value as Boolean) {
                  // Each branch opens a replace group with its own key and closes it after its
                  // content, so switching branches replaces the content rather than reusing it.
                  composer.startReplaceGroup(-712799846)
                  Box(
                    Modifier.fillMaxWidth().padding(AppTheme.appToken.spacing),
                    contentAlignment = Alignment.Center,
                  ) {
                    ActionButton(
                      text = ("Vis besked"),
                      onClick = { viewModel.showMessage() },
                    )
                  }
                  composer.endReplaceGroup()
                } else {
                  composer.startReplaceGroup(-712196431)
                  Box(
                    Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.BottomCenter,
                  ) {
                    // The inner box scrolls with the shared ScrollState. Example: a 300-high box
                    // at y 0 in a 300-high parent sets the flag true, and a 200-high one sets it
                    // false.
                    Box(
                      Modifier.fillMaxWidth().verticalScroll(scrollState).onGloballyPositioned { coordinates ->
                        // Marks the message as cut off when it reaches the bottom of its container
                        val parentHeight = coordinates.parentLayoutCoordinates?.size?.height
                        if (parentHeight != null) {
                          overflowState.value =
                            (coordinates.size.height.toFloat() + coordinates.positionInParent().y) >= parentHeight
                        }
                      },
                    ) {
                      Text(
                        (selectedDays.value as String),
                        style = AppTheme.appTypography.bodyStyle,
                      )
                    }
                    // Reading overflowState here makes the card recompose whenever the layout
                    // callback changes the flag. The icon shows only while the flag is true and
                    // selectedHour is false.
                    if ((overflowState.value) && !(selectedHour.value as Boolean)) {
                      composer.startReplaceGroup(-11054497)
                      Column(
                        Modifier
                          .padding(bottom = 16.dp, top = 0.dp, start = 0.dp, end = 0.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = (Alignment.CenterHorizontally),
                        content = {
                          Icon(
                            painterResource(
                              R.drawable.more_content,
                            ),
                            contentDescription = ("more content"),
                            modifier = (Modifier.size(48.dp)),
                            tint = (Color.Black),
                          )
                        },
                      )
                    } else {
                      // This opens an empty group, so the endReplaceGroup that follows closes a
                      // group on both paths.
                      composer.startReplaceGroup(-17302268)
                    }
                    composer.endReplaceGroup()
                  }
                  composer.endReplaceGroup()
                }
              }
            }
          }
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}

/** The end of a message header: the clock. */
@Composable
private fun HeaderEndContent() {
  // The time is formatted during composition, so this text changes only when this composable
  // recomposes.
  Text(TimeFormatter.formatTime(TimeFormatter.now()), color = Color.White, style = AppTheme.appTypography.subtitleStyle)
}

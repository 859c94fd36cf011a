package app.ui.layout

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.runtime.collectAsState
import app.tour2.TourAddress
import app.permissions.AppState
import app.model.TourType
import kotlinx.coroutines.delay

@Composable
fun TourAddressCard(
    modifier: Modifier = Modifier,
    isAnimationEnabled: Boolean,
    animationStart: Long?,
    tourType: TourType,
    endLocation: TourAddress,
    addresses: List<android.location.Address>,
    additionalOptions: List<app.model.AdditionalOption> = emptyList(),
    allowSwipe: Boolean,
    isScrollEnabled: Boolean = true,
) {
    // Each view model must be set in AppState before this composes, or it throws.
    val uiViewModel = AppState.uiViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val tripViewModel = AppState.tripStateViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val locationViewModel = AppState.locationViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    val currentTime by locationViewModel.currentTime.collectAsState()
    val containerWidth by uiViewModel.containerWidth.collectAsState()
    // Kept as State rather than unwrapped, so the effect reads the current ScrollState when it
    // scrolls.
    val scrollState = uiViewModel.scrollState.collectAsState()

    val scrollTarget = remember { mutableIntStateOf(0) }
    val isScrollVisible = remember { mutableStateOf(false) }
    var hasOverflow by remember { mutableStateOf(false) }

    // Restarts, and waits again, whenever the container width or the animation flag changes. A
    // change of isScrollEnabled alone does not restart it.
    LaunchedEffect(Unit, containerWidth, isAnimationEnabled) {
        AutoScrollEffect(
            autoScroll = isAnimationEnabled,
            hasOverflow = isScrollEnabled,
            scrollState = scrollState,
            scrollTarget = scrollTarget,
            visible = isScrollVisible
        )
    }

    LaunchedEffect(hasOverflow) {
        if (!hasOverflow) return@LaunchedEffect
        delay(3000)
        isScrollVisible.value = false
    }

    CardContainer(
        modifier = Modifier
            .onGloballyPositioned { coordinates ->
                scrollTarget.intValue = coordinates.size.height
            }.run { if (!isAnimationEnabled) background(Color.Gray) else this }
    ) {
        TourAddressContent(
            modifier = modifier,
            animationStart = animationStart,
            tourType = tourType,
            endLocation = endLocation,
            addresses = addresses,
            additionalOptions = additionalOptions,
            currentTime = currentTime,
            allowSwipe = allowSwipe,
            tripViewModel = tripViewModel,
            isScrollVisible = isScrollVisible.value
        )
    }
}

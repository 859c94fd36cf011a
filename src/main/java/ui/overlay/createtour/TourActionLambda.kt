/*
 * Runs one of seven bodies against a shared booking view model, chosen by variant. Variants 0, 2
 * and 4 pick a layout from the window size and ignore p1 and p2. Variants 1, 3 and 5 and the else
 * branch take a pair of values chosen in a picker, store them in the view model and then close
 * that picker. The caller must pass p1 and p2 of the types the chosen branch casts to.
 */
package ui.overlay.createtour

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.featureflags.BookingViewModel
import app.model.LookupAddress
import app.model.PhonePrefix
import app.theme2.AppTheme

// Several two-argument lambdas of the create-tour screens; `variant` selects which body runs.
class TourActionLambda(
    val viewModel: BookingViewModel,
    val variant: Int,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(p1: Any?, p2: Any?) {
        when (variant) {
            0 -> {
                // A window wider than 525 and taller than 500 gets the full layout. A 600 by 400
                // window gets the same layout inside a box fixed at 300 dp tall. Any window 525
                // wide or narrower renders nothing.
                if (AppTheme.windowWidth.value > 525f && AppTheme.windowHeight.value > 500f) {
                    BookedTourDefaultLayout(viewModel)
                } else {
                    if (AppTheme.windowWidth.value > 525f) {
                        Box(modifier = Modifier.height(300.dp), contentAlignment = Alignment.TopStart) {
                            BookedTourDefaultLayout(viewModel)
                        }
                    }
                }
            }

            1 -> {
                // Both filter lists replace the previous ones outright, and then the filter picker
                // is hidden.
                val include_ = p1 as List<Int>
                val exclude_ = p2 as List<Int>
                viewModel.includeFilter.value = include_
                viewModel.excludeFilter.value = exclude_
                viewModel.showFilterPicker.value = false
            }

            2 -> {
                // The size rules are the same as in variant 0, applied to the direct booking
                // layout.
                if (AppTheme.windowWidth.value > 525f && AppTheme.windowHeight.value > 500f) {
                    DirectBookingDefaultLayout(viewModel)
                } else {
                    if (AppTheme.windowWidth.value > 525f) {
                        Box(modifier = Modifier.height(300.dp), contentAlignment = Alignment.TopStart) {
                            DirectBookingDefaultLayout(viewModel)
                        }
                    }
                }
            }

            3 -> {
                // The chosen pickup address and the query text that found it are both kept, and
                // then the pickup search is closed.
                val foundAddress = p1 as LookupAddress
                val usedQuery = p2 as String
                viewModel.fromAddress.value = foundAddress
                viewModel.pickupQuery.value = usedQuery
                viewModel.showPickupSearch.value = false
            }

            4 -> {
                if (AppTheme.windowWidth.value > 525f && AppTheme.windowHeight.value > 500f) {
                    // The size rules are the same again, applied to the now-tour layout.
                    NowTourDefaultLayout(viewModel)
                } else {
                    if (AppTheme.windowWidth.value > 525f) {
                        Box(modifier = Modifier.height(300.dp), contentAlignment = Alignment.TopStart) {
                            NowTourDefaultLayout(viewModel)
                        }
                    }
                }
            }

            5 -> {
                // The phone input closes through setPhoneInputVisible, not through a direct flag
                // write as in the other picker branches.
                val prefix_ = p1 as PhonePrefix
                val number_ = p2 as String
                viewModel.phonePrefix.value = prefix_
                viewModel.phoneNumber.value = number_
                viewModel.setPhoneInputVisible(false)
            }

            else -> {
                // Every variant not matched above lands here, including negative values and those
                // above 5. This branch treats p1 and p2 as the destination address and its query.
                val foundAddress = p1 as LookupAddress
                val usedQuery = p2 as String
                viewModel.toAddress.value = foundAddress
                viewModel.destinationQuery.value = usedQuery
                viewModel.showDestinationSearch.value = false
            }
        }
    }
}

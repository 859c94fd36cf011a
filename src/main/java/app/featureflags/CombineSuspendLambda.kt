/*
 * Turns one array of latest values into one emitted value, with the branch chosen by kind. Kind 0
 * builds a Location2, kind 1 packs shift, car, taximeter, tour, ride, passenger and alarm states
 * into an Int status, kind 2 computes the running fare, and any other kind subtracts two Longs.
 * Each branch reads data by position and casts each element, so values must arrive in the order
 * and types that branch expects. A wrong type throws ClassCastException.
 */
package app.featureflags

import app.model.Location2
import app.model.Position
import app.permissions.TaxiAppState
import app.ride.Rides
import app.model.ActivationState as AlarmState
import app.model.DriverStatus
import app.model.PassengerCount as PassengerState
import app.model.RideType
import app.model.TaximeterStates
import app.model.TourStates
import kotlinx.coroutines.flow.FlowCollector

class CombineSuspendLambda(private val kind: Int) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, data: Array<*>) {
        when (kind) {
            0 -> {
                val arr = data

                val autoUpdate = arr[0] as Boolean
                val value = arr[1] as Position
                val speed = arr[2] as Float
                val altitude = arr[3] as Int
                val accuracy = arr[4] as Int

                arr.toString()
                value.toString()


                // When autoUpdate is false, the position, speed, altitude and accuracy are ignored
                // and a default Location2 is emitted instead.
                val results =
                    if (autoUpdate) Location2(value, speed, altitude, accuracy)
                    else Location2()

                collector.emit(results)
            }

            1 -> {
                val arr = data
                val shiftState = arr[0] as DriverStatus
                // DriverStatus stands for both of the first commit's ShiftStates and CarStates: the shift gives bit 0 (on
                // duty) and bit 1 (free: AVAILABLE, PAUSE, ONCALL, OCCUPIED; a ride's end leaves the car's availability
                // on the shift, DriverStatus.toDriveState), the car bit 0 and its availability, bits 2-3 (a ride's soon
                // state), never bit 1, which decodeDriverState reads as no ride and no tour.
                val shiftCode = shiftState.code and 3
                val carState = arr[1] as DriverStatus
                // Clearing bit 1 keeps every other bit of the car code: code 7 (binary 111) gives
                // 5 (101).
                val carCode = carState.code and 2.inv()
                val taximeterState = arr[2] as TaximeterStates
                val tourState = arr[3] as TourStates
                val ride = arr[4] as Rides
                // Both values set bit 5, and a BOOKING ride adds bit 6 (96 = 64 + 32).
                val rideBits = if (ride.type == RideType.BOOKING) 96 else 32
                val passengerState = arr[5] as PassengerState
                val alarmState = arr[6] as AlarmState

                // Combine the state bit flags into one status code
                val status =
                    if (shiftState != DriverStatus.OFFDUTY) {
                        shiftState.toString()
                        // A paused taximeter wins over the lock checks below and gives the full
                        // code. For example, a booking with car code 5 yields 96 or 5 or the
                        // taximeter and tour codes.
                        if (taximeterState.isPaused) {
                            taximeterState.toString()
                            tourState.toString()
                            carState.toString()
                            rideBits or (taximeterState.code or tourState.code or carCode)
                        } else {
                            // This branch is reached with an unpaused taximeter. An assigned tour
                            // reports only its own code. An unlocked taximeter reports the shift,
                            // tour and car codes without ride bits. An inactive shift with a
                            // locked taximeter reports only the shift code.
                            if (!shiftState.isActive || !taximeterState.isLocked) {
                                if (tourState == TourStates.ASSIGNMENT) {
                                    tourState.toString()
                                    tourState.code
                                } else if (!taximeterState.isLocked) {
                                    taximeterState.toString()
                                    shiftCode or tourState.code or carCode
                                } else {
                                    shiftCode
                                }
                            } else {
                                taximeterState.toString()
                                rideBits or (taximeterState.code or tourState.code or carCode)
                            }
                        }
                    } else {
                        // Off duty drops every other state, but the passenger and alarm codes are
                        // still ORed in below.
                        0
                    }.or(passengerState.code).or(alarmState.code)

                collector.emit(status)

            }

            2 -> {
                val arr = data
                val state = arr[0] as TaximeterStates
                val endDistance = arr[1] as Long
                val startDistance = arr[2] as Long
                val tariff = arr[3] as Int
                val startTime = arr[4] as Long
                val price = arr[5] as Long
                val endTime = arr[6] as Long
                var currentPrice: Long = price


                // The stored price is emitted unchanged and unrounded unless the taximeter runs
                // and the tariff has an entry in the default prices.
                if (state.isRunning) {
                    val distanceDriven = endDistance - startDistance
                    val time = endTime - startTime
                    val priceMatrix = TaxiAppState.defaultPrices as Map<*, *>
                    // The lookup uses the Int tariff as its key, so a map keyed otherwise never
                    // matches. A missing distance or time rate, or one not stored as a Long,
                    // counts as 0.
                    if (priceMatrix[tariff] != null) {
                        val pricePerKm = ((priceMatrix[tariff] as Map<*, *>?)?.get("distance") as? Long) ?: 0L
                        val additionalPrice = (distanceDriven * pricePerKm) / 1000
                        val pricePerHour = ((priceMatrix[tariff] as Map<*, *>?)?.get("time") as? Long) ?: 0L
                        // Each rate term is divided before adding, so fractions drop per term.
                        // Price 3050, 2500 distance units at rate 1200 and 600 time units at rate
                        // 1800 give 3050 + 3000 + 300 = 6350, emitted as 6300. floorDiv takes a
                        // negative total down, so -150 becomes -200.
                        val total = price + additionalPrice + (time * pricePerHour) / 3600
                        // Round down to a whole multiple of 100
                        currentPrice = Math.floorDiv(total, 100L) * 100L
                        println("currentPrice " + currentPrice)
                    }
                }
                collector.emit(currentPrice)
            }

            else -> {
                val arr = data as Array<Long>
                val first = arr[0]
                val second = arr[1]

                val difference = first - second
                collector.emit(difference)
            }
        }
    }
}

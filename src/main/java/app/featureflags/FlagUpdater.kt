/*
 * Acts as a suspend function that writes one feature setting, chosen by variant. Variants 0 and 1
 * cast the argument to Boolean, store it in a flow on viewModel.secureChannel and then persist it
 * in that channel's DataStore. All other variants ignore the argument and write the constructor's
 * enabled value through preferenceRepository. Both secondary constructors end in the primary one.
 */
package app.featureflags

import androidx.datastore.preferences.core.edit
import app.prefs.PreferenceKeys
import app.model.BackgroundModeEnabledSetting
import app.model.FlatPayEnabledSetting
import app.model.MobilePayEnabled
import app.model.PrinterEnabled
import app.model.SumUpEnabledSetting

/**
 * Stores a flag setting of [viewModel]. Variants 0 and 1 take the new value as argument,
 * the other variants use [enabled].
 */
class FlagUpdater(
    private val viewModel: FeatureFlagsViewModel,
    private val enabled: Boolean,
    private val variant: Int,
) : suspend (Any?) -> Unit {

    /**
     * Here enabled is false, so variants 2 and up would write false; variants 0 and 1 read the
     * argument instead.
     */
    constructor(viewModel: FeatureFlagsViewModel, variant: Int) : this(viewModel, false, variant)

    /** As Java callers build it (ThemeClickHandler), with the continuation slot of a suspend lambda. */
    constructor(viewModel: FeatureFlagsViewModel, enabled: Boolean, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, variant: Int) : this(viewModel, enabled, variant)

    override suspend fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                // Throws ClassCastException if the argument is not a Boolean, and null also fails
                // the cast.
                val enabled = value as Boolean

                val channel = viewModel.secureChannel
                val flag = channel.x25519ServerPublicKey

                // The loop retries compareAndSet until it succeeds, so the flow ends up holding
                // the new value whatever it held before, and this happens before the DataStore
                // write.
                while (true) {
                    val old = flag.value
                    if (flag.compareAndSet(old, enabled)) break
                }

                // edit suspends until the preference is written, so invoke returns only after it
                // is persisted.
                channel.dataStore.edit { it[PreferenceKeys.appSetupCompleted] = enabled }
            }

            1 -> {
                val enabled = value as Boolean

                val channel = viewModel.secureChannel
                val flag = channel.signingKey

                while (true) {
                    val old = flag.value
                    if (flag.compareAndSet(old, enabled)) break
                }

                channel.dataStore.edit { it[PreferenceKeys.appTrainingCompleted] = enabled }
            }

            2 -> {
                viewModel.preferenceRepository.set(
                    BackgroundModeEnabledSetting.instance,
                    enabled
                )
            }

            3 -> {
                viewModel.preferenceRepository.set(
                    FlatPayEnabledSetting.instance,
                    enabled
                )
            }

            4 -> {
                viewModel.preferenceRepository.set(
                    MobilePayEnabled.DEFAULT,
                    enabled
                )
            }

            5 -> {
                viewModel.preferenceRepository.set(
                    PrinterEnabled.DEFAULT,
                    enabled
                )
            }

            else -> {
                // Reached for every variant outside 0 to 5, negative values included.
                viewModel.preferenceRepository.set(
                    SumUpEnabledSetting.instance,
                    enabled
                )
            }
        }
    }
}

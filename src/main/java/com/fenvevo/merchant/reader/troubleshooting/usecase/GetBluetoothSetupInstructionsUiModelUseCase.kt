/*
 * Builds the screen model that tells a merchant how to turn Bluetooth on at the reader, or null
 * when no such screen applies. invoke gates first on the type's turn-off capability, then on
 * getReaderImage, and only then fills in the step list. The title is one fixed string for every
 * type. Only SOLO and THREE_G produce both an image and steps, so AIR, which has a model in the
 * reset flow, has none here.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.models.extensions.canBluetoothBeTurnedOff
import com.fenvevo.merchant.reader.troubleshooting.model.Instruction
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothSetupInstructionsUiModel
import javax.inject.Inject

class GetBluetoothSetupInstructionsUiModelUseCase @Inject constructor() {

    /**
     * Returns null if canBluetoothBeTurnedOff is false or no image exists for the type. For
     * example, AIR gets null from getReaderImage and so produces no model regardless of the
     * capability check.
     */
    operator fun invoke(reader: TroubleshootedReader): BluetoothSetupInstructionsUiModel? {
        if (!reader.readerType.canBluetoothBeTurnedOff()) {
            return null
        }
        val readerImage = getReaderImage(reader)
        // The let block runs only for a non-null image. couldRequireSoftwareUpdate is true for
        // SOLO and false for THREE_G.
        return readerImage?.let {
            // readerImage is only non-null for the SOLO and THREE_G reader types.
            BluetoothSetupInstructionsUiModel(
                readerImg = it,
                title = R.string.sumup_troubleshooting_how_to_turn_on_bluetooth,
                couldRequireSoftwareUpdate = reader.readerType == Reader.Type.SOLO,
                instructions = getReaderBluetoothSetupInstructions(reader)
            )
        }
    }

    /**
     * The when is exhaustive with no else branch, so a new Reader.Type must be placed here before
     * the code compiles. THREE_G shares its drawable with the reset flow.
     */
    private fun getReaderImage(reader: TroubleshootedReader): Int? =
        when (reader.readerType) {
            Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_bt_help_solo
            Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_bt_setup_three_g
            Reader.Type.SOLO_UL,
            Reader.Type.PIN_PLUS_CLESS,
            Reader.Type.PIN_PLUS_LITE,
            Reader.Type.AIR_LITE,
            Reader.Type.AIR,
            Reader.Type.PIN_PLUS -> null
        }

    /**
     * SOLO has three steps and THREE_G four; THREE_G steps 2 and 4 carry only a title. The empty
     * branch for the other six types is not reached from invoke, because their image is null
     * first.
     */
    private fun getReaderBluetoothSetupInstructions(
        reader: TroubleshootedReader
    ): List<Instruction> = when (reader.readerType) {
        Reader.Type.SOLO ->
            listOf(
                Instruction(
                    title = R.string.sumup_bt_setup_instruction_solo_1_title,
                    description = R.string.sumup_bt_setup_instruction_solo_1_description
                ),
                Instruction(
                    title = R.string.sumup_bt_setup_instruction_solo_2_title,
                    description = R.string.sumup_bt_setup_instruction_solo_2_description
                ),
                Instruction(
                    title = R.string.sumup_bt_setup_instruction_solo_3_title,
                    description = R.string.sumup_bt_setup_instruction_solo_3_description
                )
            )
        Reader.Type.THREE_G ->
            listOf(
                Instruction(
                    title = R.string.sumup_bt_setup_instruction_three_g_1_title,
                    description = R.string.sumup_bt_setup_instruction_three_g_1_description
                ),
                Instruction(title = R.string.sumup_bt_setup_instruction_three_g_2_title),
                Instruction(
                    title = R.string.sumup_bt_setup_instruction_three_g_3_title,
                    description = R.string.sumup_bt_setup_instruction_three_g_3_description
                ),
                Instruction(title = R.string.sumup_bt_setup_instruction_three_g_4_title)
            )
        Reader.Type.AIR,
        Reader.Type.AIR_LITE,
        Reader.Type.PIN_PLUS,
        Reader.Type.PIN_PLUS_LITE,
        Reader.Type.PIN_PLUS_CLESS,
        Reader.Type.SOLO_UL -> emptyList()
    }
}

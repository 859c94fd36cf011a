/*
 * Builds the screen model that walks a merchant through resetting Bluetooth on a card reader, or
 * returns null when no such screen applies. invoke first checks the reader type's reset
 * capability. It then picks a title, an image and a step list, each by reader type through a
 * private helper. The image acts as a second gate, because a null image makes the whole result
 * null. Only SOLO, THREE_G and AIR get both an image and a non-empty step list, and the class
 * keeps no state, so calls can come in any order.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.models.extensions.canBluetoothBeReset
import com.fenvevo.merchant.reader.troubleshooting.model.Instruction
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothResetInstructionsUiModel
import javax.inject.Inject

class GetBluetoothResetInstructionsUiModelUseCase @Inject constructor() {

    /**
     * Returns null in two cases: the type fails canBluetoothBeReset, or getReaderImage has no
     * drawable for it. For example, PIN_PLUS gets null from getReaderImage, so it yields no model
     * whatever the capability check says. A type given an image here without instructions would
     * show an empty step list.
     */
    operator fun invoke(reader: TroubleshootedReader): BluetoothResetInstructionsUiModel? {
        // Checked before any resource lookup, so types that fail the capability check leave early.
        if (!reader.readerType.canBluetoothBeReset()) {
            return null
        }
        val title = getTitle(reader)
        val readerImage = getReaderImage(reader)
        // readerImage is only non-null for the SOLO, THREE_G and AIR reader types.
        return readerImage?.let {
            // couldRequireSoftwareUpdate is true only for SOLO; THREE_G and AIR get false.
            BluetoothResetInstructionsUiModel(
                readerImg = it,
                title = title,
                couldRequireSoftwareUpdate = reader.readerType == Reader.Type.SOLO,
                instructions = getReaderBluetoothResetInstructions(reader)
            )
        }
    }

    /**
     * AIR gets the reset-Bluetooth wording. Every other type that gets this far gets the
     * turn-off-and-on wording, and only SOLO and THREE_G of those go on to produce a model.
     */
    private fun getTitle(reader: TroubleshootedReader) =
        if (reader.readerType == Reader.Type.AIR) {
            R.string.sumup_reset_bluetooth_on_reader
        } else {
            R.string.sumup_turn_bluetooth_off_on_on_reader
        }

    /**
     * This when lists every Reader.Type and has no else branch, so a new enum constant stops
     * compilation until it is mapped here. THREE_G reuses its setup drawable rather than a help
     * drawable.
     */
    private fun getReaderImage(reader: TroubleshootedReader): Int? =
        when (reader.readerType) {
            Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_bt_help_solo
            Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_bt_setup_three_g
            Reader.Type.AIR -> R.drawable.sumup_troubleshooting_bt_help_air
            Reader.Type.PIN_PLUS_CLESS,
            Reader.Type.PIN_PLUS_LITE,
            Reader.Type.SOLO_UL,
            Reader.Type.PIN_PLUS,
            Reader.Type.AIR_LITE -> null
        }

    /**
     * Steps appear in list order: SOLO has 2, THREE_G 4 and AIR 3. THREE_G step 2 passes only a
     * title and relies on the Instruction default for its description.
     */
    private fun getReaderBluetoothResetInstructions(
        reader: TroubleshootedReader
    ): List<Instruction> = when (reader.readerType) {
        Reader.Type.SOLO -> listOf(
            Instruction(
                title = R.string.sumup_bt_reset_instruction_solo_1_title,
                description = R.string.sumup_bt_reset_instruction_solo_1_description
            ),
            Instruction(
                title = R.string.sumup_bt_reset_instruction_solo_2_title,
                description = R.string.sumup_bt_reset_instruction_solo_2_description
            )
        )
        Reader.Type.THREE_G ->
            listOf(
                Instruction(
                    title = R.string.sumup_bt_reset_instruction_three_g_1_title,
                    description = R.string.sumup_bt_reset_instruction_three_g_1_description
                ),
                Instruction(title = R.string.sumup_bt_reset_instruction_three_g_2_title),
                Instruction(
                    title = R.string.sumup_bt_reset_instruction_three_g_3_title,
                    description = R.string.sumup_bt_reset_instruction_three_g_3_description
                ),
                Instruction(
                    title = R.string.sumup_bt_reset_instruction_three_g_4_title,
                    description = R.string.sumup_bt_reset_instruction_three_g_4_description
                )
            )
        Reader.Type.AIR ->
            listOf(
                Instruction(
                    title = R.string.sumup_bt_reset_instruction_air_1_title,
                    description = R.string.sumup_bt_reset_instruction_air_1_description
                ),
                Instruction(
                    title = R.string.sumup_bt_reset_instruction_air_2_title,
                    description = R.string.sumup_bt_reset_instruction_air_2_description
                ),
                Instruction(
                    title = R.string.sumup_bt_reset_instruction_air_3_title,
                    description = R.string.sumup_bt_reset_instruction_air_3_description
                )
            )
        // These five types get null from getReaderImage, so invoke returns before asking for their
        // instructions and this branch is not reached through invoke.
        Reader.Type.PIN_PLUS,
        Reader.Type.PIN_PLUS_LITE,
        Reader.Type.AIR_LITE,
        Reader.Type.PIN_PLUS_CLESS,
        Reader.Type.SOLO_UL -> emptyList()
    }
}

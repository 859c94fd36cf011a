/*
 * A base DialogFragment for notification modals, whose subclasses supply the layout variant,
 * image, texts and button actions. `onCreateView` picks the layout from `notificationModalType`,
 * makes the window transparent and asks for no title. `onViewCreated` then binds the views, fills
 * them and sets listeners that run an action and dismiss the dialog. An optional single-action
 * mode, set through `setSingleActionModal`, is read only in `onViewCreated`. It is kept across
 * recreation by saving its enum name in the instance state.
 */
package app.amount

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fenvevo.designlib.circuitui.components.SumUpButton
import eu.calvelio.taxi_tablet.R
import app.modal.ModalAction
import app.modal.ModalButtonType
import app.modal.ModalLayoutType

abstract class NotificationModalFragment : DialogFragment() {

    /**
     * Null means both buttons are shown. The value is stored in the saved state by its enum name.
     */
    private var singleActionModal: ModalButtonType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read only when there is saved state, so on first creation the value from
        // `setSingleActionModal` stays. `valueOf` throws IllegalArgumentException for a name that
        // matches no constant.
        savedInstanceState?.getString(KEY_SINGLE_ACTION_MODAL)?.let {
            singleActionModal = ModalButtonType.valueOf(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        singleActionModal?.let { outState.putString(KEY_SINGLE_ACTION_MODAL, it.name) }
    }

    private companion object {
        const val KEY_SINGLE_ACTION_MODAL = "single_action_modal"
    }

    private lateinit var image: ImageView
    private lateinit var title: TextView
    private lateinit var description: TextView
    private lateinit var primaryButton: SumUpButton
    private lateinit var secondaryButton: SumUpButton

    abstract val notificationModalType: ModalLayoutType

    abstract fun getImageDrawable(): Drawable?

    abstract fun getTitleText(): String

    abstract fun getDescriptionText(): String?

    abstract fun getPrimaryButtonText(): String

    abstract fun getSecondaryButtonText(): String

    abstract fun getPrimaryButtonAction(): ModalAction

    abstract fun getSecondaryButtonAction(): ModalAction

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Used as an expression, so the `when` must cover every ModalLayoutType value.
        val layout = when (notificationModalType) {
            ModalLayoutType.HORIZONTAL -> R.layout.sumup_notification_modal_hotizontal
            ModalLayoutType.VERTICAL -> R.layout.sumup_notification_modal_vertical
            ModalLayoutType.HORIZONTAL_DESTRUCTIVE -> R.layout.sumup_notification_modal_horizontal_destructive
            ModalLayoutType.VERTICAL_DESTRUCTIVE -> R.layout.sumup_notification_modal_vertical_destructive
        }
        // Making the window background transparent
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Making modal's title hidden
        dialog?.window?.requestFeature(STYLE_NO_TITLE)
        // Uses container for layout params only; the fragment manager attaches the view.
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        image = view.findViewById(R.id.notification_modal_image)
        title = view.findViewById(R.id.notification_modal_title)
        description = view.findViewById(R.id.notification_modal_description)
        primaryButton = view.findViewById(R.id.sumup_notification_modal_positive_button)
        secondaryButton = view.findViewById(R.id.sumup_notification_modal_negative_button)

        // A null drawable leaves whatever image the layout itself provides.
        val drawable = getImageDrawable()
        if (drawable != null) {
            image.setImageDrawable(drawable)
        }

        title.text = getTitleText()

        val descriptionText = getDescriptionText()
        if (descriptionText != null) {
            description.text = descriptionText
        } else {
            // A missing description is removed from the layout by zeroing its margins and setting
            // it GONE. The cast requires its parent to be a LinearLayout, or it throws
            // ClassCastException.
            val params = description.layoutParams as LinearLayout.LayoutParams

            params.setMargins(0, 0, 0, 0)
            description.layoutParams = params
            description.visibility = View.GONE
        }

        primaryButton.text = getPrimaryButtonText()
        secondaryButton.text = getSecondaryButtonText()

        // The action runs before `dismiss()`, so it still sees the dialog showing. Both listeners
        // are set even when single-action mode later hides a button.
        primaryButton.setOnClickListener {
            getPrimaryButtonAction().onAction()
            dismiss()
        }
        secondaryButton.setOnClickListener {
            getSecondaryButtonAction().onAction()
            dismiss()
        }

        // Example: PRIMARY leaves the primary button visible with zero margins and hides the
        // secondary; SECONDARY does the reverse. Both `when` blocks read the same value.
        if (singleActionModal != null) {
            when (singleActionModal) {
                ModalButtonType.PRIMARY -> {
                    val params = primaryButton.layoutParams as LinearLayout.LayoutParams

                    params.setMargins(0, 0, 0, 0)
                    primaryButton.layoutParams = params
                    primaryButton.visibility = View.VISIBLE
                }
                else -> {
                    primaryButton.visibility = View.GONE
                }
            }

            when (singleActionModal) {
                ModalButtonType.SECONDARY -> {
                    val params = secondaryButton.layoutParams as LinearLayout.LayoutParams

                    params.setMargins(0, 0, 0, 0)
                    secondaryButton.layoutParams = params
                    secondaryButton.visibility = View.VISIBLE
                }
                else -> {
                    secondaryButton.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows only one of the action buttons, in the Primary or Secondary position.
     * Any other value hides both buttons.
     *
     * @param singleAction as [ModalButtonType]
     */
    fun setSingleActionModal(singleAction: ModalButtonType): NotificationModalFragment {
        // Returns this so calls can be chained. It takes effect only if called before
        // `onViewCreated`, which is the only place the value is read.
        this.singleActionModal = singleAction
        return this
    }
}

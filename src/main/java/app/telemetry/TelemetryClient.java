/*
 * Client class whose shared TaggedHolder, labelled ClientTelemetry.API, is built once when the
 * class loads, from a ComposeButton and an OverlayFooter. The constructor only forwards its four
 * arguments to DialogActions.
 */
package app.telemetry;

import android.content.Context;

import api.DialogActions;
import api.FormField;
import api.PaymentMethodsRecomposer;
import buttons.ComposeButton;
import app.holder.TaggedHolder;
import wrapper.OverlayFooter;

public final class TelemetryClient extends DialogActions {
    public static final TaggedHolder API;

    static {
        OverlayFooter overlayFooter = new OverlayFooter(3, (byte) 0);
        ComposeButton composeButton = new ComposeButton(3);
        API = new TaggedHolder("ClientTelemetry.API", composeButton, overlayFooter, 1);
    }

    public TelemetryClient(Context context, TaggedHolder taggedHolder, PaymentMethodsRecomposer paymentMethodsRecomposer, FormField formField) {
        super(context, taggedHolder, paymentMethodsRecomposer, formField);
    }
}

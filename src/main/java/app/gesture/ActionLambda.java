/*
 * Bundles three deferred actions into one Function0 and picks one by kind. Kinds 0 and 1 read the
 * Integer at index from a list, pass it to TaxiAppState.instance.select, call setSkip(false) on
 * the TourViewModel, and return Unit. Any other kind builds one OBJECT-kind SerialDescriptor per
 * element of an EnumDescriptor, named after a serial name. Both constructors fill the same four
 * fields. Target, index and source hold different types for each kind, and invoke casts them back,
 * so a kind that does not match its fields fails with ClassCastException.
 */
package app.gesture;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import app.featureflags.TourViewModel;
import app.permissions.TaxiAppState;
import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class ActionLambda implements Function0 {
    /**
     * The enum constructor always sets kind 2. The list constructor takes its caller's kind, and
     * invoke handles every value other than 0 and 1 the way it handles 2.
     */
    public final int kind;
    public final Object target;
    public final int index;
    public final Object source;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                List snapshots = (List) this.target;
                // get throws IndexOutOfBoundsException when index lies outside the list, before
                // select or setSkip runs.
                Integer selectedId = (Integer) snapshots.get(this.index);
                TaxiAppState managed = TaxiAppState.instance;
                managed.select(selectedId);
                TourViewModel loading = (TourViewModel) this.source;
                loading.setSkip(false);
                return Unit.INSTANCE;
            case 1:
                List records = (List) this.target;
                Integer recordId = (Integer) records.get(this.index);
                TaxiAppState status = TaxiAppState.instance;
                status.select(recordId);
                TourViewModel son = (TourViewModel) this.source;
                son.setSkip(false);
                return Unit.INSTANCE;
            default:
                String serialName = (String) this.target;
                PluginGeneratedSerialDescriptor elementName = (EnumDescriptor) this.source;
                int portId = this.index;
                // Example: serialName "Color" and index 3 give three descriptors named "Color."
                // plus element names 0, 1 and 2. Each has no child descriptors and a builder that
                // adds nothing. An index of 0 yields an empty array, and a negative index throws
                // NegativeArraySizeException.
                SerialDescriptor[] descriptors = new SerialDescriptor[portId];
                for (int element = 0; element < portId; element++) {
                    descriptors[element] = SerialDescriptorsKt.buildSerialDescriptor(serialName + "." + elementName.getElementName(element), StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], builder -> Unit.INSTANCE);
                }
                return descriptors;
        }
    }

    /**
     * params becomes the element count that invoke loops over, so it sets the length of the
     * returned array.
     */
    public ActionLambda(int params, String value, EnumDescriptor padding) {
        kind = 2;
        this.index = params;
        this.target = value;
        this.source = padding;
    }

    public ActionLambda(List actions, int selected, TourViewModel transition, int kind) {
        this.kind = kind;
        this.target = actions;
        this.index = selected;
        this.source = transition;
    }
}

/*
 * Pairs each device identity with a DeviceType and a numeric model id, which toString maps to a
 * model name.
 */
package app.reader;

public enum DeviceId {
    ID_UNKNOWN(DeviceType.TYPE_UNKNOWN, 1),
    ID_SUMUP(DeviceType.TYPE_SUMUP, 2);

    public final DeviceType type;
    public final int modelId;

    DeviceId(DeviceType type, int modelId) {
        this.type = type;
        this.modelId = modelId;
    }

    @Override
    public final String toString() {
        String modelName;
        switch (this.modelId) {
            case 1:
                modelName = "MODEL_UNKNOWN";
                break;
            case 2:
                modelName = "MODEL_SUMUP";
                break;
            default:
                throw null;
        }
        return "Device: Type=" + this.type.toString() + ", Model=" + modelName;
    }
}

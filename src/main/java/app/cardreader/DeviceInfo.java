/*
 * Mutable record for one device: its identity, name, connection type, address, and its enabled,
 * scanning, paired and connected flags.
 */
package app.cardreader;

import java.util.UUID;

public final class DeviceInfo
{
    public UUID uuid;
    public String name;
    public ReaderConnectionType type;
    public String address;
    public boolean enabled;
    public boolean scanning;
    public boolean paired;
    public boolean connected;
}

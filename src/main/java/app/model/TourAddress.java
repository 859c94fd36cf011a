package app.model;


// Every field holds its fixed default, so all instances are equal.
public final class TourAddress {

    @Override
    public boolean equals(final Object object) {

        return this == object || object instanceof TourAddress;
    }

    @Override
    public int hashCode() {

        // Constant hash for every instance, consistent with equals treating all instances alike.
        return (1781176350 * 31 * 29791 + Integer.hashCode(0)) * 31;
    }

    @Override
    public String toString() {

        return "TourAddress(time=null, alias=null, street=Ukendt Adresse, house=null, postal=null, city=null, zone=0, position=null)";
    }
}

/*
 * Passenger record with a fixed customer string and a Position created at 0.0, 0.0 for each
 * instance; equality and hashing use only these two fields.
 */
package app.model;


// Phone and email are fixed to false.
public final class TourPerson {

    public final String customer = "Passager";

    public final Position position;

    public TourPerson() {

        this.position = new Position(0.0, 0.0);
    }

    @Override
    public boolean equals(final Object object) {

        if (this == object) return true;

        return object instanceof TourPerson && customer.equals(((TourPerson) object).customer) && position.equals(((TourPerson) object).position);
    }

    @Override
    public int hashCode() {

        // The two Boolean.hashCode(false) terms, 1237 each, hold the place of phone and email
        // before the position hash is added.
        final int result = ((customer.hashCode() * 31 + Boolean.hashCode(false)) * 31 + Boolean.hashCode(false)) * 31;

        return position.hashCode() + result;
    }

    @Override
    public String toString() {

        return "TourPerson(customer=" + customer + ", phone=false, email=false, position=" + position + ")";
    }
}

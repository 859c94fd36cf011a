/*
 * Holds no state: equals accepts any TourInfo, since comparing 0.0 with itself always gives zero,
 * and toString prints fixed values.
 */
package app.model;


// Every field holds its fixed default, so all instances are equal.
public final class TourInfo {

    @Override
    public boolean equals(final Object object) {

        return this == object || object instanceof TourInfo && Float.compare(0.0F, 0.0F) == 0;
    }

    @Override
    public int hashCode() {

        // 1237 is Boolean.hashCode(false); folding gives 36889814, the hash of every instance.
        final int result = ((((Integer.hashCode(0) * 31 + Integer.hashCode(0)) * 31 + Boolean.hashCode(false)) * 31 + Integer.hashCode(0)) * 31 + Boolean.hashCode(false)) * 31;

        return Float.hashCode(0.0F) + result;
    }

    @Override
    public String toString() {

        return "TourInfo(startZone=0, endZone=0, account=false, accountNo=0, fixedPrice=false, fixedPriceAmount=0.0)";
    }
}

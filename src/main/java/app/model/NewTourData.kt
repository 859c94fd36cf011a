/*
 * Gathers a new tour's from and to lookup addresses, customer name and toCar value.
 */
package app.model

data class NewTourData(val fromAddress: LookupAddress = LookupAddress(), val toAddress: LookupAddress = LookupAddress(), val customerName: String = "", val toCar: Int = 0) {

	/**
	 * Prints under the label NewTourDataBETA, not the class name.
	 */
	override fun toString(): String {
		return "NewTourDataBETA(" +
			   "fromAddress=$fromAddress, toAddress=$toAddress, customerName=$customerName, " +
			   "toCar=$toCar" +
			   ")"
	}

}

/*
 * Reader commands, each mapped to a lowercase string kept in wireName.
 */
package reader.protocol;

public enum CommandType {
    CardStatus("card_status"),
    CardWait("card_wait"),
    DisplayInsertCard("display_text_insert_card"),
    DisplayPleaseWait("display_text_please_wait"),
    DisplayTxAborted("display_text_tx_aborted"),
    EnterProtectedSession("enter_protected_session"),
    InitTransaction("init");

    /**
     * Fixed per constant; for example, InitTransaction carries init.
     */
    public final String wireName;

    CommandType(String wireName) {
        this.wireName = wireName;
    }
}

package com.fenvevo.txresult;

public final class R {

    public static final class drawable {
        public static int sumup_ic_tx_success = 2131231638;

        private drawable() {
        }
    }

    public static final class ViewIds {
        public static int btn_dismiss = 2131427466;
        public static int btn_done = 2131427467;
        public static int btn_print = 2131427479;
        public static int btn_send_receipt = 2131427481;
        public static int iv_success = 2131427781;
        public static int notification_and_buttons = 2131427909;
        public static int toast_notification = 2131428184;
        public static int tv_amount = 2131428216;
        public static int tv_details = 2131428225;
        public static int tv_transaction_successful = 2131428265;

        private ViewIds() {
        }
    }

    public static final class layout {
        public static int fragment_transaction_failed = 2131623982;
        public static int fragment_transaction_success = 2131623983;
        public static int layout_toast_and_buttons_success = 2131623987;

        private layout() {
        }
    }

    public static final class string {
        public static int sumup_txresult_cash_result_info = 2131952196;
        public static int sumup_txresult_done = 2131952197;
        public static int sumup_txresult_print_in_progress = 2131952198;
        public static int sumup_txresult_print_missing_transaction_data_message = 2131952199;
        public static int sumup_txresult_print_missing_transaction_data_title = 2131952200;
        public static int sumup_txresult_print_receipt = 2131952201;
        public static int sumup_txresult_print_receipt_download_failed_message = 2131952202;
        public static int sumup_txresult_print_receipt_download_failed_title = 2131952203;
        public static int sumup_txresult_print_timed_out_message = 2131952204;
        public static int sumup_txresult_print_timed_out_title = 2131952205;
        public static int sumup_txresult_send_receipt = 2131952206;
        public static int sumup_txresult_tip_result_info = 2131952207;
        public static int sumup_txresult_transaction_successful = 2131952208;

        private string() {
        }
    }

    private R() {
    }
}

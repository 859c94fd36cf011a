// Stand-in for a constant of the card-payment SDK's transfer-command model, which is not part of
// this source tree.
package com.fenvevo.reader.core.garnetec.model

/**
 * Where the body of a reader response starts: after LEN(2) SEQ MODULE COMMAND, so the body opens
 * with the two status bytes.
 */
const val TRANSFER_RESPONSE_BODY_OFFSET = 5

package app.garnetec

/** The reader link failed: an exchange ran out of retries or timed out. */
class ComposeButton(message: String) : Exception(message)

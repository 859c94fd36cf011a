package app.garnetec

/**
 * State of the reader link in ReaderSession. Each event returns the next state; an event a state
 * does not expect leaves it as it is. A command goes out in WAITING_FOR_ACK, is acknowledged into
 * WAITING_FOR_RESPONSE and answered back to IDLE. A missing ACK or a NACK resends the frame once
 * (WAITING_FOR_ACK_RETRY); a second one, or a receive timeout, throws [ComposeButton]. A response
 * that does not parse is NACKed once, so that the reader sends it again (WAITING_FOR_RESPONSE_RETRY).
 */
enum class CountSerializer {
    /** The transport is not (or no longer) ready; frames are ignored. */
    NOT_READY {
        override fun onTransportReady() = IDLE
        override fun onInitTimeout() = STOPPED
    },

    IDLE {
        /** Timers of a finished exchange must not fire into the next one. */
        override fun onEnter() {
            ReaderSession.instance?.let {
                it.handler.removeCallbacks(it.ackTimeoutTask)
                it.handler.removeCallbacks(it.recvTimeoutTask)
            }
        }

        override fun onReaderSleeping() = NOT_READY
    },

    WAITING_FOR_ACK {
        override fun onAckReceived() = WAITING_FOR_RESPONSE
        override fun onResponseReceived() = IDLE
        override fun onAckTimeout() = resend()
        override fun onNackReceived() = resend()
        override fun onRecvTimeout(): CountSerializer = throw ComposeButton("No response from reader")
    },

    WAITING_FOR_ACK_RETRY {
        override fun onAckReceived() = WAITING_FOR_RESPONSE
        override fun onResponseReceived() = IDLE
        override fun onAckTimeout(): CountSerializer = throw ComposeButton("No ACK after resend")
        override fun onNackReceived(): CountSerializer = throw ComposeButton("NACK after resend")
        override fun onRecvTimeout(): CountSerializer = throw ComposeButton("No response from reader")
    },

    WAITING_FOR_RESPONSE {
        override fun onResponseReceived() = IDLE
        override fun onRecvTimeout(): CountSerializer = throw ComposeButton("Response timeout")
        override fun onInvalidMessage() = nack()
    },

    WAITING_FOR_RESPONSE_RETRY {
        override fun onResponseReceived() = IDLE
        override fun onRecvTimeout(): CountSerializer = throw ComposeButton("Response timeout")
        override fun onInvalidMessage(): CountSerializer = throw ComposeButton("Invalid response after NACK")
    },

    /** The session was stopped; nothing moves it any more. */
    STOPPED;

    open fun onEnter() {}

    open fun onTransportReady(): CountSerializer = this
    open fun onInitTimeout(): CountSerializer = this
    open fun onReaderSleeping(): CountSerializer = this
    open fun onAckReceived(): CountSerializer = this
    open fun onResponseReceived(): CountSerializer = this

    @Throws(ComposeButton::class)
    open fun onAckTimeout(): CountSerializer = this

    @Throws(ComposeButton::class)
    open fun onNackReceived(): CountSerializer = this

    @Throws(ComposeButton::class)
    open fun onRecvTimeout(): CountSerializer = this

    @Throws(ComposeButton::class)
    open fun onInvalidMessage(): CountSerializer = this

    /**
     * Sends the last frame again (SessionTask mode 0, which also counts it) and bounds the wait by
     * the receive timeout.
     */
    protected fun resend(): CountSerializer {
        val session = ReaderSession.current()
        session.handler.post(SessionTask(session, 0))
        session.handler.removeCallbacks(session.recvTimeoutTask)
        session.handler.postDelayed(session.recvTimeoutTask, session.recvTimeoutMs.toLong())
        return WAITING_FOR_ACK_RETRY
    }

    /**
     * Sends the reader a NACK (80 01 FFF8) under the current sequence number, as the session's
     * init command is framed, and counts it; the receive timer bounds the wait for the resend.
     */
    protected fun nack(): CountSerializer {
        val session = ReaderSession.current()
        session.qualityCollector.activeIndicator?.let { it.nackSent++ }
        session.sendInitCommand()
        return WAITING_FOR_RESPONSE_RETRY
    }
}

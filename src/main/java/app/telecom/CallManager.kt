package app.telecom

import android.telecom.Call
import android.telecom.InCallService
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds the current call and the in-call service, and streams the call's states to the call
 * screen.
 */
object CallManager {
    @JvmField
    var call: Call? = null

    @JvmField
    var inCallService: InCallService? = null

    @JvmField
    var speakerOn = false

    @JvmField
    val state: BehaviorSubject<Int> = BehaviorSubject.create()

    private val callback = object : Call.Callback() {
        override fun onStateChanged(call: Call, newState: Int) {
            state.onNext(newState)
        }
    }

    /** Holds newCall in place of the current one; null clears it. */
    fun addCall(newCall: Call?) {
        call?.unregisterCallback(callback)
        call = newCall
        if (newCall != null) {
            newCall.registerCallback(callback)
            state.onNext(newCall.state)
        }
    }
}

package app.compat

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object HandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Wraps an async handler for the main looper; any failure leaves it null.
        val mainHandler: HandlerWrapperBase? = runCatching {
            HandlerWrapper(createAsyncHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler {
        // Handler.createAsync is looked up reflectively; older versions use the hidden async constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // createAsync is static, so the receiver passed to invoke is null.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        }
        val declaredConstructor: Constructor<Handler>
        try {
            declaredConstructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            // Falls back to an ordinary handler whose messages are synchronous.
            return Handler(looper)
        }
        // No callback; true marks posted messages asynchronous, so sync barriers do not hold them.
        return declaredConstructor.newInstance(looper, null, true)
    }
}

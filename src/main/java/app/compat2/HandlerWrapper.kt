package app.compat2

import android.os.Handler

/** Keeps the handler that HandlerFactory made. */
abstract class HandlerWrapperBase(val handler: Handler)

class HandlerWrapper(handler: Handler) : HandlerWrapperBase(handler)

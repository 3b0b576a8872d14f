package app.compat

import android.os.Handler

/** Keeps the handler that HandlerFactory made. */
abstract class HandlerWrapperBase(val handler: Handler)

class HandlerWrapper(handler: Handler) : HandlerWrapperBase(handler)

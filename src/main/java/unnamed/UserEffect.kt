package unnamed

/** An effect of the user loop (UserMobiusLoopFactory); EffectHandlerFactory runs each kind. */
abstract class UserEffect

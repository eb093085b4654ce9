package unnamed

/**
 * Storage of the signed-in user's model; the persistent implementation is PersistentUserModelStorage.
 */
interface UserModelStorage

package unnamed

/** The news provider whose tab was open last, kept across starts. */
interface NewsSelectedStorage {
    var selectedId: String?
}

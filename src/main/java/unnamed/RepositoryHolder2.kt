/*
 * A view model that only keeps the repository it is given.
 */
package unnamed

class RepositoryHolder2(
    @JvmField val repository: Repository
) : BaseViewModel() {

}

/*
 * A two-argument function whose behavior is fixed by the index given at construction, so one class
 * can stand in for many unrelated callbacks. Most branches take a Koin Scope as p1 and build or
 * look up a dependency from it. Others bind a text item to its view binding or forward saver and
 * biometric arguments to companion helpers. Arguments are cast without checks, so the caller must
 * pass the types that the chosen index expects.
 */
package unnamed

import androidx.compose.material.BottomDrawerState
import androidx.compose.material3.BottomAppBarState
import androidx.compose.runtime.saveable.SaverScope
import com.valtatix.android.internal.common.di.*
import com.valtatix.android.internal.common.model.ProjectId
import com.valtatix.appkit.data.network.BlockchainService
import com.squareup.moshi.Moshi
import dev.skomlach.biometric.compat.BiometricType
import dev.skomlach.biometric.compat.impl.dialogs.BiometricPromptCompatDialogImpl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class MultiLambda2(private val index: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each index selects one independent body; a wrong argument type throws ClassCastException
        // rather than returning null.
        when (index) {
            0 -> {
                val scope = p1 as Scope
                // Resolves a BalanceFetcher from the scope and wraps it; p2 is ignored here.
                return BalanceFetcherWrapper(
                    scope.get<BalanceFetcher>()
                )
            }
            1 -> {
                val item = p1 as TextItem
                val binding = p2 as ItemTextBinding
                // Copies the item's text into the bound view and returns Unit, since this function
                // must always return a value.
                binding.text.setText(item.text)
                return Unit
            }
            // Indices 2 through 22 pass both the scope and the parameters holder to separate
            // top-level functions.
            2 -> return p(p1 as Scope, p2 as ParametersHolder)
            3 -> return c(p1 as Scope, p2 as ParametersHolder)
            4 -> return g(p1 as Scope, p2 as ParametersHolder)
            5 -> return i(p1 as Scope, p2 as ParametersHolder)
            6 -> return e(p1 as Scope, p2 as ParametersHolder)
            7 -> return m(p1 as Scope, p2 as ParametersHolder)
            8 -> return k(p1 as Scope, p2 as ParametersHolder)
            9 -> return l(p1 as Scope, p2 as ParametersHolder)
            10 -> return h(p1 as Scope, p2 as ParametersHolder)
            11 -> return u(p1 as Scope, p2 as ParametersHolder)
            12 -> return f(p1 as Scope, p2 as ParametersHolder)
            13 -> return a(p1 as Scope, p2 as ParametersHolder)
            14 -> return r(p1 as Scope, p2 as ParametersHolder)
            15 -> return x(p1 as Scope, p2 as ParametersHolder)
            16 -> return j(p1 as Scope, p2 as ParametersHolder)
            17 -> return v(p1 as Scope, p2 as ParametersHolder)
            18 -> return w(p1 as Scope, p2 as ParametersHolder)
            19 -> return o(p1 as Scope, p2 as ParametersHolder)
            20 -> return t(p1 as Scope, p2 as ParametersHolder)
            21 -> return b(p1 as Scope, p2 as ParametersHolder)
            22 -> return n(p1 as Scope, p2 as ParametersHolder)
            23 -> return BiometricPromptCompatDialogImpl.d(p1 as BiometricType, p2 as BiometricType)
            24 -> {
                val scope = p1 as Scope
                // Builds a Retrofit instance with a fixed base URL. The HTTP client and the Moshi
                // converter come from the scope under their named qualifiers, and resolution
                // throws if either qualifier is unbound.
                val retrofit = Retrofit.Builder()
                    .baseUrl("https://rpc.walletconnect.org/v1/")
                    .client(
                        scope.get<OkHttpClient>(named(AndroidCommonDITags.OK_HTTP))
                    )
                    .addConverterFactory(
                        MoshiConverterFactory.create(
                            scope.get<Moshi>(named(AndroidCommonDITags.MOSHI))
                        )
                    )
                    .build()
                return retrofit
            }
            25 -> {
                val scope = p1 as Scope
                // Uses the Retrofit bound under the blockchain qualifier, not an unqualified one,
                // to create the BlockchainService implementation.
                return scope.get<Retrofit>(
                    named(DiServiceTags.BLOCKCHAIN_RETROFIT)
                ).create(BlockchainService::class.java)
            }
            26 -> {
                val scope = p1 as Scope
                // Needs both a BlockchainService binding, such as the one case 25 produces, and a
                // ProjectId in the scope.
                return IdentityFetcherProvider(
                    scope.get<BlockchainService>(),
                    scope.get<ProjectId>()
                )
            }
            27 -> {
                val scope = p1 as Scope
                // Depends on the IdentityFetcherProvider binding, such as the one case 26 builds.
                return IdentityFetcher(
                    scope.get<IdentityFetcherProvider>()
                )
            }
            28 -> return BottomAppBarState.Companion.a(
                p1 as SaverScope,
                p2 as BottomAppBarState
            )
            else -> {
                return BottomDrawerState.Companion.a(
                    p1 as SaverScope,
                    p2 as BottomDrawerState
                )
            }
        }
    }
}

/*
 * Abstract subclass of CoreSignParams that declares no members of its own.
 */
package unnamed;

import com.valtatix.android.internal.common.model.params.CoreSignParams;

public abstract class SignParamsBase extends CoreSignParams {
}

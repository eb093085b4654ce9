package unnamed

import androidx.annotation.StringRes
import com.zalveria.android.R

/** The error a form field shows under its input. */
sealed class FieldError(@StringRes val resId: Int)

/** A mandatory field left empty. */
object EmptyValueError : FieldError(R.string.required_field)

/** An account name that another account already has. */
object NameTakenError : FieldError(R.string.rename_duplicate_error)

/** A form field's label: a ready text (the server's field name) or a string resource. */
class FieldLabel(resource: com.zalveria.android.util.Either<String, Int>) : InputError(resource)

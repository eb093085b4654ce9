package unnamed

/** A form element as the server sends it; null when it lacks what the form needs. */
interface FormFieldDto {
    fun toFormField(): FormElement? = toDomain()

    fun toDomain(): FormElement? = toFormField()
}

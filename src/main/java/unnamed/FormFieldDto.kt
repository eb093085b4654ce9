package unnamed

/** A form element as the server sends it; null when it lacks what the form needs. */
interface FormFieldDto {
    fun toFormField(): FormField2? = toDomain()

    fun toDomain(): FormField2? = toFormField()
}

package unnamed

import java.util.ArrayDeque

data class OrderForm(
   val root: FieldGroup,
   val version: Int
) : Iterable<FormField> {
   /**
    * Looks only at top-level decimal fields, not nested groups; null when none has a wallet id.
    */
   val walletId: String? = root.fields.filterIsInstance<OrderFormDecimal>()
      .firstOrNull { it.walletId != null }?.walletId

   /**
    * Null when no "formType" field exists or it is not an OrderFormList.
    */
   val formType: String? = (this.find { it.id == "formType" } as? OrderFormList)?.value

   /**
    * Label of the option whose id equals the selected value; null if no option matches.
    */
   val formTypeLabel: String? = this.find { it.id == "formType" }.let { field ->
      field as? OrderFormList
   }?.let { item ->
      item.options.find { it.id == item.value }?.label
   }

   /**
    * Depth-first over nested groups using a stack of iterators; groups themselves are never
    * returned, only leaf fields.
    */
   override fun iterator(): Iterator<FormField> {
      val stack = ArrayDeque<ListIterator<FormElement>>().apply {
         push(root.fields.listIterator())
      }
      return object : Iterator<FormField> {
         override fun hasNext() = run {
            // Drops exhausted iterators and descends into nested groups up to the next plain field,
            // stepping back over it for next, so an empty nested group does not make hasNext
            // report true.
            while (stack.isNotEmpty()) {
               if (!stack.peek().hasNext()) { stack.pop(); continue }
               val item = stack.peek().next()
               if (item is FieldGroup) stack.push(item.fields.listIterator()) else { stack.peek().previous(); break }
            }
            stack.isNotEmpty()
         }
         override fun next(): FormField {
            // Descend into nested groups until a plain field is reached
            while (true) {
               while (stack.isNotEmpty() && !stack.peek().hasNext()) stack.pop()
               // Throws when the stack is empty, so next must only follow a true hasNext.
               val item = stack.peek().next()
               if (item is FieldGroup) stack.push(item.fields.listIterator()) else return item as FormField
            }
         }
      }
   }

   fun toFieldMap(): Map<String, Any?> = buildMap {
      // Later fields with a duplicate id overwrite earlier ones.
      this@OrderForm.forEach { field -> put(field.id, field.value) }
   }

   fun mapRecords(mapper: (OrderFormDecimal) -> OrderFormDecimal): OrderForm {
      return copy(root = mapRecordFields(root, mapper))
   }

   /** Applies the mapper to every record field, descending into nested groups. */
   private fun mapRecordFields(group: FieldGroup, mapper: (OrderFormDecimal) -> OrderFormDecimal): FieldGroup {
      val updated = group.fields.map { field ->
         when (field) {
            is OrderFormDecimal -> mapper(field)
            is FieldGroup -> mapRecordFields(field, mapper)
            else -> field
         }
      }
      return group.copy(fields = updated)
   }

   fun mapFormFields(mapper: (FormField) -> FormField): OrderForm {
      fun mapFormFields(group: FieldGroup): FieldGroup {
         val updated = group.fields.map { field ->
            when (field) {
               is FormField -> mapper(field)
               is FieldGroup -> mapFormFields(field)
            }
         }
         return group.copy(fields = updated)
      }
      return copy(root = mapFormFields(root))
   }

   fun mapPriceFields(mapper: (OrderFormDecimal) -> OrderFormDecimal): OrderForm {
      // Only decimals of Price kind are mapped, at the top level and inside nested groups.
      val updated = root.fields.map { field ->
         when (field) {
            is OrderFormDecimal -> if (field.kind == FieldKind.Price) mapper(field) else field
            is FieldGroup -> mapRecordFields(field) { if (it.kind == FieldKind.Price) mapper(it) else it }
            else -> field
         }
      }
      return copy(root = root.copy(fields = updated))
   }

   fun priceFields(): List<OrderFormDecimal> = this.filterIsInstance<OrderFormDecimal>()
      .filter { it.kind == FieldKind.Price }

   fun withField(fieldId: String, newField: FormField): OrderForm {
      fun replaceField(group: FieldGroup): FieldGroup {
         val updated = group.fields.map { field ->
            when {
               // Matches groups too, so an id equal to a group's id replaces the whole group; all
               // matches are replaced.
               field.id == fieldId -> newField
               field is FieldGroup -> replaceField(field)
               else -> field
            }
         }
         return group.copy(fields = updated)
      }
      return copy(root = replaceField(root))
   }

}

/*
 * Builds OrderForm values from JSON shaped like the server's getOrderFormXidRes message, parsed by
 * Moshi with the app's form-field adapters. It checks how the form is read: nested groups are
 * flattened, some fields are dropped, values are cut to their increment's scale, and decimals
 * follow their per-field rules. These tests run as plain JUnit, without a runner annotation.
 */
package unnamed

import com.squareup.moshi.Moshi
import com.zalveria.android.feature.order.constructor.v3.data.dto.OrderFormResponse
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class OrderFormRulesTest {

    /**
     * The form's field types inside the composite are read through the adapters added here.
     */
    private val moshi = Moshi.Builder().addValueAdapters().add(orderFormFieldAdapters()).build()

    /** The getOrderFormXidRes as the server describes the form, read into the form the screen shows. */
    private fun form(fields: String): OrderForm {
        val json = """{"eventName":"getOrderFormXidRes","responseId":"1","code":"OK",
            "data":{"version":3,"composite":{"id":"root","type":"form","fields":[$fields]}}}"""
        // Both !! require data to be present; a payload without it fails with a
        // NullPointerException.
        val data = moshi.adapter(OrderFormResponse::class.java).fromJson(json)!!.data!!
        // The root composite must convert to a FieldGroup, or the cast throws.
        return OrderForm(data.composite!!.toFormField() as FieldGroup, data.version!!)
    }

    /**
     * Every test form starts with this list, so the form type and its label come from it.
     */
    private val formType = """{"id":"formType","type":"list","label":"Type","value":"limit",
        "options":[{"id":"market","label":"Market"},{"id":"limit","label":"Limit"}]}"""

    @Test
    fun serverFormBecomesTheOrderForm() {
        val form = form("""$formType,
            {"id":"price","type":"decimal","label":"Price","kind":"Price","increment":"0.01","value":"101.239","walletId":"w1"},
            {"id":"more","type":"form","fields":[{"id":"reduceOnly","type":"checkbox","label":"Reduce only","value":true}]}""")

        assertEquals(3, form.version)
        // formType is the list's value, limit, and formTypeLabel is the label of the option with
        // that id.
        assertEquals("limit", form.formType)
        assertEquals("Limit", form.formTypeLabel)
        assertEquals("w1", form.walletId)
        // Nested groups are flattened into their fields; the value is cut to the increment's scale.
        assertEquals(listOf("formType", "price", "reduceOnly"), form.map { it.id })
        // 101.239 cut to the two-place scale of the 0.01 increment gives 101.23, not a rounded
        // 101.24.
        assertEquals(BigDecimal("101.23"), form.toFieldMap()["price"])
        assertEquals(true, form.toFieldMap()["reduceOnly"])
    }

    @Test
    fun aFormEndingInAGroupWhoseFieldsWereAllLeftOutEndsAtItsLastField() {
        val form = form("""$formType,
            {"id":"more","type":"form","fields":[{"id":"list","type":"list","label":"No options"}]}""")

        // The last group's only field is dropped, so the group adds nothing and the form ends at
        // formType.
        assertEquals(listOf("formType"), form.map { it.id })
        assertEquals(mapOf("formType" to "limit"), form.toFieldMap())
    }

    @Test
    fun fieldRules() {
        val form = form("""$formType,
            {"id":"noIncrement","type":"decimal","label":"Dropped","value":"1"},
            {"id":"amount","type":"decimal","label":"Amount","kind":"Amount","increment":"1","value":"0",
             "min":"5","max":"10","mandatory":true,"disabled":true,"errors":["too small"]},
            {"id":"list","type":"list","label":"No options"}""")

        // A decimal without increment and a list without options are left out.
        assertEquals(listOf("formType", "amount"), form.map { it.id })
        // The amount is 0, with min 5, max 10 and increment 1, and the server marks it disabled
        // and sends an error.
        val amount = form.first { it.id == "amount" } as OrderFormDecimal
        // A zero value hides the server's errors.
        assertTrue(amount.errors.isEmpty())
        // A field the server disables stays disabled when the form enables its fields.
        assertFalse((amount.withEnabled(true) as OrderFormDecimal).enabled)
        assertTrue(amount.mandatory)
        // withMandatoryError and clearMandatoryError each return a field with the flag set or
        // cleared.
        assertTrue(amount.withMandatoryError().mandatoryError)
        assertFalse(amount.withMandatoryError().clearMandatoryError().mandatoryError)
        // A value of 0 against a minimum of 5 is below the minimum.
        assertTrue(amount.valueBelowMin)
        // coerceInRange clamps between min 5 and max 10: 1 becomes 5, 11 becomes 10, and null
        // stays null.
        assertEquals(BigDecimal("5"), amount.coerceInRange(BigDecimal("1")))
        assertEquals(BigDecimal("10"), amount.coerceInRange(BigDecimal("11")))
        assertNull(amount.coerceInRange(null))
        // Only price fields are touched by a price update.
        assertEquals(form, form.mapPriceFields { it.copy(value = BigDecimal.ONE) })
    }

    @Test
    fun aPriceUpdateLeavesTheOtherDecimalsOfANestedGroup() {
        val form = form("""$formType,
            {"id":"more","type":"form","fields":[
             {"id":"price","type":"decimal","label":"Price","kind":"Price","increment":"0.01","value":"101.23"},
             {"id":"amount","type":"decimal","label":"Amount","kind":"Amount","increment":"1","value":"7"}]}""")

        // The mapping sets the nested price field to one but leaves amount at 7, since amount's
        // kind is Amount.
        val updated = form.mapPriceFields { it.copy(value = BigDecimal.ONE) }.toFieldMap()
        assertEquals(BigDecimal.ONE, updated["price"])
        assertEquals(BigDecimal("7"), updated["amount"])
    }
}

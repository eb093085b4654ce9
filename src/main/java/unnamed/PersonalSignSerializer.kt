package unnamed

import kotlinx.serialization.UnknownFieldException

/**
 * Serializer for the personal_sign request, with two required string elements: address at index 0
 * and message at index 1. Serialization writes the base request fields and then both strings.
 * Deserialization reads the strings in order or by index and records which ones arrived in a
 * bitmask passed as seen0.
 */
object PersonalSignSerializer : bv3<PersonalSignRequest> {

	override val descriptor: w29 =
		so7("personal_sign", PersonalSignSerializer, 2).apply {
			j("address", false)
			j("message", false)
		}

	override fun serialize(
		encoder: fw2,
		value: PersonalSignRequest,
	) {
		val compositeOutput = encoder.beginStructure(this.descriptor)
		// Fields of the base request are written first
		WalletRpcRequest.writeSelf(value, compositeOutput, descriptor)
		compositeOutput.encodeStringElement(PersonalSignSerializer.descriptor, 0, value.address)
		compositeOutput.encodeStringElement(PersonalSignSerializer.descriptor, 1, value.message)
		compositeOutput.endStructure(this.descriptor)
	}

	override fun typeParametersSerializers(): Array<eb5<*>> {
		return ko5.b
	}

	override fun childSerializers(): Array<eb5<*>> {
		return arrayOf(
			ts9,
			ts9,
		)
	}

	override fun deserialize(decoder: kc2): PersonalSignRequest {
		var local0: String? = null
		var local1: String? = null
		val serialDesc = this.descriptor
		var bitMask0 = 0
		val compositeDecoder = decoder.beginStructure(serialDesc)
		// Sequential decoding reads both elements in fixed order without asking for indices.
		if (compositeDecoder.decodeSequentially()) {
			local0 = compositeDecoder.decodeStringElement(PersonalSignSerializer.descriptor, 0)
			// Bit 1 marks address and bit 2 marks message, so both present gives 3.
			bitMask0 = 1
			local1 = compositeDecoder.decodeStringElement(PersonalSignSerializer.descriptor, 1)
			bitMask0 = bitMask0.or(2)
		} else {
			var inputDone = false
			while (inputDone.not()) {
				val decodeElementIndex = compositeDecoder.decodeElementIndex(PersonalSignSerializer.descriptor)
				when (decodeElementIndex) {
					-1 -> inputDone = true
					0 -> {
						local0 = compositeDecoder.decodeStringElement(PersonalSignSerializer.descriptor, 0)
						bitMask0 = bitMask0.or(1)
					}
					1 -> {
						local1 = compositeDecoder.decodeStringElement(PersonalSignSerializer.descriptor, 1)
						bitMask0 = bitMask0.or(2)
					}
					else -> throw UnknownFieldException(decodeElementIndex)
				}
			}
		}
		compositeDecoder.endStructure(serialDesc)
		return PersonalSignRequest(
			seen0 = bitMask0,
			address = local0,
			message = local1,
		)
	}
}

/*
 * Reads and writes the language held in the stored model, and falls back to the device language
 * when the model holds none.
 */
package unnamed

class LanguageSettingsStore(private val _propertiesModelStore: PropertiesModelStore) : LanguageSettings {
	override var language: String
		get() = (_propertiesModelStore.model as ComposeParams).language ?: deviceLanguageProvider.language
		set(value) {
			(_propertiesModelStore.model as ComposeParams).language = value
		}

	private var deviceLanguageProvider = DeviceLanguageProvider()

}

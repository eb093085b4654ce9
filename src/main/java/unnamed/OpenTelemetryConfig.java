package unnamed;

/**
 * The static block reads from SdkDefaults so that class is initialized before createConfig runs.
 */
public abstract class OpenTelemetryConfig {
  static {
    // Reads a field of the defaults class so that it is initialized first.
    int unused = SdkDefaults.INIT_VALUE;
  }

  /**
   * Each call builds a new IndexedFactory.
   */
  public static IndexedFactory createConfig() {
    Boolean.parseBoolean(ConfigurationLocales.getSystemOrEnvProperty("otel.experimental.sdk.jvm_stacktrace", "false"));
    return new IndexedFactory(13);
  }

}

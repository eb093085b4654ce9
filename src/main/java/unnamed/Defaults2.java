package unnamed;

public abstract class Defaults2 {

  /**
   * Created once when the class is first loaded and shared afterwards.
   */
  public static final KoinModule DEFAULT = ColorUtils2.create(new MappingFunction(26));
}

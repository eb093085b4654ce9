/*
 * Contract for a labelled feature collection that exposes several Set views and exchanges features
 * in bulk through HashSet arguments.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public interface FeatureSet {
  String getLabel();

  void collectFeatures(HashSet features);

  Set getOptionalFeatures();

  Set getFeatures();

  void retainFeatures(HashSet features);

  void addFeatures(HashSet features);

  Set getRequiredFeatures();

  void removeFeatures(HashSet features);

  void setLabel(String label);

  Set getAllFeatures();
}

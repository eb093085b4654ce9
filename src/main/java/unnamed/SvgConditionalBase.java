/*
 * Base SVG element state holding a class name, a transform and four conditional-processing sets.
 * Each setter stores the object it is given as is, replacing rather than merging, and each getter
 * returns that same field, so callers share one set instance. The constructor leaves every set
 * null, so each getter returns null until its setter runs.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.HashSet;
import java.util.Set;

public abstract class SvgConditionalBase extends AbstractDefinitionHolder implements Transformable, FeatureSet
{
    public HashSet requiredFeatures;
    public HashSet requiredExtensions;
    public HashSet requiredFormats;
    public String className;
    public Matrix transform;
    public HashSet systemLanguage;
    
    public SvgConditionalBase() {
        this.requiredFeatures = null;
        this.className = null;
        this.requiredExtensions = null;
        this.requiredFormats = null;
        this.systemLanguage = null;
    }
    
    /**
     * Returns className, which setLabel writes.
     */
    @Override
    public final String getLabel() {
        return this.className;
    }
    
    /**
     * Replaces systemLanguage, which getAllFeatures reads.
     */
    @Override
    public final void addFeatures(final HashSet systemLanguage) {
        this.systemLanguage = systemLanguage;
    }
    
    /**
     * Replaces requiredFormats, which getFeatures reads.
     */
    @Override
    public final void retainFeatures(final HashSet requiredFormats) {
        this.requiredFormats = requiredFormats;
    }
    
    /**
     * Replaces requiredFeatures, which getRequiredFeatures reads.
     */
    @Override
    public final void removeFeatures(final HashSet requiredFeatures) {
        this.requiredFeatures = requiredFeatures;
    }
    
    @Override
    public final void setTransform(final Matrix transform) {
        this.transform = transform;
    }
    
    @Override
    public final void setLabel(final String className) {
        this.className = className;
    }
    
    @Override
    public final Set getAllFeatures() {
        return this.systemLanguage;
    }
    
    @Override
    public final Set getFeatures() {
        return this.requiredFormats;
    }
    
    @Override
    public final Set getOptionalFeatures() {
        return this.requiredExtensions;
    }
    
    @Override
    public final Set getRequiredFeatures() {
        return this.requiredFeatures;
    }
    
    /**
     * Replaces requiredExtensions, which getOptionalFeatures reads.
     */
    @Override
    public final void collectFeatures(final HashSet hashSet) {
        this.requiredExtensions = hashSet;
    }
}

/*
 * Immutable Firebase Remote Config rollout assignment: four strings and a template version,
 * exposed through the RolloutAssignment getters, with value-based equals, hashCode and toString.
 * Equality works against any RolloutAssignment implementation because it reads the other side
 * through its getters.
 */
package unnamed;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment;

public final class RolloutAssignmentImpl extends RolloutAssignment {
    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    /**
     * Fields are not null-checked, yet equals and hashCode call methods on every string field, so
     * all four must be non-null.
     */
    public RolloutAssignmentImpl(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RolloutAssignment) {
            RolloutAssignment rolloutAssignment = (RolloutAssignment) obj;
            // Strings compare with equals and the version numerically; the first mismatch ends the
            // check.
            return this.rolloutId.equals(rolloutAssignment.getRolloutId()) && this.variantId.equals(rolloutAssignment.getVariantId()) && this.parameterKey.equals(rolloutAssignment.getParameterKey()) && this.parameterValue.equals(rolloutAssignment.getParameterValue()) && this.templateVersion == rolloutAssignment.getTemplateVersion();
        }
        return false;
    }

    @Override // com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment
    public final String getParameterKey() {
        return this.parameterKey;
    }

    @Override // com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment
    public final String getParameterValue() {
        return this.parameterValue;
    }

    @Override // com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment
    public final String getRolloutId() {
        return this.rolloutId;
    }

    @Override // com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment
    public final long getTemplateVersion() {
        return this.templateVersion;
    }

    @Override // com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment
    public final String getVariantId() {
        return this.variantId;
    }

    @Override
    public final int hashCode() {
        long j = this.templateVersion;
        // Each string hash is XORed in and multiplied by 1000003 in field order, then the version
        // is folded to an int by XORing its high and low words; e.g. version 7 contributes 7,
        // while 1L << 32 contributes 1.
        return ((((((((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode()) * 1000003) ^ this.parameterKey.hashCode()) * 1000003) ^ this.parameterValue.hashCode()) * 1000003) ^ ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        String str = this.rolloutId;
        String str2 = this.variantId;
        String str3 = this.parameterKey;
        String str4 = this.parameterValue;
        long j = this.templateVersion;
        // Builds the field list in declaration order; the version and the closing brace are handed
        // with the builder to StringBuilderUtils.appendAndFinish.
        StringBuilder sb = new StringBuilder("RolloutAssignment{rolloutId=");
        sb.append(str);
        sb.append(", variantId=");
        sb.append(str2);
        sb.append(", parameterKey=");
        sb.append(str3);
        sb.append(", parameterValue=");
        sb.append(str4);
        sb.append(", templateVersion=");
        return StringBuilderUtils.appendAndFinish(j, "}", sb);
    }
}

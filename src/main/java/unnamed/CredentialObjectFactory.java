/*
 * Static helpers, each of which builds one Android platform object by calling its public
 * constructor directly. They cover ad selection, the credential manager API, credential provider
 * services and back events. The objects come from platform packages that older devices lack, so
 * calls must run only where those classes exist. The reserveSlot methods have empty bodies and do
 * nothing when called.
 */
package unnamed;

public abstract class CredentialObjectFactory {
    /**
     * An empty body; calling it has no effect. The same holds for each reserveSlot method below.
     */
    public static void reserveSlot1() {
    }

    public static void reserveSlot2() {
    }

    public static void reserveSlot3() {
    }

    public static void reserveSlot4() {
    }

    public static void reserveSlot5() {
    }

    public static void reserveSlot6() {
    }

    public static void reserveSlot7() {
    }

    public static void reserveSlot8() {
    }

    public static void reserveSlot9() {
    }

    public static void reserveSlot10() {
    }

    public static void reserveSlot11() {
    }

    public static void reserveSlot12() {
    }

    /**
     * Pairs an ad selection id with its config; the values are passed through without checks.
     */
    public static android.adservices.adselection.ReportImpressionRequest newReportImpressionRequest(long adSelectionId, android.adservices.adselection.AdSelectionConfig adSelectionConfig) {
        return new android.adservices.adselection.ReportImpressionRequest(adSelectionId, adSelectionConfig);
    }

    /**
     * Returns the exception rather than throwing it; the caller decides whether to throw. The same
     * applies to the other exception helpers.
     */
    public static android.credentials.ClearCredentialStateException newClearCredentialStateException(java.lang.String type, java.lang.String message) {
        return new android.credentials.ClearCredentialStateException(type, message);
    }

    public static android.credentials.ClearCredentialStateRequest newClearCredentialStateRequest(android.os.Bundle data) {
        return new android.credentials.ClearCredentialStateRequest(data);
    }

    public static android.credentials.CreateCredentialException newCreateCredentialException(java.lang.String type, java.lang.String message) {
        return new android.credentials.CreateCredentialException(type, message);
    }

    public static android.credentials.CreateCredentialResponse newCreateCredentialResponse(android.os.Bundle data) {
        return new android.credentials.CreateCredentialResponse(data);
    }

    /**
     * Takes data first and type second, while the Credential constructor takes type first. The
     * swap here keeps the arguments in the right slots, so callers must use this parameter order.
     */
    public static android.credentials.Credential newCredential(android.os.Bundle data, java.lang.String type) {
        return new android.credentials.Credential(type, data);
    }

    public static android.credentials.GetCredentialException newGetCredentialException(java.lang.String type, java.lang.String message) {
        return new android.credentials.GetCredentialException(type, message);
    }

    /**
     * Wraps a single credential in a response; no other fields are set.
     */
    public static android.credentials.GetCredentialResponse newGetCredentialResponse(android.credentials.Credential credential) {
        return new android.credentials.GetCredentialResponse(credential);
    }

    /**
     * The calling app info is passed in, so the caller must build it first, for example with
     * newCallingAppInfo.
     */
    public static android.service.credentials.BeginCreateCredentialRequest newBeginCreateCredentialRequest(java.lang.String type, android.os.Bundle data, android.service.credentials.CallingAppInfo info) {
        return new android.service.credentials.BeginCreateCredentialRequest(type, data, info);
    }

    public static android.service.credentials.BeginGetCredentialOption newBeginGetCredentialOption(java.lang.String id, java.lang.String type, android.os.Bundle candidateQueryData) {
        return new android.service.credentials.BeginGetCredentialOption(id, type, candidateQueryData);
    }

    /**
     * Combines the package name, signing info and origin exactly as given.
     */
    public static android.service.credentials.CallingAppInfo newCallingAppInfo(java.lang.String packageName, android.content.pm.SigningInfo signingInfo, java.lang.String origin) {
        return new android.service.credentials.CallingAppInfo(packageName, signingInfo, origin);
    }

    /**
     * The coordinates, progress and swipe edge are forwarded unchanged, with no range checks.
     */
    public static android.window.BackEvent newBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        return new android.window.BackEvent(touchX, touchY, progress, swipeEdge);
    }
}

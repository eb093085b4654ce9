/*
 * Wraps a purchase's raw JSON and signature, parses the JSON once in the constructor, and reads
 * product ids and the token from the parsed object.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app billing purchase.
 */
public final class Purchase2 {
    public final String json;
    public final String signature;
    public final JSONObject jsonObject;

    public Purchase2(String json, String signature) throws JSONException {
        this.json = json;
        this.signature = signature;
        this.jsonObject = new JSONObject(json);
    }

    public final ArrayList getProductIds() {
        ArrayList productIds = new ArrayList();
        // A productIds key wins even if its value is not an array, in which case the list stays
        // empty. productId is read only when productIds is absent.
        if (this.jsonObject.has("productIds")) {
            JSONArray productIdsJson = this.jsonObject.optJSONArray("productIds");
            if (productIdsJson != null) {
                for (int index = 0; index < productIdsJson.length(); ++index) {
                    productIds.add(productIdsJson.optString(index));
                }
            }
        } else if (this.jsonObject.has("productId")) {
            productIds.add(this.jsonObject.optString("productId"));
        }

        return productIds;
    }

    public final String getPurchaseToken() {
        // token takes precedence and purchaseToken is the fallback; if neither exists the result
        // is an empty string.
        return this.jsonObject.optString("token", jsonObject.optString("purchaseToken"));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Purchase2)) return false;

        Purchase2 other = (Purchase2) obj;
        return TextUtils.equals(this.json, other.json) &&
                TextUtils.equals(this.signature, other.signature);
    }

    @Override
    public final int hashCode() {
        // Hashes only json, which stays consistent with equals because equal purchases share the
        // same json.
        return json.hashCode();
    }

    @Override
    public final String toString() {
        return "Purchase. Json: " + json;
    }
}

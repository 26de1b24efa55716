/*
 * Holds a banner's top, left and width as mutable ints, compared and hashed by all three, and
 * refillable in place from JSON.
 */
package mxhd.ad.mi;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MIBannerStyle {
    public int mTop;
    public int mLeft;
    public int mWidth;

    public MIBannerStyle(int top, int left, int width) {
        mTop = top;
        mLeft = left;
        mWidth = width;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        MIBannerStyle that = (MIBannerStyle) obj;
        return mTop == that.mTop && mLeft == that.mLeft && mWidth == that.mWidth;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTop, mLeft, mWidth);
    }

    /**
     * Overwrites the fields in place from "top", "left" and "width".
     */
    public void initFromJSONObject(JSONObject obj) throws JSONException {
        // A missing or non-integer key throws after the earlier keys were already written, so a
        // failed call can leave the style partly updated; the exception is printed, then rethrown.
        try {
            mTop = obj.getInt("top");
            mLeft = obj.getInt("left");
            mWidth = obj.getInt("width");
        } catch (JSONException exception) {
            exception.printStackTrace();
            throw exception;
        }
    }
}

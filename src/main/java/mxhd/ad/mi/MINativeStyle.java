package mxhd.ad.mi;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MINativeStyle {
    public int mTop;
    public int mLeft;
    public int mWidth;
    public String mType;

    public MINativeStyle(int top, int left, int width, String type) {
        mTop = top;
        mLeft = left;
        mWidth = width;
        mType = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        MINativeStyle that = (MINativeStyle) obj;
        // Compares all four fields, matching the set hashed below, so equal styles hash alike.
        return mTop == that.mTop &&
                mLeft == that.mLeft &&
                mWidth == that.mWidth &&
                mType.equals(that.mType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTop, mLeft, mWidth, mType);
    }

    /**
     * Overwrites the fields in place from "top", "left", "width" and "type".
     */
    public void initFromJSONObject(JSONObject obj) throws JSONException {
        try {
            // Keys are read in order, so a missing or mistyped key leaves earlier fields updated
            // and the rest unchanged; the exception goes on so the caller drops this style.
            mTop = obj.getInt("top");
            mLeft = obj.getInt("left");
            mWidth = obj.getInt("width");
            mType = obj.getString("type");
        } catch (JSONException exception) {
            exception.printStackTrace();
            throw exception;
        }
    }
}

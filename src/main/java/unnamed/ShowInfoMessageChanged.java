/*
 * IntervalAction carrying the new showInfoMessage flag, with value equality on that flag alone.
 */
package unnamed;

public final class ShowInfoMessageChanged extends IntervalAction {
    public final boolean showInfoMessage;

    public ShowInfoMessageChanged(boolean z) {
        showInfoMessage = z;
    }

    @Override
	public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowInfoMessageChanged)) {
            return false;
        }
        ShowInfoMessageChanged showInfoMessageChanged = (ShowInfoMessageChanged) obj;
        return showInfoMessage == showInfoMessageChanged.showInfoMessage;
    }

    @Override
	public final int hashCode() {
        // 1231 and 1237 are what Boolean.hashCode gives for true and false, so equal instances
        // share a hash.
        return showInfoMessage ? 1231 : 1237;
    }

    @Override
	public final String toString() {
        // The flag is placed between the two given strings by CommonHelpers.concatWithBoolean.
        return CommonHelpers.concatWithBoolean("OnShowInfoMessageChanged(showInfoMessage=", ")", showInfoMessage);
    }
}

/*
 * Holds a status, error codes, access and refresh token values and a list of BankListModel bank
 * entries, all as public fields that callers read directly.
 */
package pfms.cga.com.bankdashboard.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BankDetailsModel implements Parcelable {
    public String AcsessTokenValue;

    public List<BankListModel> BankList;

    public String ErrorCodes;

    public String RefreshTokenValue;

    public String ResponseStatus;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}

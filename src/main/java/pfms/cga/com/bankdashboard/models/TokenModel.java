/*
 * Holds a refresh token and an access token and moves them through Android Parcels. writeToParcel,
 * the Parcel constructor and readFromParcel must all use the same order, refresh token first, or
 * the two values are swapped.
 */
package pfms.cga.com.bankdashboard.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TokenModel implements Parcelable {
    public String refresh_token;
    public String access_token;


    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * The system calls createFromParcel to rebuild an instance through the protected constructor,
     * and calls newArray to get an array of empty slots of the given size.
     */
    public static final Parcelable.Creator<TokenModel> CREATOR = new Parcelable.Creator<TokenModel>() {
        public TokenModel createFromParcel(Parcel in) {
            return new TokenModel(in);
        }

        public TokenModel[] newArray(int size) {
            return new TokenModel[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.refresh_token);
        dest.writeString(this.access_token);
    }

    /**
     * Refills an existing instance in place instead of creating a new one, reading in the same
     * order that writeToParcel writes.
     */
    public void readFromParcel(Parcel source) {
        this.refresh_token = source.readString();
        this.access_token = source.readString();
    }

    public TokenModel() {
    }

    protected TokenModel(Parcel in) {
        this.refresh_token = in.readString();
        this.access_token = in.readString();
    }

    /**
     * Both tokens appear in full in the returned text.
     */
    @Override
    public String toString() {
        return "TokenModel{" +
                "refresh_token='" + refresh_token + '\'' +
                ", access_token='" + access_token + '\'' +
                '}';
    }
}

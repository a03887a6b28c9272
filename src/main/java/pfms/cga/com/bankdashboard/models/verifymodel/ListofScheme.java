/*
 * Gson model of one scheme: its id and the name that ListViewAdapter shows and filters on.
 */
package pfms.cga.com.bankdashboard.models.verifymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListofScheme {

    /**
     * The id is read from SchemeId or SchemeID; when both appear in one object, Gson keeps the
     * last one it meets.
     */
    @SerializedName(value = "SchemeId", alternate = {"SchemeID"})
    @Expose
    private Integer schemeId;
    @SerializedName("SchemeName")
    @Expose
    private String schemeName;

    public Integer getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(Integer schemeId) {
        this.schemeId = schemeId;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }
}

/*
 * One ad slot, built from a JSON entry or blanked from an existing ad. Every string field and
 * "expire" must be present in the JSON. An empty "expire" means no expiry, while an expiry already
 * past empties the ad into the same shape the copy constructor builds: blank strings, null expiry
 * and only pos kept.
 */
package cn.elroria.upontu.contractionrecorder.advertise;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AdItem {

    private int pos;
    private String imgUrl;
    private String jumpUrl;
    private String title;
    private String displayStat;
    private String clickStat;
    private Date expireTime;

    public AdItem(AdItem rawAdItem) {
        //empty an ad
        pos = rawAdItem.getPos();
        expireTime = null;
        imgUrl = "";
        jumpUrl = "";
        title = "";
        displayStat = "";
        clickStat = "";
    }

    public AdItem(JSONObject adConfig) throws JSONException, ParseException {
        pos = adConfig.getInt("pos");
        imgUrl = adConfig.getString("imgUrl");
        jumpUrl = adConfig.getString("jumpUrl");
        title = adConfig.getString("title");
        displayStat = adConfig.getString("displayStat");
        clickStat = adConfig.getString("clickStat");

        if (adConfig.getString("expire").equals("")) {
            expireTime = null;
        } else {
            // The expiry text must match this pattern and is read in the device's default time
            // zone; a mismatch raises ParseException, which AdConfig turns into a reset of the
            // whole configuration.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                expireTime = sdf.parse(adConfig.getString("expire"));
                // A negative difference means the expiry moment already lies before now, so the ad
                // is emptied and a null expiry no longer means only "never expires".
                if (expireTime.getTime() - new Date().getTime() < 0) {
                    expireTime = null;
                    imgUrl = "";
                    jumpUrl = "";
                    title = "";
                    displayStat = "";
                    clickStat = "";
                }
            } catch (ParseException e) {
                throw e;
            }
        }
    }

    public int getPos() {
        return pos;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayStat() {
        return displayStat;
    }

    public String getClickStat() {
        return clickStat;
    }

    public Date getExpireTime() {
        return expireTime;
    }
}

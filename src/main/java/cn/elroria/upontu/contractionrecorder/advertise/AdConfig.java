/*
 * Loads an ad configuration from a JSON file or string: a version, a list of disabled channel
 * names and up to twelve ads placed in slots by their "pos" value. Any read or parse failure
 * leaves a reset state with version -1 and null lists, so callers can test getVersion() for -1
 * before touching the ads. deleteAd later blanks one slot and removes its cached image.
 */
package cn.elroria.upontu.contractionrecorder.advertise;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.elroria.upontu.contractionrecorder.util.DeviceUtil;

public class AdConfig {
    private int version;
    private ArrayList disabledChannels;
    private AdItem[] ads;

    public AdConfig(File configFile){
        StringBuilder adInfoJsonBuilder = new StringBuilder();
        try {
            Log.i("AdInfo", configFile.getAbsolutePath());
            BufferedReader adInfoReader = new BufferedReader(new FileReader(configFile));
            String line;
            while ((line = adInfoReader.readLine())!= null) {
                adInfoJsonBuilder.append(line);
                adInfoJsonBuilder.append('\n');
            }
            adInfoReader.close();
        } catch (IOException e) {
            Log.i("AdInfo", e.toString());
            // On a read failure the constructor stops here, leaving the reset state instead of
            // parsing partial text.
            reset();
            return;
        }
        parse(adInfoJsonBuilder.toString());
    }

    public AdConfig(String json) {
        parse(json);
    }

    private void parse(String json){
        try {
            JSONObject config = new JSONObject(json);
            version = config.getInt("version");

            //parse disabled channels
            JSONArray channels = config.optJSONArray("disableChannel");
            // A missing "disableChannel" array gives an empty list, not null; null only comes from
            // reset().
            disabledChannels = new ArrayList<>();
            for (int i=0;channels != null && i<channels.length();i++) {
                disabledChannels.add(channels.getString(i));
            }

            //parse ads
            JSONArray ads = config.optJSONArray("ads");
            // Twelve fixed slots indexed by each ad's pos, so pos must lie in 0 to 11; slots with
            // no entry stay null, and a later entry with the same pos replaces an earlier one.
            this.ads = new AdItem[12];
            for (int i=0;ads != null && i<ads.length();i++) {
                JSONObject adConfig = ads.getJSONObject(i);
                AdItem ad = new AdItem(adConfig);
                this.ads[ad.getPos()] = ad;
            }
        } catch (JSONException | ParseException e) {
            Log.e("AdInfo", "AdInfo parsing failed. " + e.toString());
            // Also clears fields already filled before the failure, such as a version read before
            // a bad ad entry.
            reset();
        }
    }

    private void reset(){
        version = -1;
        disabledChannels = null;
        ads = null;
    }

    public int getVersion() {
        return version;
    }

    public void deleteAd(int pos) {
        AdItem ad = ads[pos];
        File imgFile = DeviceUtil.getAdImageFile(ad.getImgUrl());
        Log.i("AdInfo", "deleting " + pos + ":" + ad.getTitle());
        if (imgFile!=null && imgFile.exists()) try {
            imgFile.delete();
        } catch (Exception ignore) {
        }
        // The slot keeps its position but now holds an empty ad with blank strings and no expiry.
        ads[pos] = new AdItem(ad);
    }

    public ArrayList getDisabledChannels() {
        return disabledChannels;
    }

    public AdItem[] getAds() {
        return ads;
    }
}

package cn.elroria.upontu.contractionrecorder.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import cn.elroria.upontu.contractionrecorder.util.DeviceUtil;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    /**
     * Builds one ad object; pos picks its slot in getAds(), and an empty expire still keeps the
     * ad.
     */
    private static String ad(int pos, String name, String expire) {
        return "{\"pos\":" + pos + ",\"imgUrl\":\"http://example.com/img/" + name + ".png\",\"jumpUrl\":\"http://example.com/"
                + name + "\",\"title\":\"" + name + "\",\"displayStat\":\"d\",\"clickStat\":\"c\",\"expire\":\"" + expire + "\"}";
    }

    @Test
    public void readsTextAndFileResetsOnBadJsonAndDeletesAds() throws Exception {
        String json = "{\"version\":7,\"disableChannel\":[\"baidu\",\"xiaomi\"],\"ads\":["
                + ad(3, "three", "") + "," + ad(0, "zero", "2099-01-01 00:00:00") + "," + ad(5, "old", "2001-01-01 00:00:00") + "]}";
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ads.json");
        try (FileWriter out = new FileWriter(file)) {
            out.write(json);
        }
        // The text and file constructors must parse to the same result.
        for (AdConfig config : new AdConfig[]{new AdConfig(json), new AdConfig(file)}) {
            assertEquals(7, config.getVersion());
            assertEquals(Arrays.asList("baidu", "xiaomi"), config.getDisabledChannels());
            AdItem[] ads = config.getAds();
            assertEquals("three", ads[3].getTitle());
            assertEquals("http://example.com/zero", ads[0].getJumpUrl());
            // A slot that no ad names stays null.
            assertNull(ads[1]);
            // The 2001 expiry is past, so slot 5 holds an emptied ad rather than null.
            assertEquals("", ads[5].getTitle());
            assertEquals("", ads[5].getImgUrl());
            assertNull(ads[5].getExpireTime());
        }
        // Cut-off JSON and a path below a plain file both give version -1 and null lists.
        for (AdConfig bad : new AdConfig[]{new AdConfig("{\"version\":2,\"ads\":"), new AdConfig(new File(file, "none"))}) {
            assertEquals(-1, bad.getVersion());
            assertNull(bad.getDisabledChannels());
            assertNull(bad.getAds());
        }
        AdConfig bare = new AdConfig("{\"version\":3}");
        assertEquals(3, bare.getVersion());
        assertTrue(bare.getDisabledChannels().isEmpty());
        // Without an ads key the array still has 12 slots.
        assertEquals(12, bare.getAds().length);
        AdConfig config = new AdConfig(json);
        File img = DeviceUtil.getAdImageFile("http://example.com/img/three.png");
        img.getParentFile().mkdirs();
        assertTrue(img.createNewFile());
        config.deleteAd(3);
        assertFalse(img.exists());
        // Deleting empties the ad and removes its image file, but keeps its pos.
        assertEquals(3, config.getAds()[3].getPos());
        assertEquals("", config.getAds()[3].getTitle());
        config.deleteAd(5); // an emptied ad has no image file
    }
}

/*
 * Checks that small app utilities behave as the rest of the app expects. It covers the application
 * class and its static context, the log tag and level, the permissions declared in the manifest,
 * and the positions mapped to raw sound resources. It also covers signature checks against
 * installed packages and the key and segment string helpers. Everything runs under Robolectric,
 * against the app's real manifest and resources.
 */
package com.garmerio.scamera.iutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.util.Log;

import com.garmerio.scamera.iapplication.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appStartsFromManifest() {
        // Robolectric builds the application class named in the manifest and runs its onCreate,
        // which is what fills the static context.
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.getContext());
    }

    @Test
    public void logInfoWritesTagClqAtInfo() {
        LogUtil.logInfo("hello");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("clq").get(0);
        assertEquals(Log.INFO, item.type);
        assertEquals("hello", item.msg);
    }

    @Test
    public void permissionListIsRequestedByTheApp() throws Exception {
        // Every entry of Permissions.permissionList must be declared in the manifest, read here
        // with GET_PERMISSIONS.
        PackageInfo info = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        assertTrue(Arrays.asList(info.requestedPermissions)
                .containsAll(Arrays.asList(Permissions.permissionList)));
    }

    @Test
    public void pianoPositionsMapToTheirSounds() throws Exception {
        // Positions 0 to 19 map to raw sounds, and position 20, past the end, gives 0.
        assertSound("piano_0", ResourceMapper.getPianoRes(0));
        assertSound("piano_d", ResourceMapper.getPianoRes(10));
        assertSound("piano_c", ResourceMapper.getPianoRes(19));
        assertEquals(0, ResourceMapper.getPianoRes(20));
    }

    @Test
    public void calcKeyPositionsMapToTheirSounds() throws Exception {
        assertSound("nine", ResourceMapper.getCalcKeyRes(9));
        assertSound("clear", ResourceMapper.getCalcKeyRes(16));
        assertSound("percent", ResourceMapper.getCalcKeyRes(19));
        // A negative position also gives 0 rather than throwing.
        assertEquals(0, ResourceMapper.getCalcKeyRes(-1));
    }

    private void assertSound(String name, int rawId) throws Exception {
        Resources resources = app.getResources();
        // Matching the entry name ties the position to the right sound, and reading one byte shows
        // the resource is not empty.
        assertEquals(name, resources.getResourceEntryName(rawId));
        try (InputStream in = resources.openRawResource(rawId)) {
            assertTrue(in.read() != -1);
        }
    }

    @Test
    public void isSignedByAppRefusesOthers() throws Exception {
        // A null name, a package outside the app's prefix and a package that is not installed are
        // all refused.
        assertFalse(SignatureVerifier.isSignedByApp(app, null));
        assertFalse(SignatureVerifier.isSignedByApp(app, "com.other.app"));
        assertFalse(SignatureVerifier.isSignedByApp(app, "com.garmerio.scamera.unknown"));
        // An installed package signed by some other real certificate: one of the JDK's CAs.
        KeyStore cas = KeyStore.getInstance(KeyStore.getDefaultType());
        cas.load(new FileInputStream(System.getProperty("java.home") + "/lib/security/cacerts"), null);
        PackageInfo other = new PackageInfo();
        other.packageName = "com.garmerio.scamera.other";
        other.signatures = new Signature[]{
                new Signature(cas.getCertificate(cas.aliases().nextElement()).getEncoded())};
        shadowOf(app.getPackageManager()).installPackage(other);
        assertFalse(SignatureVerifier.isSignedByApp(app, "com.garmerio.scamera.other"));
    }

    @Test
    public void buildKeyAppendsKeysInOrderAfterThePrefix() {
        // With no keys buildKey gives just the prefix, and keys are appended after it in the order
        // given.
        assertEquals(StringHelper.buildKey() + "ab", StringHelper.buildKey("a", "b"));
        assertNotEquals(StringHelper.buildKey("a", "b"), StringHelper.buildKey("b", "a"));
    }

    @Test
    public void stripSegmentDropsCharactersTenToNineteen() {
        // Characters at indexes 10 to 19 are removed; "short", with 5 characters, has no such
        // range and comes back unchanged.
        assertEquals("0123456789KLMNO", StringHelper.stripSegment("0123456789abcdefghijKLMNO"));
        assertEquals("short", StringHelper.stripSegment("short"));
    }
}

/*
 * Checks ControlLightUtil against real files under Robolectric: the saved level file at lightPath
 * and the LED device file. Light calls are expected to write the level plus a newline to the LED
 * and the bare level to the saved file, and getLight reads the level back from the saved file.
 * Tests share both files with no reset between them, so each creates or restores what it relies
 * on.
 */
package com.lorsatec.controllight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControlLightUtilTest {
    /**
     * The LED file, read back to see what each call wrote.
     */
    private static final File led = new File("/dev/cameraled");
    private static final File db = new File(ControlLightUtil.lightPath);

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()));
    }

    @Test
    public void openAndCloseReachDbAndLed() throws IOException {
        // Opening is expected to use level 9, so 9 is both saved and written to the LED.
        assertTrue(ControlLightUtil.openLight());
        assertEquals(9, ControlLightUtil.getLight());
        assertTrue(ControlLightUtil.isLightOpen());
        assertEquals("9\n", read(led));

        assertTrue(ControlLightUtil.closeLight());
        assertEquals(0, ControlLightUtil.getLight());
        assertFalse(ControlLightUtil.isLightOpen());
        assertEquals("0\n", read(led));
    }

    @Test
    public void setLightSavesLevelAndReportsLedWrite() throws IOException {
        assertTrue(ControlLightUtil.setLight("5"));
        assertEquals("5", read(db));
        assertEquals("5\n", read(led));

        // With the LED file gone, setLight reports false, yet level 3 still reaches the saved
        // file; the finally block recreates the LED file for the other tests.
        assertTrue(led.delete());
        try {
            assertFalse(ControlLightUtil.setLight("3"));
            assertEquals("3", read(db));
        } finally {
            led.createNewFile();
        }
    }

    @Test
    public void isLightOpenWritesSavedLevelToLedAgain() throws IOException {
        // Level 4 is saved while the LED is emptied, so "4\n" afterwards can only come from
        // isLightOpen.
        ControlLightUtil.createFile(db, "4");
        ControlLightUtil.createFile(led, "");
        assertTrue(ControlLightUtil.isLightOpen());
        assertEquals("4\n", read(led));
    }

    @Test
    public void getLightIsZeroWhenDbMissingEmptyOrNotANumber() throws IOException {
        db.delete();
        assertEquals(0, ControlLightUtil.getLight());
        // Neither an empty file nor "x1" parses as a number, so both must give 0.
        for (String content : new String[] {"", "x1"}) {
            ControlLightUtil.createFile(db, content);
            assertEquals(0, ControlLightUtil.getLight());
        }
    }

    @Test
    public void fileHelpersWriteAndReadText() throws IOException {
        File file = File.createTempFile("light", ".txt");
        assertTrue(ControlLightUtil.createFile(file.getPath(), "1\n2"));
        // Line breaks are dropped on reading, so "1\n2" comes back as "12".
        assertEquals("12", ControlLightUtil.getFileContent(file));

        assertTrue(file.delete());
        assertEquals("", ControlLightUtil.getFileContent(file));
        // The parent is a directory, which cannot be written as a file.
        assertFalse(ControlLightUtil.createFile(file.getParentFile(), "x"));
        assertEquals("", ControlLightUtil.getStrFromRes(null));
    }
}

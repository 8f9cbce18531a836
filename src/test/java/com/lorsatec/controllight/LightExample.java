/*
 * Calls ControlLightUtil in sequence without checking its boolean results, so a failed open or set
 * shows only in the printed state.
 */
package com.lorsatec.controllight;

import java.io.File;

// The library's example: light on, each level given, light off, printing the state after each step.
public class LightExample {
    public static void main(String[] args) {
        ControlLightUtil.openLight();
        print("open");
        for (String level : args) {
            ControlLightUtil.setLight(level);
            print("set " + level);
        }
        ControlLightUtil.closeLight();
        print("close");
    }

    private static void print(String step) {
        // Operands are evaluated left to right, so the LED text is read after isLightOpen, which
        // rewrites the saved level to the LED.
        System.out.println(step + ": level " + ControlLightUtil.getLight()
                + (ControlLightUtil.isLightOpen() ? ", on" : ", off")
                + ", /dev/cameraled holds \"" + ControlLightUtil.getFileContent(new File("/dev/cameraled")) + "\"");
    }
}

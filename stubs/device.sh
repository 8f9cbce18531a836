#!/bin/sh
# Stand-in for the robot's storage and camera LED, which these machines lack: makes the
# folder /sdcard and, where none exists, a plain file at /dev/cameraled that keeps the
# level last written to the LED so it can be read back.
set -e
mkdir -p /sdcard
[ -e /dev/cameraled ] || : > /dev/cameraled

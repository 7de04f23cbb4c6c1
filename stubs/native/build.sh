#!/bin/sh
# Builds the stand-in JNI library: build.sh OUTDIR -> OUTDIR/libJamzonePlayer.so (host architecture).
set -eu
[ $# -eq 1 ] || { echo "usage: $0 OUTDIR" >&2; exit 2; }
here=$(cd "$(dirname "$0")" && pwd)
if [ -z "${JAVA_HOME:-}" ]; then
    JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
mkdir -p "$1"
gcc -shared -fPIC -O2 -Wall -Wextra \
    -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$1/libJamzonePlayer.so" "$here/jamzone_player.c" -lpthread

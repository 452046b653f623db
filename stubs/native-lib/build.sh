#!/bin/sh
# Builds the native-lib stand-in (native-lib.c, no sound) as OUTDIR/libnative-lib.so for this
# machine (x86_64 or aarch64). Usage: build.sh OUTDIR
set -e
[ -n "$1" ] || { echo "usage: $0 OUTDIR" >&2; exit 2; }
HERE=$(cd "$(dirname "$0")" && pwd)
JDK=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
[ -f "$JDK/include/jni.h" ] || { echo "jni.h not found under $JDK/include (set JAVA_HOME to a JDK)" >&2; exit 1; }
mkdir -p "$1"
gcc -shared -fPIC -O2 -pthread -I"$JDK/include" -I"$JDK/include/linux" \
    -o "$1/libnative-lib.so" "$HERE/native-lib.c" -lm

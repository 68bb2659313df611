#!/usr/bin/env bash
# Builds the native stand-ins in stubs/native (README) with gcc for this machine (x86-64 or Arm64)
# into target/native, which the tests put on java.library.path and jna.library.path. Run from the
# project's root by the build; $1 is the JDK whose JNI headers the player's stand-in needs.
set -euo pipefail
jdk=$1
out=target/native
mkdir -p "$out"
for lib in yoka_player ijkffmpeg p2pagent; do
  gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$out/lib$lib.so" "stubs/native/$lib.c" -lpthread
done

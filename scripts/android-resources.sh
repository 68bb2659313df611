#!/usr/bin/env bash
# Does for this Maven build what the Android build does with its libraries and resources:
# unpacks each AAR that Maven copied into target/aar (classes onto the class path, res/ and the
# manifest kept for aapt), generates the data bindings, links the app's resources with theirs into R.java for the app's
# package and for each library package, and writes the resource table and the test config that
# Robolectric loads. Run from the project's root by the build; $1 is framework-res.apk, $2 the
# folder of the sources to compile, where R.java goes.
set -euo pipefail
framework_res=$1
sources=$2
T=target
rm -rf "$T/aar-x"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools"

res_dirs=()
# controller/* uses R unqualified, so aapt writes an R for package controller too.
packages=(controller)
unpack() { # $1 = the AAR, $2 = the folder its classes go to
  local aar=$1 out=$2 dir
  dir="$T/aar-x/$(basename "$aar" .aar)"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  # Resources for API levels past framework-res.apk's (29) name attributes that it lacks.
  rm -rf "$dir"/res/*-v3[0-9]
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # What aapt 1 reads otherwise than newer tools: an id only as <item type="id" .../>; no format
    # on a framework attribute; an @id only once it is declared, so each @+id is declared too.
    { grep -rlE '<id name=|<attr format="[^"]*" name="android:' "$dir/res" || true; } | xargs -r sed -i -E \
      -e 's#<id name="([^"]+)"[^/>]*/>#<item type="id" name="\1"/>#g' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
    mkdir -p "$dir/res/values"
    { echo '<resources>'; { grep -rhoE '@\+id/[A-Za-z0-9_]+' "$dir/res" || true; } | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
      echo '</resources>'; } > "$dir/res/values/aapt-ids.xml"
    res_dirs+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
}
for aar in "$T"/aar/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aar/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$T/test-classes"; done

# Data binding: plain layouts into $T/res, the binding classes and BR into the sources.
python3 scripts/databinding.py src/main/res "$T/res" "$sources"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S "$T/res" "${res_dirs[@]}" \
  -I "$framework_res" -J "$sources" --extra-packages "$extra" \
  -F "$T/app.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.raldavik.limore
PROPS
